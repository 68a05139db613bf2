/*
 * Runs in the background to share text, a title, a link and optionally an image and the device
 * location to QQ through ShareSDK. ShareTaskBase.onPreExecute initialises the SDK before
 * doInBackground calls shareContent. shareContent fills a ShareParams and hands it to the QQ
 * platform with a ShareActionListener, which reports the outcome through ShareManager's handler.
 * The two branches differ only in whether the first entry of imageUrls becomes the share image,
 * and shareContent returns true as soon as the share is handed off, whatever the platform later
 * reports.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

import java.util.List;

final class QqShareTask extends ShareTaskBase {

    private List imageUrls;
    private String content;
    private String title;
    private String url;
    private ShareManager shareHelper;

    QqShareTask(ShareManager shareHelper, Context context, List imageUrls,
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
        // Only the first image is used; a null or empty list takes the text-only branch below.
        if (imageUrls != null && imageUrls.size() > 0) {
            ShareParams sp = new ShareParams();

            sp.setText(content);
            // When isBlank(title) is true the default title is used alone. Otherwise the default
            // suffix is appended to the given title.
            sp.setTitle(StringUtils.isBlank(title) ? context.getString(R.string.default_share_title) : title + context.getString(R.string.default_share_suffix));
            // The list is raw-typed, so its entries must be Strings; any other type makes this
            // cast throw ClassCastException.
            String imageUrlStr = (String) imageUrls.get(0);
            // A blank url falls back to the fixed home page as the title link.
            sp.setTitleUrl(StringUtils.isBlank(url) ? "http://www.homesite.example" : url);
            // Bare file paths get the image servlet address put in front, while values that
            // already start with it are kept as they are; for example "a/b.jpg" becomes that
            // address followed by "a/b.jpg".
            if (!imageUrlStr.startsWith("http://pic.imagesite.example:10018/ImageServlet?filePath=")) {
                imageUrlStr = "http://pic.imagesite.example:10018/ImageServlet?filePath=" + imageUrlStr;
            }
            sp.setImageUrl(imageUrlStr);
            sp.setComment(content);
            // Coordinates are added only when the application holds a location whose latitude is
            // set.
            if (BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
                sp.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
                sp.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
            }
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            // Single sign-on is switched off before the share is started.
            qq.SSOSetting(false);
            qq.setPlatformActionListener(new ShareActionListener(shareHelper, context));
            qq.share(sp);

        } else {
            ShareParams sp = new ShareParams();

            sp.setText(content);
            // The title follows the same rule as the image branch: a title "Sale" is sent as
            // "Sale" followed by the default suffix, and a blank one as the default title alone.
            sp.setTitle(StringUtils.isBlank(title) ? context.getString(R.string.default_share_title) : title + context.getString(R.string.default_share_suffix));
            sp.setTitleUrl(StringUtils.isBlank(url) ? "http://www.homesite.example" : url);
            sp.setComment(content);
            if (BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation() != null && BaseApplication.getInstance().getLocation().latitude != null) {
                sp.setLatitude(BaseApplication.getInstance().getLocation().latitude.floatValue());
                sp.setLongitude(BaseApplication.getInstance().getLocation().longitude.floatValue());
            }

            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.SSOSetting(false);
            qq.setPlatformActionListener(new ShareActionListener(shareHelper, context));
            qq.share(sp);
        }
        // True only means the share was handed to ShareSDK; success, cancel or error arrive later
        // through the listener.
        return true;
    }

}
