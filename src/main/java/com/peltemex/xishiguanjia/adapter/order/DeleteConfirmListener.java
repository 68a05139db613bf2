package com.peltemex.xishiguanjia.adapter.order;

import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class DeleteConfirmListener implements OkCallback {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    DeleteConfirmListener(OrderListAdapter adapter, OrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void ok() {
        // Runs only after the user confirms. The task gets the adapter and this single order.
        new DeleteOrderTask(adapter).execute(new OrderListBean[] {order});
    }
}
