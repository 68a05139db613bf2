/*
 * Maps each social login button of LogonActivity to its ShareSDK platform and hands that platform
 * to authorizePlatform. The SDK is initialised on every click, before the platform is looked up.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.peltemex.xishiguanjia.R;

/**
 * The QQ, Weibo and WeChat buttons of the logon screen: each signs in with its platform.
 */
final class ShareLoginClickListener implements View.OnClickListener {

    private LogonActivity activity;

    ShareLoginClickListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getPlatform runs only after initSDK. A click on any other view id still initialises the
        // SDK but authorises nothing.
        ShareSDK.initSDK(activity, "YOUR_SHARESDK_APP_KEY");
        switch (v.getId()) {
            case R.id.layout_qq_login:
                activity.authorizePlatform(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.layout_weibo_login:
                activity.authorizePlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.layout_wechat_login:
                activity.authorizePlatform(ShareSDK.getPlatform(Wechat.NAME));
                break;
        }
    }
}
