/*
 * Handles a tap on an order row's count view by opening a payment screen and then finishing the
 * list screen. Status 0 with isAgree 0 in mode 1 opens the deposit payment, status 2 with isAgree
 * 1 in mode 1 the remaining payment, and status 1 with isAgree 1 in mode 0 the deposit cash
 * screen; any other combination does nothing. Each screen gets a new OrderBean holding only the
 * order id and an AssembleBean holding only the assemble id.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.view.View;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.order.OrderDepositCashActivity;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;
import com.peltemex.xishiguanjia.ui.order.OrderRemainingPaymentAcitvity;
import com.peltemex.xishiguanjia.ui.order.OrderReservePaymentActivity;

final class OrderPayClickListener implements View.OnClickListener {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    OrderPayClickListener(OrderListAdapter adapter, OrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void onClick(View v) {
        // These are exactly the cases in which OrderListAdapter shows the count view.
        if (order.orderStatus.intValue() == 0 && order.isAgree.intValue() == 0) {
            if (adapter.mode == 1) {
                //支付--定金
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                AssembleBean assemble = new AssembleBean();
                assemble.setId(order.getAssembleId());
                // The list screen is finished right after the next one is started, so the
                // adapter's context must be an OrderListActivity.
                OrderReservePaymentActivity.start5((OrderListActivity) adapter.context, orderBean, assemble);
            	((OrderListActivity) adapter.context).finish();
            }
        } else if (order.orderStatus.intValue() == 2 && order.isAgree.intValue() == 1) {
            if (adapter.mode == 1) {
                //支付--尾款
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                AssembleBean assemble = new AssembleBean();
                assemble.setId(order.getAssembleId());
                OrderRemainingPaymentAcitvity.launch((OrderListActivity) adapter.context, orderBean, assemble);
            	((OrderListActivity) adapter.context).finish();
            }
        } else if (order.orderStatus.intValue() == 1 && order.isAgree.intValue() == 1) {
            if (adapter.mode == 0) {
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                AssembleBean assemble = new AssembleBean();
                assemble.setId(order.getAssembleId());
                OrderDepositCashActivity.start4((OrderListActivity) adapter.context, orderBean, assemble);
            	((OrderListActivity) adapter.context).finish();
            }
        }
    }
}
