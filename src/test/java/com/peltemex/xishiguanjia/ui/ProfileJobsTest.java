/*
 * Exercises the profile screens against the stub server: another user's profile with each section
 * and entry, following and unfollowing, a guest sent to log on, the follow and fan lists, and
 * editing one's own profile. Tests seed users, fields, teams, schedules, evaluations, assembles,
 * albums and shares on the server, open PersonalInfomationActivity through its intent factories,
 * and wait in loaded until the title bar's progress stops. Screens that return results, such as
 * the city chooser, image picker, crop and map search, are answered with Robolectric's
 * receiveResult, and outcomes are checked both on screen and in the server's stored fields.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.chat.BaiduMapActivityV2;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.crop.CropImageActivity;
import com.peltemex.xishiguanjia.model.ContactListItem;
import com.peltemex.xishiguanjia.schedule.v2.CalendarActivity;
import com.peltemex.xishiguanjia.ui.album.AlbumTypeActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.ui.order.EvaluateListActivity;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;
import com.peltemex.xishiguanjia.ui.video.VideoV2Activity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.view.PersonalInfoView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** Another user's profile, following, my follows and fans, and editing my profile, against stubs/server. */
public class ProfileJobsTest extends JobsTest {

    @Test
    public void anotherUsersProfileShowsWhatTheServerHoldsOfThemAndOpensEachPart() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        Map<String, String> fields = new HashMap<>();
        fields.put("profession", "摄影师");
        fields.put("vocational", "婚礼跟拍");
        fields.put("professionPrice", "800");
        fields.put("cellphone", "13800000002");
        server.users().saveFields(other, fields);
        // The team is created with the other user as its creator, which the profile shows as the
        // manager role and a team count of 1.
        Map<String, Object> team = server.teams().create(other.id, "小李摄影队", "上海");
        // Tomorrow is used so the schedule lands on day 1 of the week strip that starts today,
        // leaving day 0 without one.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Formatted as a year-month-day string, then joined with the start and end times.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        server.schedules().add(other.id, day + " 10:00:00", day + " 18:00:00");
        server.evaluations().add(other.id, "小张", "婚礼跟拍", "拍得很好", 4);
        // Scores of 4 and 5 average to 4.5, the overall score expected below, and the evaluation
        // added last is the one whose text the profile shows.
        server.evaluations().add(other.id, "小赵", "婚礼跟拍", "非常专业", 5);
        Map<String, String> assemble = new HashMap<>();
        assemble.put("title", "婚礼全程跟拍");
        assemble.put("price", "3000");
        assemble.put("serviceScope", "上海");
        server.assembles().create(other, assemble);
        server.albums().createType(other.id, "婚礼作品", "");
        server.albums().addVideo(other.id, "婚礼快剪", "http://v.youku.com/v_show/id_XMTA0NTMxNTE1Ng==.html");
        server.shares().add(other, "小李的婚礼分享", "内容");
        // A share of the logged-in user, which the other user's share list must not include.
        server.shares().add(me, "我的分享", "内容");

        Activity profile = profile(other.id);
        assertEquals("小李", text(profile, R.id.nicknameText));
        assertEquals("摄影师", text(profile, R.id.professionText));
        // No signature was saved for the other user, so the default signature string is shown.
        assertEquals(app.getString(R.string.default_signature), text(profile, R.id.signatureText));
        assertEquals("婚礼跟拍", text(profile, R.id.vocationalText));
        assertEquals("800", text(profile, R.id.expectationText));
        assertEquals("小李摄影队", text(profile, R.id.team1Name));
        assertEquals(app.getString(R.string.team_role_manager), text(profile, R.id.team1RoleText));
        assertEquals(app.getString(R.string.personal_team_count, 1), text(profile, R.id.teamNumText));
        assertEquals("婚礼作品", text(profile, R.id.album1Title));
        assertEquals("婚礼快剪", text(profile, R.id.video1Title));
        assertEquals("非常专业", text(profile, R.id.evaluationContentText));
        assertEquals(app.getString(R.string.personal_evaluation_overall_score, "4.5"), text(profile, R.id.overallScoreText));
        // the week from today on, with a mark on the days that have a schedule
        assertEquals(DateUtils2.getWeekdayName(app, tomorrow.getTimeInMillis()) + "\n" + tomorrow.get(Calendar.DATE),
                text(profile, R.id.scheduleDay1));
        // hasSchedule is a private field of each day view, read by reflection.
        assertFalse((Boolean) ReflectionHelpers.getField(profile.findViewById(R.id.scheduleDay0), "hasSchedule"));
        assertTrue((Boolean) ReflectionHelpers.getField(profile.findViewById(R.id.scheduleDay1), "hasSchedule"));

