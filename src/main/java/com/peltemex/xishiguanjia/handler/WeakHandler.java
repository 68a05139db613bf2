package com.peltemex.xishiguanjia.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep a closed screen
 * alive. Messages that arrive after the owner is gone are dropped.
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<Object> owner;

    protected WeakHandler(Object owner) {
        this.owner = new WeakReference<Object>(owner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message msg) {
        T current = (T) owner.get();
        if (current != null) {
            handleMessage(current, msg);
        }
    }

    protected abstract void handleMessage(T owner, Message msg);
}
