/*
 * Handles the result messages sent by SaveShareStoreRunnable on the looper of the thread that
 * created it. what 0 sets the filled favorite icon and shows an added toast. 1 sets the empty icon
 * and shows a cancelled toast. 2 shows the text stored under the bundle key msg. Any other code is
 * ignored.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ResultHandler extends Handler {

    private BrowserShareActivityV2 activity;

    ResultHandler(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_act_24dp);
                FileCache.showShortToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.share_add_favorite_success));
                break;
            case 1:
                activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_nor_24dp);
                FileCache.showShortToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.share_cancel_favorite_success));
                break;
            case 2:
                // Case 2 expects the sender to attach a bundle holding a msg string.
                Bundle data = msg.getData();
                FileCache.showShortToast(BaseApplication.getInstance(), data.getString("msg"));
                break;
        }
    }
}
