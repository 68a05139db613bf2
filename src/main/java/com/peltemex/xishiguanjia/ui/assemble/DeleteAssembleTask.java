/*
 * Deletes one assemble on the server in the background, then removes it from the list activity and
 * shows a toast with the outcome. The id passed to execute is kept in assembleId by
 * deleteAssemble, so onPostExecute can remove the same entry after a successful response.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

final class DeleteAssembleTask extends BaseAsyncTask
{
   private AssembleListActivity activity;
   /**
    * Set on the worker thread by deleteAssemble and read in onPostExecute to choose which entry to
    * remove.
    */
   private Long assembleId = null;
   @Override
   protected final Object doInBackground(Object... params)
   {
      return deleteAssemble((Long[]) params);
   }
   @Override
   protected final void onPostExecute(Object result)
   {
      super.onPostExecute(result);
      // Unboxes the Boolean from deleteAssemble, which is true only when the server answered with
      // success.
      if (((Boolean) result).booleanValue())
      {
         AssembleListActivity.removeAssembleById(activity, assembleId);
         FileCache.showShortToast(activity.getApplicationContext(),
                  R.string.assemble_tips_deletesuccess);
      }
      else
      {
         FileCache.showShortToast(activity.getApplicationContext(),
                  R.string.assemble_tips_deletefailed);
      }
      // Runs on both branches, so the list redraws whether or not an entry was removed.
      activity.adapter.notifyDataSetChanged();
   }
   @Override
   protected final void onPreExecute()
   {
      super.onPreExecute();
   }
   private Boolean deleteAssemble(Long... params)
   {
      boolean result = false;
      if (params != null && params.length > 0)
      {
         // Only the first id is used, and any further ids are ignored.
         assembleId = params[0];
         Long userId = BaseApplication.getCurrentUserId();
         try
         {
            // The DELETE path carries the current user id and then the assemble id, e.g. user 12
            // and assemble 7 give .../xzbAssemble/12/7.
            BaseBean response = HttpUtils.getInstance().deleteData(
                     "https://api.service.example/xzbAssemble/" + userId + "/"
                              + assembleId, null, Object.class);
            if (response != null && response.success)
            {
               result = true;
            }
         }
         catch (Exception e)
         {
         }
         // Any exception from the request leaves result false, so it is reported as a failed
         // delete.
         return Boolean.valueOf(result);
      }
      return null;
   }
   DeleteAssembleTask(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
