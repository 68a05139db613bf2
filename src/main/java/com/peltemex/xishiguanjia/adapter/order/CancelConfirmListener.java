package com.peltemex.xishiguanjia.adapter.order;

import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.dialog.OnConfirmListener;

final class CancelConfirmListener implements OnConfirmListener {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    CancelConfirmListener(OrderListAdapter adapter, OrderListBean order) {
        super();
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void ok() {
        // Runs only after the user confirms. CancelOrderTask gets the adapter, a byte argument of
        // 0 and this single order.
        new CancelOrderTask(adapter, (byte) 0).execute(new OrderListBean[] {order});
    }
}
