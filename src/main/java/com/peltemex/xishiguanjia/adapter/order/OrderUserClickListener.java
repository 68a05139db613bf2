/*
 * Opens the profile screen for the user id it was given, the order's toUserId, when a row's bottom
 * area is tapped, through an intent built from that id.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class OrderUserClickListener implements View.OnClickListener {

    private OrderListAdapter adapter;
    private Long userId;
    
    OrderUserClickListener(OrderListAdapter adapter, Long userId) {
        this.adapter = adapter;
        this.userId = userId;
    }
    
    @Override
    public final void onClick(View v) {
        // A null id makes the tap do nothing.
        if (userId != null) {
        	Intent intent = PersonalInfomationActivity.createUserIdIntent(userId);
        	adapter.context.startActivity(intent);
        }
    }
}
