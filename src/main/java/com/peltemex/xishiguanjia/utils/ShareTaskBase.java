/*
 * Base class for the share tasks. onPreExecute initialises ShareSDK only while ShareManager's
 * sharing flag is unset and then sets it. After that, doInBackground runs shareContent, which
 * subclasses override; the base version returns null.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

class ShareTaskBase extends com.peltemex.xishiguanjia.messaging.BaseAsyncTask {
    public Context context;

    /**
     * The ShareManager argument is not kept here; each subclass stores its own.
     */
    public ShareTaskBase(ShareManager shareHelper,Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return shareContent();
    }

    protected Boolean shareContent() {
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (!ShareManager.sharing) {
            ShareSDK.initSDK(context);
            ShareManager.markSharing(true);
        }
    }
}
