/*
 * Turns a tap on a demand row's primary button into a DemandEvent posted on the default RxBus,
 * carrying the row position and the adapter's view mode.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class DemandActionClickListener implements View.OnClickListener {

    private TeamDemandAdapter adapter;
    private MessageBeanV2 messageBean;
    private int position;

    DemandActionClickListener(TeamDemandAdapter adapter, MessageBeanV2 messageBean, int position) {
        this.adapter = adapter;
        this.messageBean = messageBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Event code 7 goes out only for view mode 0 with state 1 and isFinish 1; any other
        // combination posts code 3.
        if (adapter.viewMode == 0 && messageBean.getState() == 1 && messageBean.getIsFinish() == 1) {
            RxBus.getDefault().post(
                    new DemandEvent(7, position, adapter.viewMode));
        } else {
            RxBus.getDefault().post(
                    new DemandEvent(3, position, adapter.viewMode));
        }
    }
}
