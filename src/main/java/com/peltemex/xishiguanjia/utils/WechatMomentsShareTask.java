/*
 * Runs in the background to share a link card to WeChat Moments through ShareSDK.
 * ShareTaskBase.onPreExecute initialises the SDK, then shareContent builds a webpage-type
 * ShareParams with text, title, link, optionally the first image and the device location. It
 * starts the share on the WechatMoments platform with a ShareActionListener that reports the
 * outcome. The two branches differ only in the image, and shareContent returns true once the share
 * is handed off.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

import java.util.List;

final class WechatMomentsShareTask extends ShareTaskBase {

    private List imageUrls;
    private String content;
    private String title;
    private String url;
    private ShareManager shareHelper;

    WechatMomentsShareTask(ShareManager shareHelper, Context context, List imageUrls,
                           String content, String title, String url) {
        super(shareHelper, context);
        this.shareHelper = shareHelper;
        this.imageUrls = imageUrls;
        this.content = content;
        this.title = title;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return shareContent();
    }

    @Override
    protected Boolean shareContent() {
        // Only the first image is used; a null or empty list takes the branch without an image.
        if (imageUrls != null && imageUrls.size() > 0) {
            ShareParams sp = new ShareParams();

            sp.setText(content);
            // A blank title gives the default title alone; a title "Sale" becomes "Sale" followed
            // by the default suffix.
            sp.setTitle(StringUtils.isBlank(title) ? context.getString(R.string.default_share_title) : title + context.getString(R.string.default_share_suffix));
            // The title URL is always the home page. The card link comes from setUrl, which falls
            // back to the home page when isBlank(url) is true.
            sp.setTitleUrl("http://www.homesite.example");
            sp.setUrl(StringUtils.isBlank(url) ? "http://www.homesite.example" : url);
            // The list is raw-typed, so its entries must be Strings; any other type makes this
            // cast throw ClassCastException.
            String imageUrlStr = (String) imageUrls.get(0);
            // Bare file paths get the image servlet address put in front, and values already
            // starting with it are left as they are; for example "a/b.jpg" becomes that address
            // followed by "a/b.jpg".
            if (!imageUrlStr.startsWith("http://pic.imagesite.example:10018/ImageServlet?filePath=")) {
                imageUrlStr = "http://pic.imagesite.example:10018/ImageServlet?filePath=" + imageUrlStr;
            }
            sp.setImageUrl(imageUrlStr);

            // The webpage type makes the post a link to the setUrl address rather than a plain
            // text or image post.
            sp.setShareType(Platform.SHARE_WEBPAGE);

            // Coordinates are added only when the application holds a location whose latitude is
            // set.
            if (BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
                sp.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
                sp.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
            }

            Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            // Single sign-on is switched off before the share is started.
            weChatMoments.SSOSetting(false);
            weChatMoments.setPlatformActionListener(new ShareActionListener(shareHelper, context));
            weChatMoments.share(sp);

        } else {
            ShareParams sp = new ShareParams();

            sp.setText(content);
            sp.setTitle(StringUtils.isBlank(title) ? context.getString(R.string.default_share_title) : title + context.getString(R.string.default_share_suffix));
            sp.setTitleUrl("http://www.homesite.example");
            sp.setUrl(StringUtils.isBlank(url) ? "http://www.homesite.example" : url);
            // This branch is still a webpage share, so the post is a link card without an image.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            if (BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
                sp.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
                sp.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
            }

            Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            weChatMoments.SSOSetting(false);
            weChatMoments.setPlatformActionListener(new ShareActionListener(shareHelper, context));
            weChatMoments.share(sp);
        }
        // True only means the share was handed to ShareSDK; the real outcome arrives later through
        // the listener.
        return true;
    }

}