        profile.findViewById(R.id.team1Layout).performClick();
        assertEquals(team.get("id"), assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", -1));
        profile.findViewById(R.id.scheduleLayout).performClick();
        assertStarted(CalendarActivity.class, next());
        profile.findViewById(R.id.membersScoreLayout).performClick();
        assertStarted(PersonalBasicInfomationActivity.class, next());
        profile.findViewById(R.id.getAlbumButton).performClick();
        // The album entry passes the user id as a string extra, while the video and evaluation
        // entries pass it as a long.
        assertEquals(String.valueOf(other.id), assertStarted(AlbumTypeActivity.class, next()).getStringExtra("userId"));
        profile.findViewById(R.id.getVideoButton).performClick();
        assertEquals(other.id, assertStarted(VideoV2Activity.class, next()).getLongExtra("userId", -1));
        GridView assembles = (GridView) profile.findViewById(R.id.assembleGrid);
        assertEquals("婚礼全程跟拍", ((AssembleBean) assembles.getAdapter().getItem(0)).getTitle());
        assembles.performItemClick(null, 0, 0);
        // The first assemble the server holds for the user is the one at grid position 0, and its
        // id is passed as "assembleId".
        assertEquals(server.assembles().ofUser(other.id).get(0).get("id"),
                assertStarted(AssembleDetailActivity.class, next()).getLongExtra("assembleId", -1));
        profile.findViewById(R.id.getEvaluationButton).performClick();
        assertEquals(other.id, assertStarted(EvaluateListActivity.class, next()).getLongExtra("userId", -1));
        // the shares entry lists that user's shares
        touch(profile.findViewById(R.id.getShareButton));
        MyShareFragmentActivity shares = (MyShareFragmentActivity) start(assertStarted(MyShareFragmentActivity.class, next()));
        idleUntil(() -> shares.shares.size() > 0);
        assertEquals(Arrays.asList("小李的婚礼分享"), rowTexts(shares.listView, R.id.favorites_title));
        assertTrue(shows(shares.listView, "小李的婚礼分享"));

        // share the card: the title bar's share button opens the share sheet of what the server gives to share
        profile.findViewById(R.id.commonTitleBar).findViewById(R.id.common_right_iv).performClick();
        shareTo(R.string.share_to_weixin);
        // The share record stored on the server carries the profile owner's id as a string.
        assertEquals(String.valueOf(other.id), shareRecords().get(0).get("userId"));

        // chat needs the chat connection; without it the screen says so
        profile.findViewById(R.id.chat).performClick();
        // idle runs the pending work, so the chat network-error toast is posted before it is
        // checked.
        idle();
        assertToast(app.getString(R.string.e_chat_network_error));
        // Logs in to chat with the MD5 of the password; after that, the same click opens
        // ChatActivity with the other user's name in the "userId" extra.
        logChatIn("13800000001", CommonUtils.md5("secret1"));
        profile.findViewById(R.id.chat).performClick();
        Intent chat = assertStarted(ChatActivity.class, next());
        assertEquals(other.name, chat.getStringExtra("userId"));

        profile.findViewById(R.id.callPhone).performClick();
        // The call button asks for confirmation; confirming starts an ACTION_CALL whose data
        // string equals the number saved in the cellphone field.
        tapLatestDialog(app.getString(R.string.confirm));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("13800000002", call.getDataString());
    }

    @Test
    public void followAndUnfollowAnotherUser() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        // opened by the user's name, as a demand's avatar does
        Activity profile = loaded(start(PersonalInfomationActivity.createUserNameIntent(
                start(new Intent(app, MainActivity.class)), other.name)));
        assertEquals("小李", text(profile, R.id.nicknameText));
        // ic_follow_cancel shows while the user is not followed and ic_follow after a follow, as
        // the toggle below confirms.
        assertFollowIcon(profile, R.drawable.ic_follow_cancel);

        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        idle();
        assertToast(app.getString(R.string.attention_user_success));
        assertFollowIcon(profile, R.drawable.ic_follow);
        // The follow is checked from both sides: one follow counted for the logged-in user and one
        // fan counted for the other.
        assertEquals(1, server.follows().count(me.id, false));
        assertEquals(1, server.follows().count(other.id, true));

