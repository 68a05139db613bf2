/*
 * Process-wide coordinator for sharing: it fetches share details from the server, shows a bottom
 * sheet of channels and starts per-channel background tasks on BaseAsyncTask.executor. share sends
 * a ShareRequest whose ShareResultHandler stores a ShareRecordBean through setRecord and then
 * opens the sheet; the sheet's ShareChannelClickListener receives the title, content, images and
 * link for the chosen channel. Each static shareTo helper replaces task with a new channel task
 * and starts it. The report methods send the same kind of request with type "4" and differing
 * callbacks.
 */
package com.peltemex.xishiguanjia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareRecordBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ShareRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ShareManager {
   private static ShareManager instance;
   /**
    * Static, so it is shared across the process; within this class only markSharing writes it.
    */
   static boolean sharing = false;
   /**
    * Most recently started channel task; each helper that starts a task overwrites it.
    */
   ShareTaskBase task;
   Handler handler = new Handler();
   /**
    * Filled by setRecord, which ShareResultHandler calls before the channel sheet is shown.
    */
   ShareRecordBean shareRecord = null;

   /**
    * Argument order here is title then content, matching SinaWeiboShareTask, while the QZone,
    * moments and QQ helpers pass content first.
    */
   static void shareToSinaWeibo(ShareManager manager, Context context, String title, String content, List imageUrls, String link) {
      manager.task = new SinaWeiboShareTask(manager, context, imageUrls, title, content, link);
      manager.task.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
   }

   // Always marks sharing as in progress, whatever value is passed
   static boolean markSharing(boolean value) {
      sharing = true;
      return true;
   }

   /**
    * Starts a ShareRecordTask for this manager through its executeTask method.
    */
   static void startRecordTask(ShareManager manager) {
      new ShareRecordTask(manager).executeTask(new Void[0]);
   }

   static void shareToQZone(ShareManager manager, Context context, String title, String content, List imageUrls, String link) {
      manager.task = new QZoneShareTask(manager, context, imageUrls, content, title, link);
      manager.task.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
   }

   static void shareToWechatCircle(ShareManager manager, Context context, String title, String content, List imageUrls, String link) {
      manager.task = new WechatMomentsShareTask(manager, context, imageUrls, content, title, link);
      manager.task.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
   }

   static void shareToQq(ShareManager manager, Context context, String title, String content, List imageUrls, String link) {
      manager.task = new QqShareTask(manager, context, imageUrls, content, title, link);
      manager.task.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
   }

   /**
    * Builds the content, then a space and the link unless isBlank(link) is true. For example, "Hi" and
    * "u" give "Hi u". imageUrls and title are ignored.
    */
   static void shareAsText(ShareManager manager, Context context, String title, String content, List imageUrls, String link) {
      CommonUtils.sendSms(context,
            new StringBuilder().append(content).append(StringUtils.isBlank(link) ? "" : " " + link).toString());
   }

   private ShareManager() {}

   public final void setRecord(ShareRecordBean record) {
      this.shareRecord = record;
   }

   /**
    * Lazily creates the single manager on first call; later calls return the same one.
    */
   public static ShareManager getInstance() {
      if(instance == null) {
         instance = new ShareManager();
      }

      return instance;
   }

   /**
    * Holds the activity only weakly so the pending server request does not keep it alive, and
    * ShareResultHandler opens the sheet only if it still exists. Request parameters are type, id
    * as text and extra; a null id becomes the string "null".
    */
   public final void share(Activity activity, String type, Long id, String extra, Long userId, String imageUrl) {
      WeakReference activityRef = new WeakReference(activity);
      (new ShareRequest(BaseApplication.getInstance().getString(R.string.share_start_tip), new ShareResultHandler(this, imageUrl, userId, activityRef))).execute(new String[]{type, String.valueOf(id), extra});
   }

   /**
    * Shows the sheet with no title and no link, only content and images.
    */
   public final void showSimpleSheet(Activity activity, String content, List<String> imageUrls) {
      this.showShareSheet(activity, null, content, imageUrls, null);
   }
   
   public final void showShareSheetFull(Activity activity, String title, String content, List<String> imageUrls, String link) {
      this.showShareSheet(activity, title, content, imageUrls, link); 
   }

   public final void showShareSheet(Activity activity, String title, String content, List<String> imageUrls, String link) {
      // Skips a null or finishing activity; the second check before show() covers the activity
      // finishing while the sheet was being built.
      if(activity != null && !activity.isFinishing()) {
         com.cocosw.bottomsheet.BottomSheet.Builder sheetBuilder = new com.cocosw.bottomsheet.BottomSheet.Builder(activity);
         // Entries are added with ids 0, 1, 4, 5, 3 in that order; the listener gets the same
         // title, content, images and link whichever entry is picked.
         sheetBuilder.darkTheme().grid().sheet(0, R.drawable.share_sina_btn, R.string.share_to_sina).sheet(1, R.drawable.share_wechat_btn, R.string.share_to_weixin).sheet(4, R.drawable.share_wechat_frineds_btn, R.string.share_to_wechat_friends)
               .sheet(5, R.drawable.share_sms_btn, R.string.share_to_sms).sheet(3, R.drawable.share_qq_btn, R.string.share_to_qq)
               .listener(new ShareChannelClickListener(this, activity, title, content, imageUrls, link));
         if(!activity.isFinishing()) {
            sheetBuilder.show();
         }
      }

   }

   /**
    * Uses WechatShareTask, storing it as the current task before starting it.
    */
   public final void shareInBackground(Context context, String title, String content, List<String> imageUrls, String link) {
      ShareTaskBase shareTask = new WechatShareTask(this, context, imageUrls, content, title, link);
      this.task = shareTask;
      shareTask.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
   }

   /**
    * Reports with type "4" and a null extra; a null id turns into "null". The three report methods
    * differ only in their callback object.
    */
   public final void reportShare(Context context, Long id) {
	   (new ShareRequest(BaseApplication.getInstance().getString(R.string.share_start_tip), new WechatShareCallback(this, context))).execute(new String[]{"4", String.valueOf(id), null});
   }
   
   public final void reportShareId(Context context, long id) {
	   (new ShareRequest(BaseApplication.getInstance().getString(R.string.share_start_tip), new SmsShareCallback(this, context))).execute(new String[]{"4", String.valueOf(id), null});
   }
   
   public final void reportShareAgain(Context context, long id) {
	   (new ShareRequest(BaseApplication.getInstance().getString(R.string.share_start_tip), new QqShareCallback(this, context))).execute(new String[]{"4", String.valueOf(id), null});
   }
}
