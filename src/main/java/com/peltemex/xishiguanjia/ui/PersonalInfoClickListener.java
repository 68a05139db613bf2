/*
 * Handles an avatar click by opening the profile screen for the row entry's name. It builds the
 * intent with createUserNameIntent and starts it from the demand activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.bean.DemandAgainstBean;

final class PersonalInfoClickListener implements View.OnClickListener {

    private DemandAdapter adapter;
    private DemandAgainstBean demand;

    PersonalInfoClickListener(DemandAdapter adapter, DemandAgainstBean demand) {
        this.adapter = adapter;
        this.demand = demand;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = PersonalInfomationActivity.createUserNameIntent(adapter.activity, demand.name);
        adapter.activity.startActivity(intent);
    }
}
