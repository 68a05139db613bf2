/*
 * Creates or updates an assemble. On the worker thread it uploads the local images, joins their
 * upload results into activity.inputText, and sends the bean's fields by POST for a new assemble
 * or by PUT to the editing bean's id. On success it shows a toast, posts the change events and
 * finishes the activity. On failure it keeps the screen open with a long toast. A loading dialog
 * covers the whole run.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AssembleChangeEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class SaveAssembleTask extends BaseAsyncTask
{
   private AssembleCreateActivity activity;
   @Override
   protected final Object doInBackground(Object... params)
   {
      return saveAssemble((AssembleBean[]) params);
   }
   @Override
   protected final void onPostExecute(Object result)
   {
      super.onPostExecute(result);
      com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
      // Any exception during upload or request makes saveAssemble return false, which lands on the
      // failure branch.
      if (((Boolean) result).booleanValue())
      {
         CustomToast
                  .showToast(activity.isEdit ? R.string.assemble_tips_editsuccess
                           : R.string.assemble_tips_createsuccess);
         if (activity.isEdit)
         {
            // Edit mode posts event 1 and then event 0, while create mode posts only event 0.
            RxBus.getDefault().post(
                     new AssembleChangeEvent(1));// 通知detail界面刷新

         }
         RxBus.getDefault().post(
                  new AssembleChangeEvent(0)); // 通知list界面刷新

         // The activity finishes only after the events are posted.
         activity.finishActivity();
      }
      else
      {
         CustomToast.showLongToast(activity.isEdit ? R.string.assemble_tips_editfailed
                  : R.string.assemble_tips_createfailed);
      }
   }
   @Override
   protected final void onPreExecute()
   {
      super.onPreExecute();
      com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(activity, activity
               .getString(R.string.assemble_tips_saving), false);
   }
   private Boolean saveAssemble(AssembleBean... params)
   {
      boolean result = false;
      if (params != null && params.length > 0)
      {
         AssembleBean assembleBean = params[0];
         try
         {
            // 首先处理上传图片
            List<String> thumbnails = activity.isEdit ? activity.newThumbnails
                     : activity.thumbnails;
            for (String image : thumbnails)
            {
               // Entries that are not accessible files are skipped and add nothing to inputText.
               if (CommonUtils.isFileAccessible(image))
               {
                  String uploadResult = UploadUtils.uploadSingleImage(
                           7, image, true);
                  // Results are joined with commas, e.g. an existing "a" plus uploads "b" and "c"
                  // gives "a,b,c". When inputText is blank, the first result is appended without a
                  // comma.
                  if (StringUtils.isBlank(activity.inputText))
                  {
                     activity.inputText += uploadResult;
                  }
                  else
                  {
                     activity.inputText += ("," + uploadResult);
                  }

               }
            }
            Map<String, String> parameters = new HashMap<String, String>();
            // Needs a logged-in user and a non-null price, because both are converted with
            // toString.
            parameters.put("userId", BaseApplication.getCurrentUserId()
                     .toString());
            parameters.put("title", assembleBean.getTitle());
            parameters.put("price", assembleBean.getPrice().toString());
            parameters.put("ratio", assembleBean.getRatio());
            parameters.put("serviceScope", assembleBean.getServiceScope());
            parameters.put("supplementary", assembleBean.getSupplementary());
            // hashKey is sent only when inputText holds something.
            if (StringUtils.isNotBlank(activity.inputText))
            {
               parameters.put("hashKey", activity.inputText);
            }
            BaseBean response;
            if (activity.isEdit)
               response = HttpUtils.getInstance().getDataByPut(
                        "https://api.service.example/xzbAssemble/"
                                 + activity.editingBean.getId(), parameters,
                        Object.class);
            else
               response = HttpUtils.getInstance().getDataByPost(
                        "https://api.service.example/xzbAssemble", parameters,
                        Object.class);
            // Success needs a non-null response with its success flag set.
            return response != null && response.success;
         }
         catch (Exception e)
         {
         }
      }
      return Boolean.valueOf(result);
   }
   SaveAssembleTask(AssembleCreateActivity activity)
   {
      this.activity = activity;
   }
}