        // opened again, the profile shows the follow; a second tap unfollows
        profile = profile(other.id);
        assertFollowIcon(profile, R.drawable.ic_follow);
        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        idle();
        assertToast(app.getString(R.string.attention_user_success_undo));
        assertFollowIcon(profile, R.drawable.ic_follow_cancel);
        // Unfollowing removes the follow record, so followId gives null and the fan count falls
        // back to 0.
        assertNull(server.follows().followId(me.id, other.id));
        assertEquals(0, server.follows().count(other.id, true));
    }

    @Test
    public void aGuestIsSentToLogonToFollow() {
        Users.User other = user("13800000002", "小李");
        Activity profile = profile(other.id);
        // With no one logged in, the follow tap opens LogonActivity and the server records no
        // follow.
        profile.findViewById(R.id.personalInfoFollowLayout).performClick();
        assertStarted(LogonActivity.class, next());
        assertEquals(0, server.follows().count(other.id, true));
    }

    @Test
    public void myFollowsAndMyFansListTheUsersWhoseRowsOpenTheirProfiles() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User li = user("13800000002", "小李");
        Users.User ming = user("13800000003", "阿明");
        // Each toggle creates a follow where none existed: two follows by the logged-in user and
        // one follower of them.
        server.follows().toggle(me, li.id);
        server.follows().toggle(me, ming.id);
        server.follows().toggle(user("13800000004", "小张"), me.id);

        Activity main = selfCentre();
        main.findViewById(R.id.layout_follow_count).performClick();
        Activity follows = start(assertStarted(MyFollowAndFollowedActivity.class, next()));
        assertEquals(app.getString(R.string.my_follow_title), text(follows, R.id.common_header_middle_text));
        // Each followed user sits under its own letter row, so two follows give four rows, letter
        // then name.
        assertEquals(Arrays.asList("A", "阿明", "X", "小李"), rows(follows));

        // the row shows under the letter bar and takes the tap on its name
        touch(follows.findViewById(R.id.listView), "小李");
        Intent profile = assertStarted(PersonalInfomationActivity.class, next());
        assertEquals(li.id, profile.getLongExtra("userId", -1));

        main.findViewById(R.id.layout_fans_count).performClick();
        Activity fans = start(assertStarted(MyFollowAndFollowedActivity.class, next()));
        assertEquals(app.getString(R.string.my_followed_title), text(fans, R.id.common_header_middle_text));
        // The single fan gives one letter row and one name row.
        assertEquals(Arrays.asList("X", "小张"), rows(fans));
    }

    @Test
    public void editMyProfileSavesItsFieldsAvatarAndAddressWhichTheProfilesShowBack() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Activity main = selfCentre();
        // Waits until the self centre shows the loaded nickname before opening the editor.
        idleUntil(() -> "小王".equals(text(main, R.id.txt_nickname)));
        main.findViewById(R.id.layout_profile).performClick();
        Activity edit = start(assertStarted(PersonalInfoSelfActivity.class, next()));
        idle();

        // an empty nickname is refused and the dialog stays; a new one is saved and shown back
        edit.findViewById(R.id.item_nickname).performClick();
        // Empty text is typed first to trigger the nickname_notnull toast; the dialog stays open,
        // so the next typeInDialog uses the same dialog.
        typeInDialog("");
        assertToast(app.getString(R.string.nickname_notnull));
        typeInDialog("王小明");
        assertShown(edit, R.id.item_nickname, "王小明");
        // me.field reads the saved value from the server, so this checks storage as well as
        // display.
        assertEquals("王小明", me.field("nickName"));

        edit.findViewById(R.id.item_reference).performClick();
        // Option 1 of the latest dialog, the second choice, is saved as the text the row shows.
        pickFromLatestDialog(1);
        assertShown(edit, R.id.item_reference, "女");
        assertEquals("女", me.field("breference1"));

        // the city comes back from the city chooser
        edit.findViewById(R.id.item_city).performClick();
        // receiveResult answers the chooser's intent with a city extra, as if the chooser had
        // returned it.
        shadowOf(edit).receiveResult(assertStarted(CityChooseActivityV2.class, next()), 243,
                new Intent().putExtra("city", "杭州"));
        assertShown(edit, R.id.item_city, "杭州");
        assertEquals("杭州", me.field("city"));

        // the avatar: picked, cropped, then uploaded to the picture server
        File file = picture(new File(app.getCacheDir(), "avatar.jpg"));
        // The file's bytes are kept so the uploaded copy can be compared byte for byte.
        byte[] picture = Files.readAllBytes(file.toPath());
        edit.findViewById(R.id.avatar_container).performClick();
        shadowOf(edit).receiveResult(assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        // Picking an image starts the crop screen with the picked path, and the path in the crop
        // result is the one that gets uploaded.
        Intent crop = assertStarted(CropImageActivity.class, next());
        assertEquals(file.getPath(), crop.getStringExtra("image-path"));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", file.getPath()));
        assertToast(app.getString(R.string.edit_success));
        // headOri holds the server's file key for the upload, which files().bytes resolves to the
        // stored bytes.
        assertArrayEquals(picture, server.files().bytes(me.field("headOri")));

        // the address from the map
        edit.findViewById(R.id.item_address).performClick();
        // The map search returns the address with latitude and longitude as float extras.
        shadowOf(edit).receiveResult(assertStarted(BaiduNearBySearchActivity.class, next()), Activity.RESULT_OK,
                new Intent().putExtra("address", "杭州市西湖区文三路90号").putExtra("latitude", 30.28f)
                        .putExtra("longitude", 120.13f));
        assertToast(app.getString(R.string.personal_info_self_location_save_success));
        assertEquals("杭州市西湖区文三路90号", me.field("detailedAddress"));

        // the self centre, the profile page and its basic info show the new values
        Activity self = selfCentre();
        idleUntil(() -> "王小明".equals(text(self, R.id.txt_nickname)));
        assertEquals("王小明", text(self, R.id.txt_nickname));
        Activity profile = profile(me.id);
        assertEquals("王小明", text(profile, R.id.nicknameText));
        // On the user's own profile the bottom layout is GONE.
        assertEquals(View.GONE, profile.findViewById(R.id.editPersonalInformationBottomLayout).getVisibility());
        profile.findViewById(R.id.membersScoreLayout).performClick();
        Activity basic = start(assertStarted(PersonalBasicInfomationActivity.class, next()));
        // The basic info screen shows the saved detailed address and opens the map from its
        // address row.
        assertEquals("杭州市西湖区文三路90号", text(basic, R.id.addressView));
        basic.findViewById(R.id.addressLayout).performClick();
        assertStarted(BaiduMapActivityV2.class, next());
    }

    /** Opens the user's profile page as a list's row does and waits until each of its parts has loaded. */
    private Activity profile(long userId) {
        // createUserIdIntent takes only the id.
        return loaded(start(PersonalInfomationActivity.createUserIdIntent(userId)));
    }

    private static Activity loaded(Activity profile) {
        // Loading counts as done once the title bar's progress indicator stops showing.
        idleUntil(() -> !((CommonTitleBarView) profile.findViewById(R.id.commonTitleBar)).isProgressShowing());
        return profile;
    }

    /** Waits until the row of the profile editor shows the value (saved, then loaded back). */
    private static void assertShown(Activity edit, int row, String value) {
        // Polls because the value is saved and then loaded back asynchronously.
        idleUntil(() -> value.equals(((PersonalInfoView) edit.findViewById(row)).getText().toString()));
        assertEquals(value, ((PersonalInfoView) edit.findViewById(row)).getText().toString());
    }

    /** Types the text into the edit dialog that shows and confirms it. */
    private void typeInDialog(String text) {
        idle();
        // getLatestDialog gives the most recently shown dialog, which is the edit dialog the row
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        // Confirms by clicking the dialog view that shows the confirm text.
        click(dialog.getWindow().getDecorView(), app.getString(R.string.confirm));
        idle();
    }

    /** The list's rows once loaded (its load-more footer aside): each group's letter, then its users' nicknames.
     * The first Chinese name to group loads the pinyin data, which takes a while. */
    private static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // More than one item means at least a letter row and a name row have loaded.
        idleUntil(() -> list.getAdapter().getCount() > 1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ContactListItem item = (ContactListItem) list.getAdapter().getItem(i);
            // Null items are skipped; an item with no user is a letter row and gives its sortKey,
            // any other gives its user's nickname.
            if (item != null) {
                rows.add(item.user == null ? item.sortKey : item.user.getNickName());
            }
        }
        return rows;
    }

    private static void assertFollowIcon(Activity profile, int icon) {
        ImageView view = (ImageView) profile.findViewById(R.id.personalInfoFollowIcon);
        // getCreatedFromResId gives the resource id the drawable was made from, so the check
        // compares resources, not bitmaps.
        assertEquals(icon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
