package com.peltemex.xishiguanjia.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.GroupPickContactsActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.CityMulitChooseActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.ui.team.video.TeamVideoActivityV2;
import com.peltemex.xishiguanjia.ui.team.video.TeamWriteVideoActivity;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Users;

/** The team jobs through the app's screens against stubs/server: create, the team page, edit and delete,
 * members and transaction records. */
public class TeamJobsTest extends JobsTest {

    @Test
    public void createTeamFromTheSelfCentreWithItsAlbumAndVideoSteps() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "队长");
        Activity write = start(assertStarted(WriteTeamActivity.class, fromSelfCentre()));

        rightClick(write);
        assertToast(app.getString(R.string.not_input_team_name));
        ((EditText) write.findViewById(R.id.title)).setText("喜事团");
        ((EditTextMultiLine) write.findViewById(R.id.summary)).setText("婚礼一条龙");
        rightClick(write);
        assertToast(app.getString(R.string.not_input_city));

        write.findViewById(R.id.city).performClick();
        answer(write, assertStarted(CityMulitChooseActivity.class, next()), 243,
                new Intent().putExtra("city", "北京 上海"));
        write.findViewById(R.id.team_price_scope).performClick();
        idle();
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3000-5000元");
        rightClick(write);
        assertToast(app.getString(R.string.not_choose_team_image));

        AdapterView<?> photos = (AdapterView<?>) write.findViewById(R.id.photo_grid);
        photos.performItemClick(null, 0, 0);
        answer(write, assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pictures("logo.jpg")));
        rightClick(write);
        Activity picker = start(assertStarted(GroupPickContactsActivity.class, next()));
        rightClick(picker);
        answer(write, shadowOf(write).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());

        Activity album = start(assertStarted(WriteTeamAlbumActivity.class, next()));
        Map<String, Object> team = server.teams().ofUser(me.id).get(0);
        assertEquals("喜事团", team.get("teamName"));
        assertEquals("北京 上海", team.get("businessCity"));
        assertEquals("3000-5000元", team.get("teamPriceScope"));
        assertEquals("logo.jpg", server.files().name((String) team.get("imgbig")));
        assertEquals(Arrays.asList(me.id), server.teams().members((Long) team.get("id")));

        album.findViewById(R.id.team_write_album_upload_btn).performClick();
        answer(album, assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", pictures("party.jpg")));
        rightClick(album);
        Activity videos = start(assertStarted(TeamVideoActivityV2.class, next()));
        assertEquals(1, server.teamAlbums().of((Long) team.get("id")).size());

        videos.findViewById(R.id.add_btn).performClick();
        Activity video = start(assertStarted(TeamWriteVideoActivity.class, next()));
        ((EditText) video.findViewById(R.id.video_title)).setText("婚礼现场");
        ((EditText) video.findViewById(R.id.video_link)).setText("http://v.youku.com/v_show/id_X1.html");
        rightClick(video);
        idle();
        assertTrue(video.isFinishing());
        assertEquals("婚礼现场", server.teamVideos().of((Long) team.get("id")).get(0).get("title"));
        idle();
        rightClick(videos);
        assertTrue(videos.isFinishing());
    }

    /** From the main screen's self centre, the team counter's screen. */
    private Intent fromSelfCentre() {
        FragmentActivity main = (FragmentActivity) start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.findViewById(R.id.layout_team_count).performClick();
        return next();
    }

    /** Presses the title bar's right button and lets the screens run. */
    private static void rightClick(Activity activity) {
        activity.findViewById(R.id.common_right_tv).performClick();
        idle();
    }

    /** Hands the screen the result of the screen that it started, as Android does. */
    private static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
    }

    /** Small picture files on the device, as the picture picker gives them. */
    private ArrayList<String> pictures(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(file);
            out.write(name.getBytes("UTF-8"));
            out.close();
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
