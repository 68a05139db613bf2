/*
 * Shares a share-request result to QQ as plain text once the request succeeds. With a non-null
 * bean and QQ installed, the text goes straight to QQ through an explicit ACTION_SEND intent.
 * Without QQ, ShareSDK is initialised on first use, tracked by ShareManager's sharing flag, and
 * the QQ platform shares the text while a ShareActionListener reports the outcome. onFailure only
 * shows a short failure toast.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;
import com.peltemex.xishiguanjia.messaging.ShareRequestListener;

final class QqShareCallback implements
        ShareRequestListener {
    private Context context;

    private ShareManager shareHelper;

    QqShareCallback(ShareManager shareHelper, Context context) {
        this.shareHelper = shareHelper;
        this.context = context;
    }

    @Override
    public final void onSuccess(ShareRequestResultBean bean) {
        // A null bean does nothing at all: no intent, no SDK share and no toast.
        if (bean != null) {

            if (CommonUtils.isQqInstalled(context)) {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, bean.shareContent);
                intent.setType("text/plain");

                // The explicit class name sends the intent to QQ's own activity rather than a
                // chooser, so this path depends on the isQqInstalled check above.
                intent.setClassName(
                        "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity");
                context.startActivity(intent);
            } else {
                // The flag limits initSDK to the first share that reaches this point;
                // markSharing(true) runs after initialisation so later callbacks and tasks skip
                // it.
                if (!ShareManager.sharing) {
                    ShareSDK.initSDK(context);
                    ShareManager.markSharing(true);
                }
                ShareParams sp = new ShareParams();
                // The SDK path sends text only, with the app's default title.
                sp.setShareType(Platform.SHARE_TEXT);
                sp.setText(bean.shareContent);
                sp.setTitle(context.getString(R.string.default_share_title));

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // Single sign-on is switched off for this share.
                qq.SSOSetting(false);
                qq.setPlatformActionListener(new ShareActionListener(shareHelper, context));
                qq.share(sp);
            }
        }
    }

    @Override
    public final void onFailure() {
        FileCache.showShortToast(BaseApplication.getInstance(), R.string.failure);
    }
}
