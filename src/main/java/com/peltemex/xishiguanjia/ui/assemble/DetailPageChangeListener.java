/*
 * Keeps the "current/total" image counter on the detail screen in step with the selected ViewPager
 * page. Scroll callbacks are ignored.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.support.v4.view.ViewPager;

/**
 * 套餐详情页切换图片的监听
 * 
 */

final class DetailPageChangeListener
         implements ViewPager.OnPageChangeListener
{
   private AssembleDetailActivity activity;
   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
   {
   }
   @Override
   public final void onPageSelected(int position)
   {
      // Skips the update while the activity is finishing or the counter view is absent.
      if (!activity.isFinishing() && (activity.imgCountTv != null))
      {
         // Position is zero-based, so page 0 of 4 images shows "1/4".
         activity.imgCountTv.setText(position + 1 + "/" + activity.imgUrls.size());
      }
   }
   @Override
   public final void onPageScrollStateChanged(int state)
   {
   }
   DetailPageChangeListener(AssembleDetailActivity activity)
   {
      this.activity = activity;
   }
}
