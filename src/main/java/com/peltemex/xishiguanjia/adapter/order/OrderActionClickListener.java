/*
 * Handles a tap on an order row's action text. What happens depends on the order's status, its
 * isAgree flag or reference1, and the adapter's mode: it asks to cancel, asks to delete, opens
 * OrderJudgeActivity, or opens the evaluation writer. Branches are tried top down and the first
 * match wins; combinations not listed, and modes other than 0 and 1, do nothing. The cases match
 * those in which OrderListAdapter.getView makes the action text visible, and the adapter's context
 * must be an OrderListActivity for the casts.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.view.View;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.ui.order.EvaluateWriteActivity;
import com.peltemex.xishiguanjia.ui.order.OrderJudgeActivity;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class OrderActionClickListener implements View.OnClickListener {

    private OrderListAdapter adapter;
    private OrderListBean order;
    
    OrderActionClickListener(OrderListAdapter adapter, OrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }
    
    @Override
    public final void onClick(View v) {
        // orderStatus is unboxed on every test, and isAgree on the tests that reach it, so a null
        // value in either throws a NullPointerException.
        if (order.orderStatus.intValue() == 0 && order.isAgree.intValue() == 0) {
            // Status 0 with isAgree 0, like status 2 with isAgree 1 further down, can only be
            // cancelled, and only in mode 1.
            if (adapter.mode == 1) {
                //取消
                adapter.cancel(order);
            }
        } else if (order.orderStatus.intValue() == 1 && order.isAgree.intValue() == 0) {
            // Status 1 with isAgree 0: mode 0 opens the judging screen for this order, and mode 1
            // offers cancellation.
            if (adapter.mode == 0) {
            	OrderJudgeActivity.start((OrderListActivity) adapter.context, order);
            } else if (adapter.mode == 1) {
                //取消
                adapter.cancel(order);
            }
        } else if (order.orderStatus.intValue() == 2 && order.isAgree.intValue() == 1) {
            if (adapter.mode == 1) {
                //取消
                adapter.cancel(order);
            }
        } else if (order.orderStatus.intValue() == 7 && order.isAgree.intValue() == 0) {
            // Statuses 7, 9, 10 and 6 with isAgree 0, and 5 with isAgree 1, offer deletion in both
            // modes; statuses 9 and 10 match whatever isAgree holds.
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        } else if (order.orderStatus.intValue() == 7 && order.isAgree.intValue() == 1) {
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        } else if (order.orderStatus.intValue() == 9) {
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        } else if (order.orderStatus.intValue() == 10) {
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        } else if (order.orderStatus.intValue() == 4 && StringUtils.equalsIgnoreCase(order.reference1 , "0")) {
            // Status 4 is matched by comparing reference1 with "0" or "1" through
            // equalsIgnoreCase; any other value falls through every branch and nothing happens. In
            // mode 1, only the id, assemble nickname, team name and total price are copied into a
            // new OrderBean, and only the assemble id and title into an AssembleBean. The
            // evaluation screen is then started and the list screen finishes.
            if (adapter.mode == 1) {
                //评价
                OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                orderBean.assembleNickName = order.nickname;
                orderBean.teamName = order.teamName;
                orderBean.setTotalPrice(order.totalPrice);
                AssembleBean assemble = new AssembleBean();
                assemble.setId(order.getAssembleId());
                assemble.setTitle(order.getTitle());
                EvaluateWriteActivity.start((OrderListActivity) adapter.context, orderBean, assemble);
            	((OrderListActivity) adapter.context).finish();
            }
        } else if (order.orderStatus.intValue() == 4 && StringUtils.equalsIgnoreCase(order.reference1 , "1")) {
            if (adapter.mode == 1) {
                //评价
            	OrderBean orderBean = new OrderBean();
                orderBean.setId(order.getId());
                orderBean.assembleNickName = order.nickname;
                orderBean.teamName = order.teamName;
                orderBean.setTotalPrice(order.totalPrice);
                AssembleBean assemble = new AssembleBean();
                assemble.setId(order.getAssembleId());
                assemble.setTitle(order.getTitle());
                EvaluateWriteActivity.start((OrderListActivity) adapter.context, orderBean, assemble);
            	((OrderListActivity) adapter.context).finish();
            }
        } else if (order.orderStatus.intValue() == 6 && order.isAgree.intValue() == 0) {
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        } else if (order.orderStatus.intValue() == 5 && order.isAgree.intValue() == 1) {
            if (adapter.mode == 0) {
                //删除
                adapter.delete(order);
            } else if (adapter.mode == 1) {
                //删除
                adapter.delete(order);
            }
        }
    }
}
