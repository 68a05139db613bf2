/*
 * Confirmation callback for deleting one assemble: on OK it starts a DeleteAssembleTask for the
 * bean's id and stores that task in the activity's listTask slot.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 删除指定套餐的确认监听
 * 
 */
final class DeleteConfirmListener
         implements OkCallback
{
   private AssembleListActivity activity;
   private AssembleBean bean;
   @Override
   public final void ok()
   {
      // Nothing starts while the task held in listTask is neither null nor cancelled, so a second
      // confirmation cannot launch a parallel request.
      if (CommonUtils.isNullOrCancelled(activity.listTask))
      {
         activity.listTask = new DeleteAssembleTask(activity);
         activity.listTask
            .execute(new Long[] { bean.getId() });
      }
   }
   DeleteConfirmListener(AssembleListActivity activity, AssembleBean bean)
   {
      this.activity = activity;
      this.bean = bean;
   }
}
