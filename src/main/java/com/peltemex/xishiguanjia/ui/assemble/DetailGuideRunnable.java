/*
 * Builds two guide bubbles on the detail screen, one anchored to the buy button and one to the
 * help layout, and passes both to showQueuedPopups under the ASSEMBLE_DETAIL position.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.tip.help.TipPosition;

final class DetailGuideRunnable
         implements Runnable
{
   private DetailGuideCallback owner;
   @Override
   public final void run()
   {
      // Any exception while building or showing the bubbles is ignored, so the guide is skipped
      // without affecting the screen.
      try
      {
         // This bubble gets a click listener that does nothing.
         TipBubble bubble1 = CommonUtils.showPopupBottomWithClick(
                  owner.activity,
                  owner.activity.getString(R.string.guide_title_orderassemble),
                  owner.activity
                           .getString(R.string.guide_message_orderassemble),
                  owner.activity.buyBtn, Integer.valueOf(Gravity.BOTTOM | Gravity.LEFT), Integer.valueOf(5),
                  new NoOpClickListener(this));
         TipBubble tipBubble = CommonUtils.showAlphaPopup(owner.activity,
                  owner.activity.getString(R.string.guide_title_helpassemble),
                  owner.activity.getString(R.string.guide_message_helpassemble),
                  owner.activity.helpLayout, Integer.valueOf(Gravity.TOP | Gravity.CENTER_HORIZONTAL), true, Integer.valueOf(5));
         // The bubbles are passed in the order they were built, with the buy-button bubble first.
         CommonUtils.showQueuedPopups(owner.activity, TipPosition.ASSEMBLE_DETAIL, bubble1, tipBubble);
      }
      catch (Exception e)
      {
      }
   }
   DetailGuideRunnable(DetailGuideCallback owner)
   {
      this.owner = owner;
   }
}
