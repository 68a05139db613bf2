/*
 * Tests sharing another user's profile from the profile screen through ShareManager with type "0".
 * Each test registers a second user with a profession, opens PersonalBasicInfomationActivity and
 * starts the share. It then picks a channel from the sheet and checks the share record the test
 * server keeps or the intent the choice starts.
 */
package com.peltemex.xishiguanjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.PersonalBasicInfomationActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** Sharing a profile out as the profile screen's share button does (ShareManager.share with the profile's type 0):
 * the share sheet's channels, and the record that the server keeps. */
public class ShareJobsTest extends JobsTest {

    /**
     * Set by profile(), so each test calls profile() before it reads other.id.
     */
    private Users.User other;

    /**
     * The name and the profession saved here make up the record's title "张三 摄影师" that the first
     * test expects.
     */
    private Activity profile() {
        other = server.users().register("13800000002", CommonUtils.md5("other2"), "张三");
        Map<String, String> fields = new HashMap<>();
        fields.put("profession", "摄影师");
        server.users().saveFields(other, fields);
        PersonalBasicInfomationActivity profile = (PersonalBasicInfomationActivity) start(
                new Intent(app, PersonalBasicInfomationActivity.class));
        ShareManager.getInstance().share(profile, "0", other.id, null, other.id, null);
        return profile;
    }




    @Test
    public void shareAProfileToWeChatAndTheServerRecordsIt() throws Exception {
        // The sharer must be logged in, because the record's reference10 is expected to hold this
        // user's id.
        Users.User me = loggedIn("13800000001", "secret1", "我");
        profile();
        shareTo(R.string.share_to_weixin);
        List<Map<String, String>> records = shareRecords();
        assertEquals(1, records.size());
        assertEquals(String.valueOf(other.id), records.get(0).get("userId"));
        assertEquals(String.valueOf(me.id), records.get(0).get("reference10"));
        assertEquals("2", records.get(0).get("channels")); // WeChat
        assertEquals("张三 摄影师", records.get(0).get("shareTitle"));
    }

    @Test
    public void shareByTextMessageOpensTheMessagesWithTheLink() throws Exception {
        profile();
        shareTo(R.string.share_to_sms);
        Intent sms = next();
        // The link ends in /share/0/ followed by the shared user's id, where 0 is the type passed
        // in profile().
        assertTrue(sms.getStringExtra("sms_body").endsWith(" http://www.homesite.example/share/0/" + other.id));
        // The text-message channel is recorded as "5", against "2" for WeChat.
        assertEquals("5", shareRecords().get(0).get("channels"));
    }
}
