/*
 * Opens the demand behind a message row through BrowserDemandActivity.openDemand, starting from
 * the TeamMessageAdapter's activity. Unlike the demand list's detail listener, it passes no view
 * mode.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;

final class MessageDemandClickListener implements View.OnClickListener {

    private TeamMessageAdapter adapter;
    private MessageBeanV2 messageBean;

    MessageDemandClickListener(TeamMessageAdapter adapter, MessageBeanV2 messageBean) {
        this.adapter = adapter;
        this.messageBean = messageBean;
    }

    @Override
    public void onClick(View view) {
        BrowserDemandActivity.openDemand(adapter.activity, messageBean.getId());
    }
}
