/*
 * Callback for the share-info request started by ShareManager.share. On success it picks the
 * image, records the share details on the manager through setRecord and, if the activity is still
 * alive, opens the full channel sheet; on failure it shows a short error toast.
 */
package com.peltemex.xishiguanjia.utils;

import android.app.Activity;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareRecordBean;
import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;
import com.peltemex.xishiguanjia.messaging.ShareRequestListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class ShareResultHandler implements ShareRequestListener {
   private ShareManager outer;
   private String imageUrl;
   private Long userId;
   private WeakReference activityRef;

   ShareResultHandler(ShareManager shareManager, String imageUrl, Long userId, WeakReference activityRef) {
	   this.outer = shareManager;
	   this.imageUrl = imageUrl;
	   this.userId = userId;
	   this.activityRef = activityRef;
   }

   @Override
   public final void onSuccess(ShareRequestResultBean result) {
      if(result != null) {
         List<String> imageUrls = new ArrayList<>();
         // When the server marks the default image type, the caller's image URL is used, otherwise
         // the server's picAddress; either may be null, leaving the list empty so the channel
         // tasks take their no-image path.
         if(result.headPic == ShareRequestResultBean.SHARE_IMG_TYPE_DEFAULT) {
            if(imageUrl != null) {
               imageUrls.add(imageUrl);
            }
         } else if(result.picAddress != null) {
            imageUrls.add(result.picAddress);
         }

         ShareRecordBean record = new ShareRecordBean();
         record.userId = userId;
         record.shareInfoId = result.id;
         record.originalLink = result.reference2;
         record.shortLink = result.reference1;
         record.shareTitle = result.shareTitle;
         record.shareContent = result.shareContent;
         record.reference10 = BaseApplication.getCurrentUserId();
         // The record is stored even if the activity is gone, and before the sheet can start any
         // channel task.
         outer.setRecord(record);
         if(this.activityRef.get() != null) {
        	 // reference2 is passed as the link and is also the value stored as originalLink.
        	 outer.showShareSheetFull((Activity)this.activityRef.get(), result.shareTitle, result.shareContent, imageUrls, result.reference2);
         }
      }

   }

   @Override
   public final void onFailure() {
      FileCache.showShortToast(BaseApplication.getInstance(), R.string.share_error);
   }
}
