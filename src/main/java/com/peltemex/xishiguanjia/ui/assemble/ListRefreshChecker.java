/*
 * Drives pull-to-refresh on the assemble list. The pull is allowed only when the list can be
 * pulled down from its top, and a refresh restarts from page 1.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 套餐列表的下拉刷新处理
 * 
 */

final class ListRefreshChecker
         implements PtrHandler
{
   private AssembleListActivity activity;
   @Override
   public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
   {
      // Tests the activity's listView rather than the content view passed in.
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
   }
   @Override
   public final void onRefreshBegin(PtrFrameLayout frame)
   {
      // Page 1 makes LoadAssembleListTask clear the current entries before it adds the fresh ones.
      activity.page = 1;
      activity.reloadData();
   }
   ListRefreshChecker(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
