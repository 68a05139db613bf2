/*
 * Binds the user's order list. Each row shows the order's first picture, title, organizer and
 * nickname, subscribe time, total price, an optional pocket amount and status text. It also has
 * two optional tappable views whose text and visibility follow the order's status, isAgree flag or
 * reference1 and the adapter's mode. Each getView attaches four new listeners bound to that row's
 * order, which send taps to payment, action, detail and user screens; the action listener calls
 * back into cancel and delete, which show a ConfirmDialog whose ok starts the matching task. The
 * context must be an OrderListActivity, since the listeners and dialogs cast it.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * 主要完成我的订单的处理。
 *
 */
public final class OrderListAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can start screens and show dialogs from it.
     */
    Context context;
    // 0 or 1: selects which actions are offered for each order status
    int mode;
    private LayoutInflater inflater;
    private List<OrderListBean> orders;
    
    public OrderListAdapter(Context context, List<OrderListBean> orders, int mode) {
        this.context = context;
        this.orders = orders;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Listeners read mode when they are tapped, so they follow the new value at once. Texts and
     * visibility on rows already shown change only when getView binds them again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            // Each child view is found once here and kept in the holder, which is stored as the
            // row's tag for reuse.
            holder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_order_new,
                    parent, false);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.order_icon);
            holder.title = (TextView) convertView.findViewById(R.id.order_title);
            holder.price = (TextView) convertView.findViewById(R.id.order_price);
            holder.time = (TextView) convertView.findViewById(R.id.order_time);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.address = (TextView) convertView.findViewById(R.id.order_address);
            holder.memo = (TextView) convertView.findViewById(R.id.order_memo);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.order_cancel_button);
            holder.count = (TextView) convertView.findViewById(R.id.order_end_count);
            holder.actionText = (TextView) convertView.findViewById(R.id.order_action_text);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.order_top_layout);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.order_bottom_layout);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        final OrderListBean order = (OrderListBean) getItem(position);
        // Read before the status checks for the user listener; it may be null, which
        // OrderUserClickListener checks.
        final Long uerId = order.toUserId;
        //设置数据的显示隐藏
        if (order.orderStatus.intValue() == 0 && order.isAgree.intValue() == 0) {
            // Each branch sets both views' visibility for modes 0 and 1 because a recycled row
            // still carries the state of the order it showed before. For status 0 with isAgree 0,
            // mode 1 shows both views: the count with remain_date_deposit, which
            // OrderPayClickListener turns into a deposit payment, and the action text that leads
            // to cancellation. Mode 0 hides both.
            if (mode == 0) {
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            } else if (mode == 1) {
                holder.count.setText(context.getString(R.string.remain_date_deposit));
                holder.actionText.setText(context.getString(R.string.order_download_sub));
                holder.count.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 1 && order.isAgree.intValue() == 0) {
            // Status 1 with isAgree 0 shows only the action text; its label differs by mode
            // because a tap opens the judging screen in mode 0 and cancellation in mode 1.
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_join_sub));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_download_sub));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 2 && order.isAgree.intValue() == 1) {
            // Status 2 with isAgree 1 mirrors status 0: in mode 1 the count offers the balance
            // payment and the action text offers cancellation.
            if (mode == 0) {
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            } else if (mode == 1) {
                holder.count.setText(context.getString(R.string.remain_date_balance));
                holder.actionText.setText(context.getString(R.string.order_download_sub));
                holder.count.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 1 && order.isAgree.intValue() == 1) {
            // Status 1 with isAgree 1 is the only case whose count shows in mode 0, where a tap
            // opens the deposit cash screen; mode 1 hides both views.
            if (mode == 0) {
                holder.count.setText(context.getString(R.string.remain_date_appraise));
                holder.count.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.GONE);
            } else if (mode == 1) {
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            }
        } else if (order.orderStatus.intValue() == 7 && order.isAgree.intValue() == 0) {
            // Statuses 7, 9, 10 and 6 with isAgree 0, and 5 with isAgree 1, show the same action
            // text in both modes, matching the delete confirmation the action listener offers for
            // them.
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 7 && order.isAgree.intValue() == 1) {
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 9) {
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 10) {
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 4 && StringUtils.equalsIgnoreCase(order.reference1 , "0")) {
            // Status 4 is split on reference1 compared with "0" and "1" through equalsIgnoreCase;
            // both values show the evaluation action only in mode 1, and any other value falls to
            // the final else.
            if (mode == 0) {
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_appraise_sub));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 4 && StringUtils.equalsIgnoreCase(order.reference1 , "1")) {
            if (mode == 0) {
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_appraise_sub));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 6 && order.isAgree.intValue() == 0) {
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus.intValue() == 5 && order.isAgree.intValue() == 1) {
            if (mode == 0) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.actionText.setText(context.getString(R.string.order_handling_sub_));
                holder.count.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        } else {
            // Any unlisted combination hides both views.
            holder.count.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.GONE);
        }
        
        // New listeners are made on every bind so a recycled row acts on the order it now shows,
        // not the one it was first inflated for.
        holder.actionText.setOnClickListener(new OrderActionClickListener(this, order));
        
        // The pay listener acts only in the cases where the count view was made visible above.
        holder.count.setOnClickListener(new OrderPayClickListener(this, order));
        
        holder.topLayout.setOnClickListener(new OrderDetailClickListener(this, order));
        
        // The bottom area opens the profile for toUserId; a null id makes the tap do nothing.
        holder.bottomLayout.setOnClickListener(new OrderUserClickListener(this, uerId));
        
        // A null amountPocket hides both memo and address. Otherwise memo shows the amount through
        // the money_flag format, and address is only made visible; its text is not set here.
        if (order.amountPocket == null) {
            holder.address.setVisibility(View.GONE);
            holder.memo.setVisibility(View.GONE);
        } else {
            holder.memo.setText(context.getString(R.string.money_flag, CommonUtils.formatInteger(order.amountPocket)));
            holder.memo.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
        }

        // The header line joins team name and nickname with an em dash. For example, team "A" and
        // nickname "B" give "A—B", a blank team gives "B", and a blank nickname gives "A—".
        String organizer = StringUtils.isBlank(order.teamName) ? "" : order.teamName + "\u2014";
        String temps = organizer + (StringUtils.isBlank(order.nickname) ? "" : order.nickname);
        holder.cancelButton.setText(temps);
        holder.title.setText(StringUtils.isBlank(order.getTitle()) ? "" : order.getTitle());
        // The view held in price receives the subscribe time formatted into order_time_and_price
        // with an empty second argument, and the view held in time receives the total price.
        holder.price.setText(context.getString(R.string.order_time_and_price,
                DateUtils2.formatShortDateTime(order.getSubscribe()),""));
        holder.time.setText(context.getString(R.string.money_flag,
                CommonUtils.formatInteger(order.getTotalPrice())));
        holder.status.setText(order.getOrderStatusText(context));

        // getPicsMiddleBig must not return null. Its first entry is loaded into the icon; if the
        // list is empty or the first entry is blank, the default drawable is set instead.
        List<String> pics = order.getPicsMiddleBig();
        String temp = null;
        if (pics.size() > 0) {
            temp = pics.get(0);
        }
        if (StringUtils.isNotBlank(temp)) {
            CommonUtils.loadImageWeak((Activity) context, holder.icon, temp);
        } else {
            holder.icon.setImageResource(R.drawable.img_default_ave_big);
        }
        return convertView;
    }
    
    /**
     * Asks for confirmation before cancelling. The title depends on status 0, 1 or 2, the only
     * statuses the action listener cancels from, and any other status leaves the title null.
     * Confirming runs CancelConfirmListener, which starts CancelOrderTask for this order.
     */
    final void cancel(final OrderListBean order) {
        if (order != null) {
            String title = null;
            if (order.getOrderStatus().intValue() == 0) {
                title = context.getString(R.string.order_cancel_unreserved_title);
            } else if (order.getOrderStatus().intValue() == 1) {
                title = context.getString(R.string.order_cancel_reserved_title);
            } else if (order.getOrderStatus().intValue() == 2) {
                title = context.getString(R.string.order_cancel_unremaining_title);
            }
            // The fragment tag ends in "-cancel" so this dialog can be told apart from the delete
            // one.
            new ConfirmDialog(title, new CancelConfirmListener(this, order))
                    .show(((OrderListActivity) context).getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");
        }
    }

    /**
     * Asks for confirmation before deleting, with one title for every status; confirming runs
     * DeleteConfirmListener, which starts DeleteOrderTask. A null order does nothing, as in
     * cancel.
     */
    final void delete(OrderListBean order) {
        if (order != null) {
            new ConfirmDialog(context.getString(R.string.order_delete_reserved_cancel_title),
                    new DeleteConfirmListener(this, order))
                    .show(((OrderListActivity) context).getSupportFragmentManager(), ConfirmDialog.class.getName() + "-delete");
        }
    }
}
