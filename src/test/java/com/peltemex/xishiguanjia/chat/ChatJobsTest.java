/*
 * Drives the one-to-one chat screen as a logged-in user would, against the test server and the
 * chat SDK that the tests run with. Each test logs in, registers the other party on the server,
 * opens the chat through open() and then checks the messages the SDK's conversation holds and the
 * rows the message list shows. Screens that the chat starts are either run for real and their
 * results handed back with receiveResult, or answered directly. menu() and emojiGrid() are the
 * shared steps for the long-press menu and the smiley picker.
 */
package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Users;

/** Chat with a user, opened as a profile opens it: what is sent and received shows in the conversation. */
public class ChatJobsTest extends JobsTest {


    /**
     * Runs after each test so that a location set by one test cannot reach the next test's map
     * screen.
     */
    @After
    public void forgetThePlace() {
        System.clearProperty("baidu.location");
    }

    @Test
    public void textEmojiVoicePictureLocationAndFileAreSentAndShown() throws Exception {
        // Each test starts from a fresh login and a freshly registered other party, so the
        // conversation is empty when the chat opens.
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        ChatActivity chat = open(other);
        // The title shows the nickname that open() passes in, not the phone number the chat is
        // keyed by.
        assertEquals("小李", text(chat.titleBar, R.id.common_header_middle_text));

        type(chat, R.id.et_sendmessage, "你好[微笑]");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        // An empty input after the send is the sign that the text left the box. The message itself
        // is checked at the end.
        assertEquals("", text(chat, R.id.et_sendmessage));

        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        // the smileys' pictures load in the background
        idleUntil(() -> emojiGrid(chat.emojiContainer) != null
                && emojiGrid(chat.emojiContainer).getAdapter() != null);
        GridView emoji = emojiGrid(chat.emojiContainer);
        // Tapping the first smiley writes its bracketed code into the input, not a picture. The
        // check at the end requires it to match \[.+\].
        row(emoji, 0).performClick();
        String smiley = text(chat, R.id.et_sendmessage);
        chat.findViewById(R.id.btn_send).performClick();

        // the device has an SD card for the recordings
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is pointed under the app's files directory so that the recorder's file
        // path can be created and written here.
        ShadowEnvironment.setExternalStorageDirectory(new File(app.getFilesDir(), "sdcard").toPath());
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // The press must come before getVoiceFilePath below, since the test expects the recording
        // to have a path once the press has been dispatched.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone writes the recording
        try (FileOutputStream out = new FileOutputStream(chat.voiceRecorder.getVoiceFilePath())) {
            // Five bytes that begin like an AMR header, so the recording file is not empty when
            // the release is handled.
            out.write(new byte[] {'#', '!', 'A', 'M', 'R'});
        }
        // Holding for 1100 ms is what makes the voice message's length come out as "1" and the row
        // read 1". A shorter hold would change both checks.
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));

        // the image selector (which cannot run here) hands back the picked picture's path
        chat.findViewById(R.id.btn_picture).performClick();
        // The selector's intent is kept because receiveResult matches the answer to the request
        // that started it.
        Intent selector = assertStarted(MultiImageSelectorActivity.class, next());
        File picture = picture(new File(app.getCacheDir(), "picked.jpg"));
        shadowOf(chat).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture.getPath()))));

        // The address the test expects to be sent is the last comma-separated field of this value.
        System.setProperty("baidu.location", "39.9100,116.4000,北京市,北京市,东城区,东长安街,北京市东城区东长安街");
        chat.findViewById(R.id.btn_location).performClick();
        Intent pick = assertStarted(BaiduMapActivityV2.class, next());
        ActivityController<BaiduMapActivityV2> mapScreen = Robolectric.buildActivity(BaiduMapActivityV2.class, pick);
        BaiduMapActivityV2 map = mapScreen.get();
        // Without a calling activity the map screen's setResult would have no caller to go to. It
        // is set before setup so that it is in place when the map screen starts.
        shadowOf(map).setCallingActivity(chat.getComponentName());
        mapScreen.setup();
        idle();
        // The right-hand title action confirms the place. Its result code and intent are then
        // passed to the chat as if the map had returned.
        map.onRightClick();
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        File file = new File(app.getCacheDir(), "报价单.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("婚礼报价".getBytes("UTF-8"));
        }
        chat.findViewById(R.id.btn_file).performClick();
        // The file button asks the system for any content. The answer is a file: Uri to the text
        // written just above.
        Intent getContent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        shadowOf(chat).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

        // The conversation is keyed by the other party's name. Its messages keep the order they
        // were sent: text, smiley, voice, picture, location, file, which gives the indices 0 to 5
        // used below.
        List<EMMessage> sent = EMChatManager.getInstance().getConversation(other.name).getAllMessages();
        assertEquals(6, sent.size());
        assertEquals("你好[微笑]", sent.get(0).getStringAttribute("content", null));
        assertTrue(smiley.matches("\\[.+\\]"));
        assertEquals(smiley, sent.get(1).getStringAttribute("content", null));
        assertEquals(EMMessage.Type.VOICE, sent.get(2).getType());
        assertEquals("1", sent.get(2).getStringAttribute("length", null));
        assertEquals(picture.getPath(), ((FileMessageBody) sent.get(3).getBody()).getLocalUrl());
        assertEquals("北京市东城区东长安街", ((LocationMessageBody) sent.get(4).getBody()).getAddress());
        assertEquals(file.getPath(), ((FileMessageBody) sent.get(5).getBody()).getLocalUrl());
        // Every message, whatever its type, goes to the other party and carries the sender's
        // nickname as an attribute.
        for (EMMessage message : sent) {
            assertEquals(other.name, message.getTo());
            assertEquals("小王", message.getStringAttribute("userNickName", null));
        }

        ListView rows = chat.messageList;
        // The list shows the same six messages in the same order, so row indices match the message
        // indices above.
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("你好[微笑]", text(row(chat.messageList, 0), R.id.tv_chatcontent));
        assertEquals("1\"", text(row(chat.messageList, 2), R.id.tv_length));
        assertEquals(View.VISIBLE, row(chat.messageList, 3).findViewById(R.id.iv_sendPicture).getVisibility());
        // Location and file rows are shown as text with a bracketed prefix before the address or
        // file name.
        assertEquals("[位置]北京市东城区东长安街", text(row(chat.messageList, 4), R.id.tv_chatcontent));
        assertEquals("[文件]报价单.txt", text(row(chat.messageList, 5), R.id.tv_chatcontent));
    }

    @Test
    public void aReceivedMessageShowsAndIsReadBothWays() throws Exception {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        ChatActivity chat = open(other);
        type(chat, R.id.et_sendmessage, "在吗");
        chat.findViewById(R.id.btn_send).performClick();

        EMMessage received = from(other, "在的");
        idle();
        // Two rows: the text sent just before and the message received, in that order.
        assertEquals(2, chat.messageList.getChildCount());
        assertEquals("在的", text(chat.messageList.getChildAt(1), R.id.tv_chatcontent));
        // shown in the open chat: read, with the read receipt sent, and no notification
        assertTrue(received.isAcked);
        assertEquals(0, notifications().size());

        EMMessage sent = EMChatManager.getInstance().getConversation(other.name).getAllMessages().get(0);
        // Acknowledging the first sent message is what turns on its read label in row 0.
        EMChatManager.getInstance().deliverAck(other.name, sent.getMsgId());
        idle();
        View ack = chat.messageList.getChildAt(0).findViewById(R.id.tv_ack);
        assertEquals(View.VISIBLE, ack.getVisibility());
        assertEquals("已读", text(ack));
    }

    @Test
    public void aStrangersChatOffersAFriendRequestAndTheBlackListAndSendsNoEmptyText() throws Exception {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User me = server.users().findByName("13800000001");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        ChatActivity chat = open(other);
        idle();
        // The other party is not among the local friends, so the chat opens with the more panel
        // showing.
        assertEquals(View.VISIBLE, chat.morePanel.getVisibility());

        // an empty text has no send button, and blanks are not sent
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        type(chat, R.id.et_sendmessage, "   ");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(0, EMChatManager.getInstance().getConversation(other.name).getAllMessages().size());

        chat.findViewById(R.id.chat_add_contact_btn).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        // the server takes the request; the local database, whose name the code hides, can't be opened
        assertToast(app.getString(R.string.message_ack_failed));
        assertTrue(server.friends().areFriends(me, other));
        chat.findViewById(R.id.chat_add_black_btn).performClick();
        assertToast(app.getString(R.string.user_black_list_add_success));
        assertTrue(server.friends().isBlack(me, other.name));

        // a user that the server does not know: neither request goes through
        chat = (ChatActivity) start(new Intent(app, ChatActivity.class).putExtra("userId", "13899999999"));
        idle();
        chat.findViewById(R.id.chat_add_contact_btn).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        assertToast(app.getString(R.string.message_ack_failed));
        chat.findViewById(R.id.chat_add_black_btn).performClick();
        assertToast(app.getString(R.string.user_black_list_add_failed));
        // The black-list request for the unknown number leaves nothing on the server.
        assertFalse(server.friends().isBlack(me, "13899999999"));
    }

    @Test
    public void aLongPressedMessageIsCopiedDeletedAndForwarded() throws Exception {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        Users.User third = server.users().register("13800000003", CommonUtils.md5("secret3"), "老张");
        ChatActivity chat = open(other);
        // Two texts are sent, so row 0 holds the first and row 1 the second.
        for (String text : new String[] {"第一条", "第二条"}) {
            type(chat, R.id.et_sendmessage, text);
            chat.findViewById(R.id.btn_send).performClick();
        }

        menu(chat, 0, "复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clipboard.getText().toString());

        // Deleting row 1 leaves one message in both the conversation and the adapter, so the
        // forward below uses row 0 again.
        menu(chat, 1, "删除");
        EMConversation conversation = EMChatManager.getInstance().getConversation(other.name);
        assertEquals(1, conversation.getAllMessages().size());
        assertEquals(1, chat.messageList.getAdapter().getCount());

        // the friends whom the local database would list (see the README's limits)
        UserEntity friend = new UserEntity();
        friend.name = third.name;
        friend.nickname = "老张";
        // Putting the third user into the application's user map makes him the one friend that the
        // forward screen lists.
        BaseApplication.getInstance().getUsers().put(friend.name, friend);
        menu(chat, 0, "转发");
        ForwardMessageActivity forward = (ForwardMessageActivity) start(assertStarted(ForwardMessageActivity.class, next()));
        // Position 1 is the third user's row, as the confirmation text naming him shows.
        forward.listView.performItemClick(null, 1, 1);
        Intent confirm = assertStarted(AlertDialog.class, next());
        assertEquals(app.getString(R.string.confirm_forward_to, "老张"), confirm.getStringExtra("msg"));
        // An OK from the confirmation makes the forward screen open a chat with the chosen friend
        // rather than send directly.
        shadowOf(forward).receiveResult(confirm, Activity.RESULT_OK, null);
        Intent toThird = assertStarted(ChatActivity.class, next());
        assertEquals(third.name, toThird.getStringExtra("userId"));
        // Once that chat has started, the third user's conversation holds one copy of the
        // forwarded text.
        start(toThird);
        List<EMMessage> forwarded = EMChatManager.getInstance().getConversation(third.name).getAllMessages();
        assertEquals(1, forwarded.size());
        assertEquals("第一条", forwarded.get(0).getStringAttribute("content", null));
    }

    @Test
    public void aReceivedFileOpensOnceDownloadedAndAPictureFullScreen() throws Exception {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        // the files as the chat server keeps them
        File storage = new File(app.getFilesDir(), "easemob/storage");
        try (FileOutputStream out = new FileOutputStream(new File(storage, "方案.txt"))) {
            out.write("婚礼方案".getBytes("UTF-8"));
        }
        picture(new File(storage, "合影.jpg"));
        File local = new File(app.getFilesDir(), "chat/方案.txt");
        // The received file's body points at a local path that does not exist yet, so opening it
        // has to go through the download screen.
        EMMessage file = EMMessage.createReceiveMessage(EMMessage.Type.FILE);
        file.setFrom(other.name);
        file.addBody(new FileMessageBody(local.getPath(), "方案.txt", null));
        EMChatManager.getInstance().deliverIncomingMessage(file);
        idle();
        EMMessage image = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        image.setFrom(other.name);
        image.addBody(new FileMessageBody(new File(app.getFilesDir(), "chat/合影.jpg").getPath(), "合影.jpg", null));
        EMChatManager.getInstance().deliverIncomingMessage(image);
        idle();

        // The chat is opened only after both messages have arrived, so they are loaded as history
        // in rows 0 and 1.
        ChatActivity chat = open(other);
        idle();
        TextView fileRow = (TextView) chat.messageList.getChildAt(0).findViewById(R.id.tv_chatcontent);
        assertEquals("[文件]方案.txt", fileRow.getText().toString());
        fileRow.performClick();
        // Once the download screen has fetched the file, it starts a viewer for the local copy and
        // finishes itself.
        Activity download = start(assertStarted(ShowNormalFileActivity.class, next()));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(local), view.getData());
        // The downloaded bytes equal the server's copy written at the start.
        assertEquals("婚礼方案", new String(java.nio.file.Files.readAllBytes(local.toPath()), "UTF-8"));
        assertTrue(download.isFinishing());

        // the thumbnail shows, and a tap opens the picture
        View thumbnail = chat.messageList.getChildAt(1).findViewById(R.id.iv_sendPicture);
        // The thumbnail gets its click listener only after its picture has loaded, so tapping it
        // any earlier would start nothing.
        idleUntil(thumbnail::hasOnClickListeners);
        thumbnail.performClick();
        Intent big = assertStarted(ShowBigImage.class, next());
        ShowBigImage shown = (ShowBigImage) start(big);
        // the picture loads in the background
        idleUntil(() -> shown.imageView.getDrawable() != null);
        assertTrue(shown.imageView.getDrawable() != null);
        // Opening the full picture marks the image message as read.
        assertTrue(image.isAcked);
    }

    /** Long-presses the message at the position and picks the action of its menu; the chat gets the answer. */
    private void menu(ChatActivity chat, int position, String action) {
        // The long press has to land on the content view; the menu opens from that view.
        row(chat.messageList, position).findViewById(R.id.tv_chatcontent).performLongClick();
        Intent intent = assertStarted(ContextMenu.class, next());
        Activity menu = start(intent);
        // The action is picked by its label text. The menu's result is then handed back to the
        // chat against the intent that started the menu.
        click(menu.getWindow().getDecorView(), action);
        shadowOf(chat).receiveResult(intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        idle();
    }

    /** The chat as a profile opens it. */
    ChatActivity open(Users.User user) {
        // chatType 1 is the one-to-one chat, as opposed to the 2 the group tests pass. The
        // nickname comes from the server user's nickName field.
        return (ChatActivity) start(new Intent(app, ChatActivity.class).putExtra("chatType", 1)
                .putExtra("userId", user.name).putExtra("nickname", user.field("nickName")));
    }

    /** The grid of the smiley picker's shown page. */
    private static GridView emojiGrid(View view) {
        // The search is depth-first, returns the first grid that is shown, and skips grids that
        // exist but are hidden. It returns null when there is none.
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView grid = emojiGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
