/*
 * Handles a click on a row's grab text. It fills an OrderReserveBean from the activity's demand
 * (profession, price, memo, id and start date) and from the row entry (nickname and uId). It then
 * opens the reservation screen with that bean and closes the demand activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.bean.DemandAgainstBean;
import com.peltemex.xishiguanjia.bean.OrderReserveBean;
import com.peltemex.xishiguanjia.ui.order.OrderReserveActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;

final class OrderReserveClickListener implements View.OnClickListener {

    private DemandAdapter adapter;
    private DemandAgainstBean demand;

    OrderReserveClickListener(DemandAdapter adapter, DemandAgainstBean demand) {
        this.adapter = adapter;
        this.demand = demand;
    }

    @Override
    public final void onClick(View view) {
        OrderReserveBean orderReserve = new OrderReserveBean();
        orderReserve.setProfession(adapter.activity.demand.getProfession());
        orderReserve.setName(demand.nickname);
        if (adapter.activity.demand.getPrice() != null) {
            adapter.activity.demand.getPrice().toString();
        }
        orderReserve.setPrice(adapter.activity.demand.getPrice());
        orderReserve.setMemo(adapter.activity.demand.getMemo());
        orderReserve.setId(demand.uId);
        orderReserve.setDemandId(adapter.activity.demand.getId());
        // Every reservation built here carries the same fixed ratio text, "20%".
        orderReserve.setRatio("20%");
        // A demand with no start date gets an empty date string instead of a formatted one.
        String startTime = adapter.activity.demand.getStartDate() == null ? ""
                : DateUtils2.formatShortDateTime(adapter.activity.demand.getStartDate());
        orderReserve.setDate(startTime);
        OrderReserveActivity.startForDemand(adapter.activity, orderReserve, true);
        // Finishes the demand activity right after starting the reservation screen, so going back
        // does not return to it.
        adapter.activity.finishActivity();
    }
}
