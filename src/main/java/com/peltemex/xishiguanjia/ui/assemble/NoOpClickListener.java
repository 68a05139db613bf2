/*
 * Click listener that does nothing; its constructor ignores the runnable it receives.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

// 引导气泡的空点击监听
final class NoOpClickListener
         implements View.OnClickListener
{
   @Override
   public final void onClick(View v)
   {
   }
   NoOpClickListener(DetailGuideRunnable runnable)
   {
   }
}
