package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.service.FriendChangeService;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.MessageActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The contacts, as far as they run before the local database (see the README's limits): the page, the
 * invitation of friends, and the friend-change notices that the chat server pushes. */
public class ContactJobsTest extends JobsTest {

    @Test
    public void theSelfCentreOpensTheContactsWhoseInvitationSharesTheBusinessCard() {
        ActivityController<MainActivity> main = chatLoggedIn("13800000001", "secret1", "小王");
        main.get().findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.get().findViewById(R.id.layout_message).performClick();
        Intent intent = assertStarted(MessageActivity.class, next());
        assertEquals(1, intent.getIntExtra("index", 0));
        MessageActivity messages = (MessageActivity) start(intent);
        idle();
        ContactlistFragment contacts = null;
        for (Fragment page : messages.getSupportFragmentManager().getFragments()) {
            if (page instanceof ContactlistFragment) {
                contacts = (ContactlistFragment) page;
            }
        }
        // the friends come from the local database: none here
        assertEquals(0, contacts.adapter.getCount());

        contacts.getView().findViewById(R.id.rl_new_friends).performClick();
        // the invitation sheet opens once the user's card has loaded
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.wechat)));
        // the business card's text goes out by WeChat, which reports it shared
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        Notification shared = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("分享分享成功", shadowOf(shared).getContentTitle());
    }

    @Test
    public void aFriendChangeNoticeGoesToTheFriendChangeService() {
        chatLoggedIn("13800000001", "secret1", "小王");
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        notice.setFrom("admin");
        notice.addBody(new CmdMessageBody("friend#add"));
        notice.setAttribute("name", "13800000002");
        EMChatManager.getInstance().deliverIncomingMessage(notice);
        idle();
        Intent service = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.getComponent().getClassName().equals(FriendChangeService.class.getName())) {
                service = started;
            }
        }
        assertEquals("com.peltemex.xishiguanjia.friend.add", service.getAction());
        assertEquals("13800000002", ((EMMessage) service.getParcelableExtra("message")).getStringAttribute("name", null));
    }

    /** Taps the item of the sheet's grid that shows the text. */
    private static boolean pick(View view, String text) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                if (text.equals(((TextView) item).getText().toString())) {
                    return grid.performItemClick(item, i, grid.getAdapter().getItemId(i));
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pick(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
