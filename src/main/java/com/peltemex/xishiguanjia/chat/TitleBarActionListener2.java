/*
 * Title bar listener for the chat screen: the left button runs the activity's back handling and
 * the right button does nothing.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class TitleBarActionListener2 implements TitleBarClickListener {
    private ChatActivity activity;
    
    TitleBarActionListener2(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }

    @Override
    public final void onRightClick() {
	
    }

    @Override
    public final void onLeftClick() {
	activity.handleBack();
    }
}
