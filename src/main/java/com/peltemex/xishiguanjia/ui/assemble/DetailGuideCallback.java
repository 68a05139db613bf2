/*
 * Starts the detail screen's guide only while the buy button is visible. It posts a
 * DetailGuideRunnable through a new Handler on the calling thread's looper, and keeps both the
 * handler and the runnable on the activity.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.os.Handler;
import android.view.View;

import com.peltemex.xishiguanjia.utils.ActionCallback;

/**
 * 套餐详情界面的引导
 * 
 */
final class DetailGuideCallback
         implements ActionCallback
{
   final AssembleDetailActivity activity;
   @Override
   public final void onAction()
   {
      // Nothing is scheduled when the buy button is invisible or gone.
      if (activity.buyBtn.getVisibility() == View.VISIBLE)
      {
         activity.handler = new Handler();
         activity.runnable = new DetailGuideRunnable(this);
         activity.handler.post(activity.runnable);
      }
   }
   DetailGuideCallback(AssembleDetailActivity activity)
   {
      this.activity = activity;
   }
}
