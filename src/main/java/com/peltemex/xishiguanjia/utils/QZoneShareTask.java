/*
 * Background task that shares to QQ Zone through ShareSDK. shareContent builds share parameters
 * from the text, title, link and first image, fills in a fallback title and home URLs when title
 * or link is blank, adds the device location when a latitude is known, and hands the parameters to
 * the QZone platform with a ShareActionListener that reports back to the ShareManager. The image
 * and no-image branches differ only in the image URL step.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

import java.util.List;

final class QZoneShareTask extends ShareTaskBase {
   private ShareManager shareManager;
   /**
    * Only the first element is used, cast to String; a null or empty list selects the branch
    * without an image.
    */
   private List imageUrls;
   private String text;
   private String title;
   private String url;

   /**
    * Argument order is text before title, matching how ShareManager.shareToQZone passes content
    * then title.
    */
   QZoneShareTask(ShareManager manager, Context context, List imageUrls, String text, String title, String url) {
      super(manager, context);
      this.shareManager = manager;
      this.imageUrls = imageUrls;
      this.text = text;
      this.title = title;
      this.url = url;
   }

   @Override
   protected final Object doInBackground(Object ... params) {
      return this.shareContent();
   }

   @Override
   protected final Boolean shareContent() {
      if(this.imageUrls != null && this.imageUrls.size() > 0) {
         Platform.ShareParams params = new Platform.ShareParams();
         params.setText(this.text);
         // Title example: a title "Tea" gives "Tea" followed by the default_share_title string,
         // while a blank title uses default_share_title_v2 alone.
         String titleSuffix = context.getString(R.string.default_share_title);
         String shareTitle;
         if(StringUtils.isBlank(this.title)) {
            shareTitle = context.getString(R.string.default_share_title_v2);
         } else {
            shareTitle = this.title + titleSuffix;
         }

         params.setTitle(shareTitle);
         byte useDefaultTitleUrl;
         // When isBlank(url) is true, the site's home URL is used as the title link; otherwise url is
         // used.
         if(StringUtils.isBlank(this.url)) {
            useDefaultTitleUrl = 1;
         } else {
            useDefaultTitleUrl = 0;
         }

         String titleUrl;
         if(useDefaultTitleUrl != 0) {
            titleUrl = "http://www.app.example";
         } else {
            titleUrl = this.url;
         }

         params.setTitleUrl(titleUrl);
         // Site name is the app name; the site URL follows the same blank-link fallback as the
         // title URL.
         params.setSite(this.context.getString(R.string.app_name));
         byte useDefaultSiteUrl;
         if(!StringUtils.isBlank(this.url)) {
            useDefaultSiteUrl = 0;
         } else {
            useDefaultSiteUrl = 1;
         }

         String siteUrl;
         if(useDefaultSiteUrl != 0) {
            siteUrl = "http://www.app.example";
         } else {
            siteUrl = this.url;
         }

         params.setSiteUrl(siteUrl);
         String imageUrl = (String)this.imageUrls.get(0);
         // Relative image paths get the image-server prefix, so "a/b.jpg" becomes the prefix
         // followed by "a/b.jpg"; a URL that already starts with the prefix is kept as is.
         if(!imageUrl.startsWith("http://pic.app.example:10018/ImageServlet?filePath=")) {
            imageUrl = "http://pic.app.example:10018/ImageServlet?filePath=" + imageUrl;
         }

         params.setImageUrl(imageUrl);
         // Latitude is tested for null before both coordinates are copied from the app's current
         // location.
         if(BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
            params.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
            params.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
         }

         Platform platform = ShareSDK.getPlatform(QZone.NAME);
         // SSOSetting(true) is applied before the listener and share call; share returns nothing,
         // so the outcome reaches ShareActionListener rather than this method.
         platform.SSOSetting(true);
         platform.setPlatformActionListener(new ShareActionListener(shareManager, context));
         platform.share(params);
      } else {
         // Same parameters as above minus the image, so the post carries text, title and links
         // only.
         Platform.ShareParams params = new Platform.ShareParams();
         params.setText(this.text);
         String titleSuffix = context.getString(R.string.default_share_title);
         String shareTitle;
         if(StringUtils.isBlank(this.title)) {
            shareTitle = context.getString(R.string.default_share_title_v2);
         } else {
            shareTitle = this.title + titleSuffix;
         }

         params.setTitle(shareTitle);
         byte useDefaultTitleUrl;
         if(StringUtils.isBlank(this.url)) {
            useDefaultTitleUrl = 1;
         } else {
            useDefaultTitleUrl = 0;
         }

         String titleUrl;
         if(useDefaultTitleUrl != 0) {
            titleUrl = "http://www.app.example";
         } else {
            titleUrl = this.url;
         }

         params.setTitleUrl(titleUrl);
         params.setSite(this.context.getString(R.string.app_name));
         byte useDefaultSiteUrl;
         if(StringUtils.isBlank(this.url)) {
            useDefaultSiteUrl = 1;
         } else {
            useDefaultSiteUrl = 0;
         }

         String siteUrl;
         if(useDefaultSiteUrl != 0) {
            siteUrl = "http://www.app.example";
         } else {
            siteUrl = this.url;
         }

         params.setSiteUrl(siteUrl);
         if(BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
            params.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
            params.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
         }

         Platform platform = ShareSDK.getPlatform(QZone.NAME);
         platform.SSOSetting(true);
         platform.setPlatformActionListener(new ShareActionListener(this.shareManager, this.context));
         platform.share(params);
      }

      // Returns true once the parameters are handed to the platform, whatever the share outcome.
      return Boolean.valueOf(true);
   }
}
