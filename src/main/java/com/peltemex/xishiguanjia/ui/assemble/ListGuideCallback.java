/*
 * Schedules the list screen's guide bubble 200 ms after the action fires, and stores the new
 * Handler and runnable on the activity.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class ListGuideCallback
         implements ActionCallback
{
   final AssembleListActivity activity;
   @Override
   public final void onAction()
   {
      activity.handler = new Handler();
      activity.runnable = new ListGuideRunnable(this);
      activity.handler.postDelayed(activity.runnable, 200L);
   }
   ListGuideCallback(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
