package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.model.ContactListItem;
import com.peltemex.xishiguanjia.schedule.v2.CalendarActivity;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** Another user's profile, following, my follows and fans, and editing my profile, against stubs/server. */
public class ProfileJobsTest extends JobsTest {

    @Test
    public void anotherUsersProfileShowsTheirFieldsAndTeamsAndOpensEachPart() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        Map<String, String> fields = new HashMap<>();
        fields.put("profession", "摄影师");
        fields.put("vocational", "婚礼跟拍");
        fields.put("professionPrice", "800");
        fields.put("cellphone", "13800000002");
        server.users().saveFields(other, fields);
        Map<String, Object> team = server.teams().create(other.id, "小李摄影队", "上海");

        Activity profile = start(PersonalInfomationActivity.createUserIdIntent(other.id));
        idle();
        assertEquals("小李", text(profile, R.id.nicknameText));
        assertEquals("摄影师", text(profile, R.id.professionText));
        assertEquals(app.getString(R.string.default_signature), text(profile, R.id.signatureText));
        assertEquals("婚礼跟拍", text(profile, R.id.vocationalText));
        assertEquals("800", text(profile, R.id.expectationText));
        assertEquals("小李摄影队", text(profile, R.id.team1Name));
        assertEquals(app.getString(R.string.personal_team_count, 1), text(profile, R.id.teamNumText));

        profile.findViewById(R.id.team1Layout).performClick();
        assertEquals(team.get("id"), assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", -1));
        profile.findViewById(R.id.scheduleLayout).performClick();
        assertStarted(CalendarActivity.class, next());
        profile.findViewById(R.id.membersScoreLayout).performClick();
        assertStarted(PersonalBasicInfomationActivity.class, next());

        // chat needs the chat connection; without it the screen says so
        profile.findViewById(R.id.chat).performClick();
        idle();
        assertEquals(app.getString(R.string.e_chat_network_error), ShadowToast.getTextOfLatestToast());
        EMChatManager.getInstance().login("13800000001", CommonUtils.md5("secret1"), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        profile.findViewById(R.id.chat).performClick();
        Intent chat = assertStarted(ChatActivity.class, next());
        assertEquals(other.name, chat.getStringExtra("userId"));

        profile.findViewById(R.id.callPhone).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("13800000002", call.getDataString());
    }

    @Test
    public void followAndUnfollowAnotherUser() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        Activity profile = start(PersonalInfomationActivity.createUserIdIntent(other.id));
        idle();
        assertFollowIcon(profile, R.drawable.ic_follow_cancel);

        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        idle();
        assertEquals(app.getString(R.string.attention_user_success), ShadowToast.getTextOfLatestToast());
        assertFollowIcon(profile, R.drawable.ic_follow);
        assertEquals(1, server.follows().count(me.id, false));
        assertEquals(1, server.follows().count(other.id, true));

        // opened again, the profile shows the follow; a second tap unfollows
        profile = start(PersonalInfomationActivity.createUserIdIntent(other.id));
        idle();
        assertFollowIcon(profile, R.drawable.ic_follow);
        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        idle();
        assertEquals(app.getString(R.string.attention_user_success_undo), ShadowToast.getTextOfLatestToast());
        assertFollowIcon(profile, R.drawable.ic_follow_cancel);
        assertNull(server.follows().followId(me.id, other.id));
        assertEquals(0, server.follows().count(other.id, true));
    }

    @Test
    public void aGuestIsSentToLogonToFollow() {
        Users.User other = user("13800000002", "小李");
        Activity profile = start(PersonalInfomationActivity.createUserIdIntent(other.id));
        idle();
        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        assertStarted(LogonActivity.class, next());
        assertEquals(0, server.follows().count(other.id, true));
    }

    @Test
    public void myFollowsAndMyFansListTheUsersWhoseRowsOpenTheirProfiles() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User li = user("13800000002", "小李");
        Users.User ming = user("13800000003", "阿明");
        server.follows().toggle(me, li.id);
        server.follows().toggle(me, ming.id);
        server.follows().toggle(user("13800000004", "小张"), me.id);

        Activity main = start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.findViewById(R.id.layout_follow_count).performClick();
        Activity follows = start(assertStarted(MyFollowAndFollowedActivity.class, next()));
        assertEquals(app.getString(R.string.my_follow_title), text(follows, R.id.common_header_middle_text));
        assertEquals(Arrays.asList("A", "阿明", "X", "小李"), rows(follows));

        ListView list = (ListView) follows.findViewById(R.id.listView);
        list.performItemClick(null, 3, 3);
        Intent profile = assertStarted(PersonalInfomationActivity.class, next());
        assertEquals(li.id, profile.getLongExtra("userId", -1));

        main.findViewById(R.id.layout_fans_count).performClick();
        Activity fans = start(assertStarted(MyFollowAndFollowedActivity.class, next()));
        assertEquals(app.getString(R.string.my_followed_title), text(fans, R.id.common_header_middle_text));
        assertEquals(Arrays.asList("X", "小张"), rows(fans));
    }

    /** A user registered on the server. */
    private Users.User user(String phone, String nickName) {
        return server.users().register(phone, CommonUtils.md5("secret"), nickName);
    }

    /** The list's rows once loaded (its load-more footer aside): each group's letter, then its users' nicknames.
     * The first Chinese name to group loads the pinyin data, which takes a while. */
    private static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < 50 && list.getAdapter().getCount() <= 1; i++) {
            idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ContactListItem item = (ContactListItem) list.getAdapter().getItem(i);
            if (item != null) {
                rows.add(item.user == null ? item.sortKey : item.user.getNickName());
            }
        }
        return rows;
    }

    private static void assertFollowIcon(Activity profile, int icon) {
        ImageView view = (ImageView) profile.findViewById(R.id.personalInfoFollowIcon);
        assertEquals(icon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
