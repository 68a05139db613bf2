/*
 * Handles a click on a demand row's action text by asking the owning activity, through the
 * adapter, to open a chat with that row's entry via chatWith.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.bean.DemandAgainstBean;

final class DemandDeleteClickListener implements View.OnClickListener {

    private DemandAdapter adapter;
    private DemandAgainstBean demand;

    DemandDeleteClickListener(DemandAdapter adapter, DemandAgainstBean demand) {
        this.adapter = adapter;
        this.demand = demand;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.chatWith(demand);
    }
}
