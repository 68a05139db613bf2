/*
 * Runs the chat side of the app. Incoming messages raise the main screen's badge and fill the
 * conversation list, opening a chat clears its unread count, and a message arriving in the
 * background posts a notification. Service-account messages open a screen chosen by their msgType.
 * The last test follows the heart-beat alarm and the two keep-alive services, each of which logs
 * the chat in again after a logout. Messages enter through deliverIncomingMessage followed by
 * idle, so the listeners run before the assertions.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.alarm.HeartBeatScheduler;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.service.HeartBeatService;
import com.peltemex.xishiguanjia.service.ProtectService1;
import com.peltemex.xishiguanjia.service.ProtectService2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import server.Users;

/** Messages: the conversations and their unread counts, the main screen's badge, the service account, and the
 * services that keep the chat logged in. */
public class MessageJobsTest extends JobsTest {

    @Test
    public void conversationsShowTheirLastMessageAndUnreadCountWhichOpeningClears() {
        ActivityController<MainActivity> main = chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        Users.User third = user("13800000003", "老张");
        // Two messages from 小李 and one from 老张 make three unread in all, hence the badge of 3.
        from(other, "在吗");
        from(third, "明天见");
        from(other, "方案发你了");

        // The main screen's first fragment holds the badge and the message button.
        View square = main.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("3", text(square, R.id.message_badge));
        square.findViewById(R.id.message).performClick();
        MessageActivity messages = (MessageActivity) start(assertStarted(MessageActivity.class, next()));
        idle();
        ListView rows = (ListView) messages.chatHistoryFragment.getView().findViewById(R.id.list);
        // the service account first, then the latest conversation
        assertEquals(3, rows.getChildCount());
        assertEquals("小李", text(rows.getChildAt(1), R.id.name));
        assertEquals("方案发你了", text(rows.getChildAt(1), R.id.message));
        // 小李 sent the latest message, so its row comes right after the service account, with its
        // two unread.
        assertEquals("2", text(rows.getChildAt(1), R.id.unread_msg_number));
        assertEquals("老张", text(rows.getChildAt(2), R.id.name));
        assertEquals("1", text(rows.getChildAt(2), R.id.unread_msg_number));

        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent chat = assertStarted(ChatActivity.class, next());
        assertEquals(other.name, chat.getStringExtra("userId"));
        // Running the chat screen through its lifecycle marks 小李's messages read, and refresh then
        // redraws the list.
        Robolectric.buildActivity(ChatActivity.class, chat).setup().pause().stop().destroy();
        messages.chatHistoryFragment.refresh();
        idle();
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.unread_msg_number).getVisibility());
        main.pause().resume();
        // Resuming the main screen recounts the badge: 3 unread minus 小李's 2 leaves 1.
        assertEquals("1", text(square, R.id.message_badge));
    }

    @Test
    public void aMessageWhileTheAppIsInTheBackgroundIsNotifiedAndItsTapOpensTheChat() {
        ActivityController<MainActivity> main = chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        // Back on the main screen moves the app to the back: the main screen stops, and stays
        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With the main screen stopped, the next message counts as arriving in the background.
        main.pause().stop();
        from(other, "在吗");

        View square = main.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("1", text(square, R.id.message_badge));
        Notification notification = awaitNotification(app.getString(R.string.chat_notification_title_normal));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(other.name, tap.getStringExtra("userId"));
        assertEquals(1, tap.getIntExtra("chatType", 0));
    }

    @Test
    public void theServiceAccountListsItsMessagesWhoseTapOpensWhatTheirTypeSays() {
        ActivityController<MainActivity> main = chatLoggedIn("13800000001", "secret1", "小王");
        // a type that a newer version of the app sends shows as a plain message
        admin(12, "新功能上线", null, null);
        admin(0, "活动通知", "http://127.0.0.1/activity.html", null);
        admin(2, "精选分享", null, 15);
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        idle();
        ListView history = (ListView) messages.get().chatHistoryFragment.getView().findViewById(R.id.list);
        // the service account is not among the conversations
        assertEquals(1, history.getChildCount());
        // The only row is the service account's entry, and its tap opens the account's message
        // list.
        history.performItemClick(history.getChildAt(0), 0, 0);
        ActivityController<AppServiceAccountActivity> account = Robolectric.buildActivity(AppServiceAccountActivity.class,
                assertStarted(AppServiceAccountActivity.class, next())).setup();
        ListView rows = (ListView) account.get().findViewById(R.id.listview);
        idle();
        // the latest first
        assertEquals("精选分享", text(rows.getChildAt(0), R.id.message_title));
        assertEquals("活动通知", text(rows.getChildAt(1), R.id.message_title));
        // a tap on a message's text or title opens what its type says
        touch(rows, "精选分享，点击查看");
        assertEquals(15L, assertStarted(BrowserShareActivityV2.class, next()).getLongExtra("shareId", -1));
        touch(rows, "活动通知");
        assertEquals("http://127.0.0.1/activity.html", assertStarted(BrowserWebActivity.class, next()).getStringExtra("url"));
        // back from the page, the list shows its messages again
        account.pause().stop().restart().start().resume();
        idle();
        assertEquals("新功能上线", text(rows.getChildAt(2), R.id.message_title));
        assertEquals("新功能上线，点击查看", text(rows.getChildAt(2), R.id.message_text));
        // Viewing the account's list leaves its "admin" conversation with no unread messages.
        assertEquals(0, EMChatManager.getInstance().getConversation("admin").getUnreadMsgCount());

        // in the background, a service message is announced; its tap opens the demand that it names
        account.pause().stop().destroy();
        messages.pause().stop().destroy();
        main.pause().stop();
        // Type 7 with id 42 names a demand, and with every screen stopped it is announced as a
        // notification.
        admin(7, "新的需求", null, 42);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("新的需求", shadowOf(notification).getContentTitle());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BrowserDemandActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(42L, tap.getLongExtra("demandId", -1));
    }

    @Test
    public void theHeartBeatAndTheKeepAlivePairLogTheChatInAgain() {
        loggedIn("13800000001", "secret1", "小王");
        // Clears the scheduler's static instance so starting the main screen schedules the alarm
        // again instead of keeping one from an earlier test.
        ReflectionHelpers.setStaticField(HeartBeatScheduler.class, "instance", null);
        start(new Intent(app, MainActivity.class));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 300000 ms is one heart beat every five minutes.
        assertEquals(300000L, alarm.interval);
        assertEquals(new ComponentName(app, ProtectService1.class), shadowOf(app).peekNextStartedService().getComponent());
        // Firing the alarm asks for the heart-beat service, which runService then runs.
        alarms.fireAlarm(alarm);
        runService(HeartBeatService.class);
        assertLoggedIn();

        // the system ends the chat; the keep-alive pair starts each other and logs the chat in again
        EMChatManager.getInstance().logout(false);
        runService(ProtectService1.class);
        assertLoggedIn();
        assertStartedService(ProtectService2.class);
        EMChatManager.getInstance().logout(false);
        // The service is only created here, and creation alone is enough for it to ask for
        // ProtectService1.
        ProtectService2 second = Robolectric.buildService(ProtectService2.class).create().get();
        assertStartedService(ProtectService1.class);
        // The memory-trim callback at level 0 is what logs the chat in again here.
        second.onTrimMemory(0);
        assertLoggedIn();

        // the heart beat's broadcast starts it too
        app.sendBroadcast(new Intent("com.peltemex.xishiguanjia.heart.beat"));
        idle();
        assertStartedService(HeartBeatService.class);
    }

    private void assertLoggedIn() {
        // Logging in finishes asynchronously, so this waits for the connection before checking the
        // user.
        idleUntil(EMChatManager.getInstance()::isConnected);
        // The chat account is the phone number given at login.
        assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
    }

    /** Asserts that the service was asked to start since the last such check. */
    private void assertStartedService(Class<?> service) {
        boolean started = false;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // A match anywhere among the recorded starts counts, whatever their order.
            started |= intent.getComponent().getClassName().equals(service.getName());
        }
        // Clearing after each check limits the next check to starts made after it.
        shadowOf(app).clearStartedServices();
        assertTrue(service.getName(), started);
    }

    /** A message of the service account ("admin") of a type, as the server sends it. */
    private static void admin(int type, String title, String url, Integer id) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("admin");
        message.setAttribute("msgType", type);
        message.setAttribute("title", title);
        // The shown text is the title followed by "，点击查看", which the tests tap or compare.
        message.setAttribute("content", title + "，点击查看");
        if (url != null) {
            message.setAttribute("url", url);
        }
        if (id != null) {
            // A share message (type 2) carries its id as shareId, and every other type carries it
            // as id.
            message.setAttribute(type == 2 ? "shareId" : "id", id);
        }
        EMChatManager.getInstance().deliverIncomingMessage(message);
        // Lets the chat listeners handle the message before the caller asserts.
        idle();
    }
}
