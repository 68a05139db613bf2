package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.Fragment;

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
        shareTo(R.string.wechat);
        // the business card's text goes out by WeChat, which reports it shared
        idleUntil(() -> !notifications().getAllNotifications().isEmpty());
        Notification shared = notifications().getAllNotifications().get(0);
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
}
