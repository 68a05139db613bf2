/*
 * Groups references to one order row's image view, nine text views and two relative layouts under
 * a single object.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderViewHolder {
	ImageView icon;
	TextView title;
	TextView memo;
	TextView time;
	TextView address;
	TextView status;
	TextView count;
	TextView price;
	TextView cancelButton;
	TextView actionText;
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;

	OrderViewHolder(OrderListAdapter adapter) {}
}
