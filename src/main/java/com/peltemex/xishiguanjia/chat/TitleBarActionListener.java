/*
 * Wires the pick screen's title bar: the left button leaves with the exit animation, and the right
 * button submits the chosen members through submitNewMembers.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class TitleBarActionListener
    implements TitleBarClickListener
{
    private GroupPickContactsActivity activity;
 
    TitleBarActionListener(GroupPickContactsActivity groupPickContactsActivity) {
        activity = groupPickContactsActivity;
    }
    
    @Override
    public final void onLeftClick() {
        activity.finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {
        activity.submitNewMembers();
    }
}
