/*
 * Tests team videos through their screens against the stub server. One test opens a team's videos
 * from the team page, adds a video and plays one in the browser, then deletes it there. The other
 * shows that a link shared by another app reaches the write screen, fails while the user manages
 * no team, and saves once they do. Screens are started from the intents that clicks produce, and
 * waits cover each server round trip.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BrowserWebActivity;
import com.peltemex.xishiguanjia.ui.team.TeamJobs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Users;

/** The team videos through the app's screens against stubs/server: browse and play; a manager adds one (also
 * from a link shared by another app) and deletes one. */
public class TeamVideoJobsTest extends TeamJobs {

    private static final String LINK = "http://v.youku.com/v_show/id_X2.html";

    @Test
    public void aManagerPlaysAddsAndDeletesTeamVideos() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        server.teamVideos().add(id, "婚礼现场", "http://v.youku.com/v_show/id_X1.html", "");
        Activity page = teamPage();
        // The video entry is clicked only after its hint hides, which shows the team's videos have
        // loaded.
        idleUntil(() -> page.findViewById(R.id.team_video_hint).getVisibility() == View.GONE);
        page.findViewById(R.id.team_video_entry).performClick();
        TeamVideoActivityV2 videos = (TeamVideoActivityV2) start(assertStarted(TeamVideoActivityV2.class, next()));
        GridView grid = (GridView) videos.findViewById(R.id.grid_view);
        // The screen's videos list is read directly. It holds the seeded video before anything is
        // added.
        idleUntil(() -> videos.videos.size() == 1);

        videos.findViewById(R.id.add_btn).performClick();
        Activity write = start(assertStarted(TeamWriteVideoActivity.class, next()));
        // The write screen checks the title first and then the link, showing one toast per missing
        // field.
        rightClick(write);
        assertToast(app.getString(R.string.team_video_title_empty));
        ((EditText) write.findViewById(R.id.video_title)).setText("花絮");
        rightClick(write);
        assertToast(app.getString(R.string.team_video_link_empty));
        ((EditText) write.findViewById(R.id.video_link)).setText(LINK);
        rightClick(write);
        idleUntil(write::isFinishing);
        assertEquals("花絮", server.teamVideos().of(id).get(0).get("title"));
        idleUntil(() -> videos.videos.size() == 2);
        // The new video comes first, ahead of the seeded one.
        assertEquals("花絮", videos.videos.get(0).getTitle());
        idle();

        // The child index is the adapter position minus the first visible position, so this passes
        // the view of position 0, the new video.
        grid.performItemClick(grid.getChildAt(-grid.getFirstVisiblePosition()), 0, 0);
        Intent play = assertStarted(BrowserWebActivity.class, next());
        // Playing opens the browser with an embed player address built from the id in the link,
        // not the link itself.
        assertEquals("http://player.youku.com/embed/X2", play.getStringExtra("url"));
        Activity browser = start(play);
        rightClick(browser);
        // Deleting from the browser needs confirmation. It then finishes the browser and shrinks
        // the list back to the seeded video.
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> videos.videos.size() == 1);
        assertEquals("婚礼现场", server.teamVideos().of(id).get(0).get("title"));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aLinkSharedFromAnotherAppGoesToTheTeamThatTheUserManages() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "小李");
        // the app's screens that take a shared text, as Android lists them to choose from
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK)
                .setPackage(app.getPackageName());
        List<String> choices = new ArrayList<>();
        for (ResolveInfo choice : app.getPackageManager().queryIntentActivities(share, 0)) {
            choices.add(choice.activityInfo.name);
        }
        assertTrue(choices.contains(TeamWriteVideoActivity.class.getName()));
        // The class is set explicitly so that both starts below open the write screen directly.
        share.setClass(app, TeamWriteVideoActivity.class);

        Activity write = start(share);
        ((EditText) write.findViewById(R.id.video_title)).setText("花絮");
        ((EditText) write.findViewById(R.id.video_link)).setText(LINK);
        rightClick(write);
        // With no team managed, saving fails with a toast.
        assertToast(app.getString(R.string.video_save_failed));

        // After the user creates a team, the same shared intent saves the video to that team and
        // keeps the raw link as videoPath.
        long id = team(me, "13800000002", "小王");
        write = start(share);
        ((EditText) write.findViewById(R.id.video_title)).setText("花絮");
        ((EditText) write.findViewById(R.id.video_link)).setText(LINK);
        rightClick(write);
        idleUntil(write::isFinishing);
        Map<String, Object> video = server.teamVideos().of(id).get(0);
        assertEquals("花絮", video.get("title"));
        assertEquals(LINK, video.get("videoPath"));
    }
}
