package com.peltemex.xishiguanjia.messaging;

import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;

/**
 * Hears the answer of a ShareRequest: the share info to share, or a failure.
 */
public interface ShareRequestListener {
    void onSuccess(ShareRequestResultBean bean);

    void onFailure();
}
