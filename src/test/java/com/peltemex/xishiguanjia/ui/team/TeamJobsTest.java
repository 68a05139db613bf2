/*
 * Drives a team's whole life through its screens under Robolectric, against the stub server in
 * `server`. Each test logs in, seeds the server, clicks views, checks with assertStarted which
 * screen a click opens, and then either starts that screen or hands its result back with answer.
 * It ends by checking both the stored records and what the screens show. Loads happen in the
 * background, so idle and idleUntil run before any assertion that depends on them. The server, app
 * and the click, dialog and toast helpers come from TeamJobs.
 */
package com.peltemex.xishiguanjia.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cocosw.bottomsheet.BottomSheet;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.chat.GroupPickContactsActivity;
import com.peltemex.xishiguanjia.ui.CityMulitChooseActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.ui.team.video.TeamVideoActivityV2;
import com.peltemex.xishiguanjia.ui.team.video.TeamWriteVideoActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import server.Users;

/** The team jobs through the app's screens against stubs/server: create, the team page, edit and delete,
 * members and transaction records. */
public class TeamJobsTest extends TeamJobs {

    /**
     * Creates a team from the self centre, then walks the album and video steps that follow the
     * form. It checks the stored team after the member step and each later step's server record.
     */
    @Test
    public void createTeamFromTheSelfCentreWithItsAlbumAndVideoSteps() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        // The user's own city field is expected to become the team's teamCity, while businessCity
        // takes the chooser's value: here both cities from the chooser against the single saved
        // city.
        server.users().saveFields(me, Collections.singletonMap("city", "北京"));
        Activity write = start(assertStarted(WriteTeamActivity.class, fromSelfCentre()));

        // The form checks one missing field per save, and its toast names the first missing one:
        // name, then city, then image. Filling the fields in this order reaches each check in
        // turn.
        rightClick(write);
        assertToast(app.getString(R.string.not_input_team_name));
        ((EditText) write.findViewById(R.id.title)).setText("喜事团");
        ((EditTextMultiLine) write.findViewById(R.id.summary)).setText("婚礼一条龙");
        rightClick(write);
        assertToast(app.getString(R.string.not_input_city));

        write.findViewById(R.id.city).performClick();
        // The chooser's answer carries the chosen cities as one space-separated string under
        // "city". The test passes the result code as it stands.
        answer(write, assertStarted(CityMulitChooseActivity.class, next()), 243,
                new Intent().putExtra("city", "北京 上海"));
        write.findViewById(R.id.team_price_scope).performClick();
        idle();
        // The price range is picked by its visible text in the latest dialog. The text is stored
        // unchanged in teamPriceScope.
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3000-5000元");
        rightClick(write);
        assertToast(app.getString(R.string.not_choose_team_image));

