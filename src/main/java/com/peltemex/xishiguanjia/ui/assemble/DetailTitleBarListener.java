package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class DetailTitleBarListener
         implements TitleBarClickListener
{
   private AssembleDetailActivity activity;
   @Override
   public final void onLeftClick()
   {
      activity.finishActivity();
   } // 左侧返回按钮

   @Override
   public final void onRightClick()
   {
      // Does nothing until assembleBean is loaded. When isEdit it opens the editor; otherwise it
      // shares the assemble.
      if (activity.assembleBean != null)
      {
         if (activity.isEdit)
         {
            // 编辑状态
            AssembleCreateActivity.startAssembleEdit(activity,
                     activity.assembleBean);
         }
         else
         {
            // 套餐管家编写
            AssembleDetailActivity.shareAssemble(activity);
         }
      }
   } // 编辑
   DetailTitleBarListener(AssembleDetailActivity activity)
   {
      this.activity = activity;
   }
}
