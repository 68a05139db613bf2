/*
 * Posts a DemandEvent with code 4, the row position and the adapter's view mode on the default
 * RxBus when a demand row's secondary button is tapped.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class DemandPositionClickListener implements View.OnClickListener {

    private TeamDemandAdapter adapter;
    private int position;

    DemandPositionClickListener(TeamDemandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RxBus.getDefault().post(new DemandEvent(4, position, adapter.viewMode));
    }
}
