/*
 * Background task that shares to Sina Weibo through ShareSDK. shareContent builds the title with
 * the same blank-title fallback as QZoneShareTask, sets the text to the content followed by the
 * link, attaches images, adds the location when a latitude is known, and sends through the
 * SinaWeibo platform with a ShareActionListener that reports to the ShareManager.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

import java.util.List;

final class SinaWeiboShareTask extends ShareTaskBase {
   private ShareManager shareManager;
   private List imageUrls;
   private String title;
   private String content;
   private String link;

   /**
    * Unlike QZoneShareTask, title comes before content here; ShareManager.shareToSinaWeibo passes
    * them in this order.
    */
   SinaWeiboShareTask(ShareManager manager, Context context, List imageUrls, String title, String content, String link) {
      super(manager, context);
      this.shareManager = manager;
      this.imageUrls = imageUrls;
      this.title = title;
      this.content = content;
      this.link = link;
   }

   @Override
   protected final Object doInBackground(Object ... params) {
      return this.shareContent();
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   protected final Boolean shareContent() {
      if(this.imageUrls != null && this.imageUrls.size() > 0) {
         Platform.ShareParams params = new Platform.ShareParams();
         StringBuilder textBuilder = new StringBuilder();
         String titleSuffix = context.getString(R.string.default_share_title);
         String shareTitle;
         // When isBlank(title) is true, a fallback string replaces the title; otherwise the suffix is
         // appended.
         if(StringUtils.isBlank(this.title)) {
            shareTitle = context.getString(R.string.default_share_title_v2);
         } else {
            shareTitle = this.title + titleSuffix;
         }

         params.setTitle(shareTitle);
         // The link is appended with no separator: content "Hi" and link "abc" give "Hiabc", and a
         // blank link adds nothing.
         params.setText(this.content + textBuilder.append(StringUtils.isBlank(this.link)?"":this.link).toString());
         // Two or more images go in as an array of the URLs as given; only a single image gets the
         // image-server prefix added when missing.
         if(this.imageUrls.size() > 1) {
            params.setImageArray((String[])this.imageUrls.toArray(new String[this.imageUrls.size()]));
         } else {
            String imageUrl = (String)this.imageUrls.get(0);
            if(!imageUrl.startsWith("http://pic.app.example:10018/ImageServlet?filePath=")) {
               imageUrl = "http://pic.app.example:10018/ImageServlet?filePath=" + imageUrl;
            }

            params.setImageUrl(imageUrl);
         }

         // Coordinates are set only when a location with a latitude exists.
         if(BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
            params.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
            params.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
         }

         Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
         platform.SSOSetting(true);
         platform.setPlatformActionListener(new ShareActionListener(shareManager, context));
         platform.share(params);
      } else {
         // Same title and text as above with no image.
         Platform.ShareParams params = new Platform.ShareParams();
         StringBuilder textBuilder = new StringBuilder();
         String titleSuffix = context.getString(R.string.default_share_title);
         String shareTitle;
         if(StringUtils.isBlank(this.title)) {
            shareTitle = context.getString(R.string.default_share_title_v2);
         } else {
            shareTitle = this.title + titleSuffix;
         }

         params.setTitle(shareTitle);
         params.setText(this.content + textBuilder.append(StringUtils.isBlank(this.link)?"":this.link).toString());
         if(BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
            params.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
            params.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
         }

         Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
         platform.SSOSetting(true);
         platform.setPlatformActionListener(new ShareActionListener(shareManager, context));
         platform.share(params);
      }

      // Returns true after handing the parameters to the platform; the share result comes through
      // the listener.
      return Boolean.valueOf(true);
   }
}
