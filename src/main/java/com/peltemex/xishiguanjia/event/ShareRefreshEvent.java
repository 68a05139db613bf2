package com.peltemex.xishiguanjia.event;

import com.peltemex.xishiguanjia.bean.ShareBeanV2;

/**
 * A share changed: type 1 deleted (data is the share), 2 to be reloaded.
 */
public class ShareRefreshEvent {

    public final int type;
    public ShareBeanV2 data;

    public ShareRefreshEvent(int type) {
        this.type = type;
    }

    public ShareRefreshEvent(int type, ShareBeanV2 data) {
        this(type);
        this.data = data;
    }
}
