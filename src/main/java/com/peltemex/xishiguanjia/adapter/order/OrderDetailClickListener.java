/*
 * Handles a tap on an order row's top area. An order with status 1 and isAgree 0 seen in mode 0
 * opens OrderJudgeActivity, as the action text does; every other order opens the detail screen
 * from its list bean.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.view.View;

import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.order.OrderDetailInfoAcitvity;
import com.peltemex.xishiguanjia.ui.order.OrderJudgeActivity;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;

final class OrderDetailClickListener implements View.OnClickListener {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    OrderDetailClickListener(OrderListAdapter adapter, OrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void onClick(View v) {
        // The adapter's context is cast to OrderListActivity on both paths.
        if (order.getOrderStatus().intValue() == 1 && order.getIsAgree().intValue() == 0 && adapter.mode == 0) {
            OrderJudgeActivity.start((OrderListActivity) adapter.context, order);
        } else {
            //跳转到详情界面
            OrderDetailInfoAcitvity.startWithListBean((OrderListActivity) adapter.context, order);
        }
    }
}
