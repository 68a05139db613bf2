/*
 * Opens the profile screen of the user who posted a message, built from the message's user id and
 * started from the adapter's activity.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class MessageProfileClickListener implements View.OnClickListener {

    private TeamMessageAdapter adapter;
    private MessageBeanV2 messageBean;

    MessageProfileClickListener(TeamMessageAdapter adapter, MessageBeanV2 messageBean) {
        this.adapter = adapter;
        this.messageBean = messageBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = PersonalInfomationActivity.createUserIdIntent(messageBean.getUserId());
        Activity activity = adapter.activity;
        activity.startActivity(intent);
        // This call must follow startActivity. It replaces the default transition with a slide in
        // from the right while the current screen slides out to the left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
