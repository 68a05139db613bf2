package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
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
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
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

    @After
    public void forgetThePlace() {
        System.clearProperty("baidu.location");
    }

    @Test
    public void textEmojiVoicePictureLocationAndFileAreSentAndShown() throws Exception {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        ChatActivity chat = open(other);
        assertEquals("小李", text(chat.titleBar.findViewById(R.id.common_header_middle_text)));

        type(chat, R.id.et_sendmessage, "你好[微笑]");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("", text(chat.findViewById(R.id.et_sendmessage)));

        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        idle();
        GridView emoji = emojiGrid(chat.emojiContainer);
        emoji.getAdapter().getView(0, null, emoji).performClick();
        String smiley = text(chat.findViewById(R.id.et_sendmessage));
        chat.findViewById(R.id.btn_send).performClick();

        // the device has an SD card for the recordings
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(app.getFilesDir(), "sdcard").toPath());
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone writes the recording
        try (FileOutputStream out = new FileOutputStream(chat.voiceRecorder.getVoiceFilePath())) {
            out.write(new byte[] {'#', '!', 'A', 'M', 'R'});
        }
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));

        // the image selector (which cannot run here) hands back the picked picture's path
        chat.findViewById(R.id.btn_picture).performClick();
        Intent selector = assertStarted(MultiImageSelectorActivity.class, next());
        File picture = picture(new File(app.getCacheDir(), "picked.jpg"));
        shadowOf(chat).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture.getPath()))));

        System.setProperty("baidu.location", "39.9100,116.4000,北京市,北京市,东城区,东长安街,北京市东城区东长安街");
        chat.findViewById(R.id.btn_location).performClick();
        Intent pick = assertStarted(BaiduMapActivityV2.class, next());
        ActivityController<BaiduMapActivityV2> mapScreen = Robolectric.buildActivity(BaiduMapActivityV2.class, pick);
        BaiduMapActivityV2 map = mapScreen.get();
        shadowOf(map).setCallingActivity(chat.getComponentName());
        mapScreen.setup();
        idle();
        map.onRightClick();
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        File file = new File(app.getCacheDir(), "报价单.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("婚礼报价".getBytes("UTF-8"));
        }
        chat.findViewById(R.id.btn_file).performClick();
        Intent getContent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        shadowOf(chat).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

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
        for (EMMessage message : sent) {
            assertEquals(other.name, message.getTo());
            assertEquals("小王", message.getStringAttribute("userNickName", null));
        }

        ListView rows = chat.messageList;
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("你好[微笑]", text(row(chat, 0).findViewById(R.id.tv_chatcontent)));
        assertEquals("1\"", text(row(chat, 2).findViewById(R.id.tv_length)));
        assertEquals(View.VISIBLE, row(chat, 3).findViewById(R.id.iv_sendPicture).getVisibility());
        assertEquals("[位置]北京市东城区东长安街", text(row(chat, 4).findViewById(R.id.tv_chatcontent)));
        assertEquals("[文件]报价单.txt", text(row(chat, 5).findViewById(R.id.tv_chatcontent)));
    }

    /** The chat as a profile opens it. */
    ChatActivity open(Users.User user) {
        return (ChatActivity) start(new Intent(app, ChatActivity.class).putExtra("chatType", 1)
                .putExtra("userId", user.name).putExtra("nickname", user.field("nickName")));
    }

    static View row(ChatActivity chat, int position) {
        return chat.messageList.getAdapter().getView(position, null, chat.messageList);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The grid of the smiley picker's shown page. */
    private static GridView emojiGrid(View view) {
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
