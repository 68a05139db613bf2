/*
 * Shows the switch-management guide bubble below the title bar's right text view. The message
 * string is passed with null in the slot that follows it.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ListGuideRunnable
         implements Runnable
{
   private ListGuideCallback owner;
   @Override
   public final void run()
   {
      CommonUtils.showPopupBottomChecked(owner.activity, owner.activity
               .getString(R.string.guide_message_manageassemble_switch), null,
               owner.activity.titleBarView.getRightTextView(), Integer.valueOf(Gravity.BOTTOM | Gravity.LEFT), Integer.valueOf(1));
   }
   ListGuideRunnable(ListGuideCallback owner)
   {
      this.owner = owner;
   }
}
