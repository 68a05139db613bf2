/*
 * Shares a share-request result to WeChat as plain text once the request succeeds. A non-null bean
 * initialises ShareSDK on first use, tracked by ShareManager's sharing flag, and then shares the
 * bean's text on the Wechat platform with a ShareActionListener reporting the outcome. onFailure
 * only shows a short failure toast.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;
import com.peltemex.xishiguanjia.messaging.ShareRequestListener;

final class WechatShareCallback implements
        ShareRequestListener {
    private Context context;

    private ShareManager shareHelper;

    WechatShareCallback(ShareManager shareHelper, Context context) {
        this.shareHelper = shareHelper;
        this.context = context;
    }

    @Override
    public final void onSuccess(ShareRequestResultBean bean) {
        // A null bean does nothing: no initialisation, no share and no toast.
        if (bean != null) {
            // The flag limits initSDK to the first share that reaches this point;
            // markSharing(true) runs after initialisation so later tasks and callbacks skip it.
            if (!ShareManager.sharing) {
                ShareSDK.initSDK(context);
                ShareManager.markSharing(true);
            }
            ShareParams sp = new ShareParams();
            sp.setText(bean.shareContent);
            // The title is always the app's default here; the bean only supplies the text.
            sp.setTitle(context.getString(R.string.default_share_title));
            // Text type sends a plain message, unlike WechatShareTask, which sends a link card.
            sp.setShareType(Platform.SHARE_TEXT);

            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            weChat.SSOSetting(false);
            weChat.setPlatformActionListener(new ShareActionListener(shareHelper, context));
            weChat.share(sp);
        }
    }

    @Override
    public final void onFailure() {
        FileCache.showShortToast(BaseApplication.getInstance(), R.string.failure);
    }
}
