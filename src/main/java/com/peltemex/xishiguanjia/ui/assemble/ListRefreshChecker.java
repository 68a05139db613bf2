package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 套餐列表的下拉刷新处理
 * 
 */

final class ListRefreshChecker
         implements in.srain.cube.views.ptr.e
{
   private AssembleListActivity activity;
   @Override
   public final boolean a(PtrFrameLayout frame, View content)
   {
      return com.bumptech.glide.load.a.a_2.a(activity.listView);
   }
   @Override
   public final void a()
   {
      // A pull refresh resets to page 1, so LoadAssembleListTask clears the current list before
      // adding the results.
      activity.page = 1;
      activity.reloadData();
   }
   ListRefreshChecker(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
