package com.peltemex.xishiguanjia.adapter.order;

import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.dialog.OnConfirmListener;

final class DeleteConfirmListener implements OnConfirmListener {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    DeleteConfirmListener(OrderListAdapter adapter, OrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void ok() {
        // Runs only after the user confirms. The task gets the adapter, a byte argument of 0 and
        // this single order.
        new DeleteOrderTask(adapter, (byte) 0).execute(new OrderListBean[] {order});
    }
}
