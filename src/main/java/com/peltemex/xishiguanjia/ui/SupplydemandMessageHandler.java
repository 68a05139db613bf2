/*
 * Weak-reference handler for the supply-demand screen whose handleMessage does nothing; the
 * constructor passes only obj to WeakHandler and ignores the activity argument.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;

import com.peltemex.xishiguanjia.handler.WeakHandler;

final class SupplydemandMessageHandler extends WeakHandler<MySupplydamendFragmentActivity> {

    SupplydemandMessageHandler(MySupplydamendFragmentActivity mySupplydamendFragmentActivity, Object obj)
    {
        super(obj);
    }

    @Override
    protected final void handleMessage(MySupplydamendFragmentActivity mySupplydamendFragmentActivity, Message message)
    {
    }
}
