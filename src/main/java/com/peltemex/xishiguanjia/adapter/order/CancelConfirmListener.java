package com.peltemex.xishiguanjia.adapter.order;

import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class CancelConfirmListener implements OkCallback {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    CancelConfirmListener(OrderListAdapter adapter, OrderListBean order) {
        super();
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void ok() {
        // Runs only after the user confirms. CancelOrderTask gets the adapter and this single
        // order.
        new CancelOrderTask(adapter).execute(new OrderListBean[] {order});
    }
}