        AdapterView<?> photos = (AdapterView<?>) write.findViewById(R.id.photo_grid);
        photos.performItemClick(null, 0, 0);
        answer(write, assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pictures("logo.jpg")));
        // Once every field passes, saving does not finish the form. It opens the contact picker
        // for the first members.
        rightClick(write);
        Activity picker = start(assertStarted(GroupPickContactsActivity.class, next()));
        rightClick(picker);
        // The picker's code and intent go back to the form through the intent the form recorded as
        // started for result, as Android would deliver them.
        answer(write, shadowOf(write).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());

        // Once the album step starts, the team exists on the server and the creator is its only
        // member.
        Activity album = start(assertStarted(WriteTeamAlbumActivity.class, next()));
        Map<String, Object> team = server.teams().ofUser(me.id).get(0);
        assertEquals("喜事团", team.get("teamName"));
        assertEquals("北京 上海", team.get("businessCity"));
        assertEquals("北京", team.get("teamCity"));
        assertEquals("3000-5000元", team.get("teamPriceScope"));
        assertEquals("logo.jpg", server.files().name((String) team.get("imgbig")));
        assertEquals(Arrays.asList(me.id), server.teams().members((Long) team.get("id")));

        // with no picture, 暂不上传 only asks whether to leave
        rightClick(album);
        // The confirmation dialog only appears after the looper runs, so idle comes before reading
        // the latest dialog.
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.quit_write_team_confirm_hint)));
        assertFalse(ShadowToast.showedToast(app.getString(R.string.no_team_album)));
        // Cancel keeps the album screen open so a picture can still be added.
        clickDialog(app.getString(R.string.dialog_cancel));
        album.findViewById(R.id.team_write_album_upload_btn).performClick();
        answer(album, assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pictures("party.jpg")));
        // With one picture chosen, the same action stores it and moves on to the videos step.
        rightClick(album);
        Activity videos = start(assertStarted(TeamVideoActivityV2.class, next()));
        assertEquals(1, server.teamAlbums().of((Long) team.get("id")).size());

        videos.findViewById(R.id.add_btn).performClick();
        Activity video = start(assertStarted(TeamWriteVideoActivity.class, next()));
        ((EditText) video.findViewById(R.id.video_title)).setText("婚礼现场");
        ((EditText) video.findViewById(R.id.video_link)).setText("http://v.youku.com/v_show/id_X1.html");
        rightClick(video);
        // Saving a video finishes its screen only after the server answers, so the test waits for
        // that.
        idleUntil(video::isFinishing);
        assertTrue(video.isFinishing());
        assertEquals("婚礼现场", server.teamVideos().of((Long) team.get("id")).get(0).get("title"));
        // The list refreshes before leaving; leaving the videos screen is the last step and
        // finishes it.
        idle();
        rightClick(videos);
        assertTrue(videos.isFinishing());
    }

    /**
     * A creator's team page shows the name, the member count and the first album and video
     * entries, and its entries and menu open the matching screens with the team's data.
     */
    @Test
    public void theTeamPageShowsTheTeamAndOpensItsAlbumVideosAndRecords() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        // team seeds a team of the logged-in user plus one more user, which is why the count
        // string is formatted with 2.
        long id = team(me, "13800000002", "小李");
        server.teamAlbums().add(id, "k1", "");
        server.teamVideos().add(id, "婚礼现场", "http://v.youku.com/v_show/id_X1.html", "");
        Activity page = teamPage();

        assertEquals("喜事团", text(page, R.id.common_header_middle_text));
        assertEquals(app.getString(R.string.team_detail_member_title_count, 2), text(page, R.id.team_member_count));
        // Both hints hide only after the album and video lists have loaded, so the test waits on
        // both.
        idleUntil(() -> page.findViewById(R.id.team_album_hint).getVisibility() == View.GONE
                && page.findViewById(R.id.team_video_hint).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.team_album_hint).getVisibility());
        // The first video's title is expected in the view with id album_item_price.
        assertEquals("婚礼现场", text(page, R.id.album_item_price));
        page.findViewById(R.id.team_album_entry).performClick();
        Intent album = assertStarted(TeamAlbumActivityV2.class, next());
        assertEquals(id, album.getLongExtra("teamId", -1));
        // The creator reaches the album as an admin, with isAdmin true.
        assertTrue(album.getBooleanExtra("isAdmin", false));
        page.findViewById(R.id.team_video_entry).performClick();
        assertEquals(id, assertStarted(TeamVideoActivityV2.class, next()).getLongExtra("teamId", -1));

        Intent records = assertStarted(TeamTransactionRecordsActivity.class, fromMenu(page, "交易记录"));
        // The records screen gets "全部成员" first, then each member's nickname in member order, to
        // fill its member filter.
        assertEquals(Arrays.asList("全部成员", "队长", "小李"), Arrays.asList(records.getStringArrayExtra("teamMember")));
    }

    /**
     * For a plain member the team page hides management: album and video entries only toast, the
     * header action opens no BottomSheet, and the grid's last cell is hidden.
     */
    @Test
    public void aMemberSeesTheTeamPageWithoutItsManagement() throws Exception {
        // Registration stores the password as its md5 digest, the same form the login sends.
        Users.User captain = server.users().register("13800000002", CommonUtils.md5(PASSWORD), "队长");
        Users.User me = loggedIn(PHONE, PASSWORD, "小李");
        team(captain, me.name, null);
        Activity page = teamPage();

        assertEquals(app.getString(R.string.album_no_authorizetion), text(page, R.id.team_album_hint));
        page.findViewById(R.id.team_album_entry).performClick();
        assertToast(app.getString(R.string.album_no_authorizetion));
        page.findViewById(R.id.team_video_entry).performClick();
        assertToast(app.getString(R.string.video_no_authorization));
        // Neither entry started a screen, so the toasts were the only response.
        assertNull(shadowOf(app).getNextStartedActivity());
        rightClick(page);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheet);
        GridView members = (GridView) page.findViewById(R.id.team_member_grids);
        assertEquals(View.GONE, members.getChildAt(members.getChildCount() - 1).getVisibility());
    }

    /**
     * The creator edits name, city, price and picture, then deletes the picture and finally the
     * team.
     */
    @Test
    public void theCreatorEditsTheTeamDropsAPictureAndDeletesIt() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        Activity page = teamPage();

        Activity edit = start(assertStarted(WriteTeamActivity.class, fromMenu(page, "编辑团队")));
        assertEquals("喜事团", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("喜事二团");
        // Editing does not prefill the city, so saving without choosing it again fails with the
        // same toast as creating.
        rightClick(edit);
        assertToast(app.getString(R.string.not_input_city));
        edit.findViewById(R.id.city).performClick();
        answer(edit, assertStarted(CityMulitChooseActivity.class, next()), 243, new Intent().putExtra("city", "上海"));
        edit.findViewById(R.id.team_price_scope).performClick();
        idle();
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3万以上");
        ((AdapterView<?>) edit.findViewById(R.id.photo_grid)).performItemClick(null, 0, 0);
        answer(edit, assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pictures("logo.jpg")));
        rightClick(edit);
        // The edit screen finishes only after the server has saved the changes.
        idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        Map<String, Object> team = server.teams().find(id);
        assertEquals("喜事二团", team.get("teamName"));
        assertEquals("上海", team.get("businessCity"));
        assertEquals("logo.jpg", server.files().name((String) team.get("imgbig")));
        // The team page reloads after the edit, so the test waits for the new title in its header.
        idleUntil(() -> "喜事二团".equals(text(page, R.id.common_header_middle_text)));
        assertEquals("喜事二团", text(page, R.id.common_header_middle_text));
        // The pager shows "1/1" because the team now has exactly one picture.
        assertEquals("1/1", text(page, R.id.team_image_pager_index));

        edit = start(assertStarted(WriteTeamActivity.class, fromMenu(page, "编辑团队")));
        // The reopened form loads the stored picture first; only then does photo_item_delete exist
        // to click.
        idle();
        edit.findViewById(R.id.photo_item_delete).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        // Removing the picture clears imgbig on the server after the confirmation.
        idleUntil(() -> team.get("imgbig") == null);
        assertNull(team.get("imgbig"));
        edit.findViewById(R.id.delete_btn).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idle();
        assertToast(app.getString(R.string.delete_team_succeeded));
        assertNull(server.teams().find(id));
        // After the delete, both the edit screen and the team page finish, so neither shows a team
        // that no longer exists.
        assertTrue(edit.isFinishing());
        assertTrue(page.isFinishing());
    }

    /**
     * A manager adds a friend through the picker and removes a member by tapping the member's
     * arrow, with both changes checked on the server and on the page.
     */
    @Test
    public void aManagerAddsFriendsFromThePickerAndRemovesAMember() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        Users.User wang = server.users().register("13800000003", CommonUtils.md5(PASSWORD), "小王");
        Users.User zhang = server.users().register("13800000004", CommonUtils.md5(PASSWORD), "老张");
        // One friend leads a team of their own, so the picker can show the from_team label for
        // that friend.
        server.teams().create(zhang.id, "花艺团", "上海");
        // the friends as the contact list keeps them in memory (it loads them through the local database)
        for (Users.User friend : Arrays.asList(wang, zhang)) {
            UserEntity entity = new UserEntity();
            entity.setName(friend.name);
            entity.setNickname(friend.field("nickName"));
            // The contact list is keyed by user name (the phone number).
            BaseApplication.getInstance().getUsers().put(friend.name, entity);
        }
        Activity page = teamPage();

        GridView members = (GridView) page.findViewById(R.id.team_member_grids);
        // The grid's second-to-last cell is the add control. It opens the picker with the current
        // members' names in "exitMembers".
        members.getChildAt(members.getChildCount() - 2).findViewById(R.id.group_member_avatar).performClick();
        Intent pick = assertStarted(GroupPickContactsActivity.class, next());
        assertEquals(Arrays.asList(PHONE, "13800000002"), pick.getStringArrayListExtra("exitMembers"));
        Activity picker = start(pick);
        // the friends' teams come from the server
        idleUntil(() -> shows(picker, app.getString(R.string.from_team, "花艺团")));
        assertTrue(shows(picker, app.getString(R.string.from_team, "花艺团")));
        ListView friends = (ListView) picker.findViewById(R.id.list);
        // Scrolling to the last row lays out the friend's row, so clickItem can find it.
        friends.setSelection(friends.getCount() - 1);
        idle();
        clickItem(friends, "小王");
        rightClick(picker);
        // The picker's result goes back to the page through the pick intent, which makes the page
        // call the server to add members.
        answer(page, pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertToast(app.getString(R.string.team_detail_member_add_success));
        // The expected order lists the existing members, then the friends in the order shown. The
        // second member's id is expected to follow the captain's, since it was registered right
        // after.
        assertEquals(Arrays.asList(me.id, me.id + 1, zhang.id, wang.id), server.teams().members(id));
        assertTrue(shows(page, "小王"));

        // The last cell switches the grid into removal mode. The loop then clicks the arrow of the
        // cell that shows the member to remove.
        members.getChildAt(members.getChildCount() - 1).findViewById(R.id.group_member_avatar).performClick();
        idle();
        for (int i = 0; i < members.getChildCount(); i++) {
            if (shows(members.getChildAt(i), "小李")) {
                members.getChildAt(i).findViewById(R.id.group_member_arrow).performClick();
            }
        }
        assertToast(app.getString(R.string.delete_user_success));
        assertEquals(Arrays.asList(me.id, zhang.id, wang.id), server.teams().members(id));
        assertFalse(shows(page, "小李"));
    }

    /**
     * Records list sales by default: with all members, only the order a member sold shows.
     * Narrowing to the captain hides it, and switching the first menu to "买入" shows the captain's
     * purchase.
     */
    @Test
    public void transactionRecordsListWhatMembersSoldOrBought() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        Users.User wang = server.users().register("13800000003", CommonUtils.md5(PASSWORD), "小王");
        // place takes the buyer first and the seller second, as the assertions on what is sold and
        // bought show.
        server.orders().place(wang, server.users().findByName("13800000002"), "婚礼主持", 3000, "2016-05-01 10:00:00", 1);
        server.orders().place(me, wang, "婚礼摄影", 5000, "2016-06-01 18:00:00", 3);
        // as the team page's menu opens it
        Activity records = start(new Intent(app, TeamTransactionRecordsActivity.class).putExtra("teamId", id)
                .putExtra("teamMember", new String[] {"全部成员", "队长", "小李"}));
        idleUntil(() -> shows(records, "婚礼主持"));
        assertTrue(shows(records, "婚礼主持"));
        assertFalse(shows(records, "婚礼摄影"));
        // Menu index 1 is the member filter and index 0 the sale or purchase filter. choose picks
        // by index and then by text.
        choose(records, 1, "队长");
        assertFalse(shows(records, "婚礼主持"));
        choose(records, 0, "买入");
        idleUntil(() -> shows(records, "婚礼摄影"));
        assertTrue(shows(records, "婚礼摄影"));
        assertFalse(shows(records, "婚礼主持"));
    }

    /** Picks the text in a menu of the screen's drop-down menus. */
    private static void choose(Activity activity, int menu, String text) {
        ((ViewGroup) activity.findViewById(R.id.team_trans_records_filter)).getChildAt(menu).performClick();
        idle();
        assertTrue(clickItem(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), text));
        idle();
    }
}
