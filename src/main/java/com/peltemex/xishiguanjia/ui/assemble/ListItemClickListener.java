/*
 * Opens an assemble's detail screen from a tap on the list. It chooses order mode or edit mode
 * from extras of the intent that launched the list.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class ListItemClickListener
         implements AdapterView.OnItemClickListener
{
   private AssembleListActivity activity;
   @Override
   public final void onItemClick(AdapterView<?> parent, View view,
            int position, long itemId)
   {
      // The last adapter position never opens a detail screen. Only earlier positions are treated
      // as assembles.
      if (position < (parent.getAdapter().getCount() - 1))
      {
         AssembleBean assembleBean = (AssembleBean) parent.getAdapter()
            .getItem(position);
         boolean isSelf;
         Long currentUserId = BaseApplication.getCurrentUserId();
         // isSelf is true when the list's userId equals the logged-in user. With no logged-in user
         // the comparison is against -1, e.g. userId 12 and no login gives false.
         isSelf = activity.userId.longValue() 
                  == (currentUserId == null ? -1L
                           : currentUserId.longValue());
         // Both extras come from the list's own launch intent, not from the tapped item.
         Intent intent = activity.getIntent();
         String orderDate = intent
            .getStringExtra("orderDate");
         String orderTimeType = intent
            .getStringExtra("orderTimeType");
         // Order mode is used only when isBlank is false for both orderDate and orderTimeType from the
         // launching intent. Otherwise the detail opens in edit mode with isSelf.
         if (!StringUtils.isBlank(orderDate) && !StringUtils.isBlank(orderTimeType))
         {
            AssembleDetailActivity.startForOrder(activity,
                     assembleBean.getId(), orderDate, orderTimeType);
         }
         else
         {
            // isSelf is passed on so the detail screen knows whether the list belongs to the
            // current user.
            AssembleDetailActivity.startForEdit(activity,
                     assembleBean.getId(), isSelf);
         }
      }
   }
   ListItemClickListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
