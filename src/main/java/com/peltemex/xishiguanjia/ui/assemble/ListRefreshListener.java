package com.peltemex.xishiguanjia.ui.assemble;

import in.srain.cube.views.ptr.PtrFrameLayout;

// 刷新时通知列表适配器更新
final class ListRefreshListener extends in.srain.cube.views.loadmore.e
{
   private AssembleListActivity activity;
   @Override
   public final void a(PtrFrameLayout frame)
   {
      // This only redraws the adapter; it fetches nothing.
      activity.adapter.notifyDataSetChanged();
   }
   ListRefreshListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
