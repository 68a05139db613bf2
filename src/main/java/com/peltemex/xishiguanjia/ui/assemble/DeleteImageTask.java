/*
 * Deletes one image of the assemble being edited. The image URL is matched to a file id, the file
 * is deleted on the server, and on success the file is dropped from editingBean and the thumbnail
 * grid and its count are rebuilt. A blocking loading dialog is shown in onPreExecute and dismissed
 * when the result arrives.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteImageTask extends BaseAsyncTask
{
   private AssembleCreateActivity activity;
   /**
    * Starts at -1 and is replaced by the id of the file whose middle-size image URL matches. If no
    * file matches, it stays -1 for the request.
    */
   private Long fileId = -1L;
   private String imageUrl = null;
   @Override
   protected final Object doInBackground(Object... params)
   {
      return deleteImage((String[]) params);
   }
   @Override
   protected final void onPostExecute(Object result)
   {
      super.onPostExecute(result);
      CommonUtils.dismissLoading();
      if (((Boolean) result).booleanValue())
      {
         FileCache.showShortToast(BaseApplication.getInstance(),
                  R.string.tips_updatesussces);
         // Removal stops at the first file with the deleted id. The break is needed because
         // removing through the list while its iterator goes on would throw
         // ConcurrentModificationException.
         Iterator<XzbFile> files = activity.editingBean.getXzbFiles()
            .iterator();
         while (files.hasNext())
         {
            XzbFile xzbFile = files.next();
            if (fileId.longValue() == xzbFile.getFileId().longValue())
            {
               activity.editingBean.getXzbFiles().remove(xzbFile);
               break;
            }
         }
         // The grid list is rebuilt from the bean's remaining thumbnails, followed by the images
         // added in this session.
         activity.thumbnails = (ArrayList) activity.editingBean.getThumbnail();
         activity.thumbnails.addAll(activity.newThumbnails);
         activity.thumbnailAdapter.setPhotos(activity.thumbnails);
         activity.thumbnailAdapter.notifyDataSetChanged();
         // Example: 3 remaining thumbnails plus 1 new image show the count 4 through the
         // assemble_image_tail format.
         activity.imageCountText.setText(activity.getString(
                  R.string.assemble_image_tail, activity.thumbnails.size()));
      }
      else
      {
         FileCache.showShortToast(BaseApplication.getInstance(),
                  R.string.tips_updatefailed);
      }
   }
   @Override
   protected final void onPreExecute()
   {
      super.onPreExecute();
      CommonUtils.showLoading(activity,
               activity.getString(R.string.tips_deletingnow), false);
   }
   private Boolean deleteImage(String... params)
   {
      boolean result = false;
      // Callers must pass at least one URL, because params[0] is read before the try. Only the
      // first URL is used.
      imageUrl = params[0];
      try
      {
         // 根据图片地址找到对应的文件id
         Iterator<XzbFile> fileIterator = activity.editingBean.getXzbFiles()
            .iterator();
         while (fileIterator.hasNext())
         {
            XzbFile currentFile = fileIterator.next();
            // The comparison ignores case, and the first matching file wins.
            if (StringUtils.equalsIgnoreCase(imageUrl, currentFile.getImgMiddleBig()))
            {
               fileId = currentFile.getFileId();
               break;
            }
         }
         BaseBean bb = HttpUtils.getInstance().deleteData(
                  "https://api.service.example/xzbFile/" + fileId, null,
                  Object.class);
         // A null response, or one whose success flag is not set, counts as failure. Exceptions
         // also leave result false.
         if (bb != null && bb.success)
         {
            result = true;
         }
         else
         {
            result = false;
         }
      }
      catch (Exception e)
      {
      }
      return Boolean.valueOf(result);
   }
   DeleteImageTask(AssembleCreateActivity activity)
   {
      this.activity = activity;
   }
}
