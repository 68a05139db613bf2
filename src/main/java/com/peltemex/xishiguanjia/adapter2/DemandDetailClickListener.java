/*
 * Opens the tapped demand through BrowserDemandActivity.openDemandWithFragment, starting from the
 * adapter's activity and passing the demand id together with the adapter's view mode.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;

final class DemandDetailClickListener implements View.OnClickListener {

    private TeamDemandAdapter adapter;
    private MessageBeanV2 messageBean;

    DemandDetailClickListener(TeamDemandAdapter adapter, MessageBeanV2 messageBean) {
        this.adapter = adapter;
        this.messageBean = messageBean;
    }

    @Override
    public void onClick(View v) {
        BrowserDemandActivity.openDemandWithFragment(adapter.activity, messageBean.getId(), adapter.viewMode);
    }
}
