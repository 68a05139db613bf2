/*
 * Refresh UI listener that only redraws the assemble list when the pull-to-refresh header resets.
 * Every other UI stage is a no-op.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

// 刷新时通知列表适配器更新
final class ListRefreshListener implements PtrUIHandler
{
   private AssembleListActivity activity;
   @Override
   public final void onUIReset(PtrFrameLayout frame)
   {
      // onUIReset fires when the header returns to its resting state, so the adapter then shows
      // whatever the load task has put into the list.
      activity.adapter.notifyDataSetChanged();
   }
   ListRefreshListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }

   @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
   @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
   @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
   @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
