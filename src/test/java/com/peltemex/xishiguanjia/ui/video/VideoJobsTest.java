/*
 * Tests a user's own videos, which open from the self centre's works screen, and another user's
 * videos, against the stub server. The tests cover adding with validation, filling the form from a
 * shared link, batch deletion, and playing and deleting from the web view, plus a read-only view
 * of someone else's videos. openVideos, video and title do the shared lookups on the grid and the
 * server, and waits let each server round trip finish before counting cells.
 */
package com.peltemex.xishiguanjia.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.AlbumAndVideoActivity;
import com.peltemex.xishiguanjia.ui.BrowserWebActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import server.Users;

/** The video jobs, from the self centre's works and a profile, against stubs/server. */
public class VideoJobsTest extends JobsTest {

    private static final String LINK = "http://v.youku.com/v_show/id_XMTIz.html";

    @Test
    public void ownerAddsAVideoLinkWithADescription() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        server.albums().addVideo(user.id, "婚礼花絮", "http://v.youku.com/v_show/id_XAAA.html");
        GridView grid = openVideos();
        // The grid loads from the server in the background, so cells are counted only after the
        // wait.
        idleUntil(() -> shown(grid) == 1);
        assertEquals("婚礼花絮", title(grid, 0));

        grid.getRootView().findViewById(R.id.video_action_button).performClick();
        Activity write = start(assertStarted(WriteVideoActivity.class, next()));
        View submit = write.findViewById(R.id.common_right_tv);
        // Saving checks the description first, then an empty link, then a link without a protocol.
        // Each check shows one toast and stores nothing.
        submit.performClick();
        assertToast(app.getString(R.string.desc_video_null));
        ((EditText) write.findViewById(R.id.desc)).setText("婚礼跟拍");
        submit.performClick();
        assertToast(app.getString(R.string.url_video_null));
        ((EditText) write.findViewById(R.id.url)).setText("v.youku.com/v_show/id_XMTIz.html");
        submit.performClick();
        assertToast(app.getString(R.string.url_protocol_wrong));
        // The rejected link added no record, so the server still holds only the seeded video.
        assertEquals(1, server.albums().videosOf(user.id).size());
        ((EditText) write.findViewById(R.id.url)).setText(LINK);
        submit.performClick();
        assertToast(app.getString(R.string.save_video_info_success));
        assertTrue(write.isFinishing());
        // reference1 keeps the id part of the link, the text between "id_" and ".html".
        assertEquals("XMTIz", video(user, 1).get("reference1"));
        idleUntil(() -> shown(grid) == 2);
        // The new video comes after the seeded one, at position 1.
        assertEquals("婚礼跟拍", title(grid, 1));
    }

    @Test
    public void aLinkSharedByAnotherAppFillsTheVideoForm() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        Activity write = start(new Intent(app, WriteVideoActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "婚礼跟拍 " + LINK));
        // The whole shared text, description and link together, goes into the description field.
        // The link field is still filled by hand.
        assertEquals("婚礼跟拍 " + LINK, ((EditText) write.findViewById(R.id.desc)).getText().toString());
        ((EditText) write.findViewById(R.id.url)).setText(LINK);
        write.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.save_video_info_success));
        assertEquals(LINK, video(user, 0).get("videoPath"));
    }

    @Test
    public void ownerDeletesSeveralVideosAtOnce() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        for (String title : new String[] {"一", "二", "三"}) {
            server.albums().addVideo(user.id, title, LINK);
        }
        GridView grid = openVideos();
        idleUntil(() -> shown(grid) == 3);
        grid.getRootView().findViewById(R.id.action_button).performClick();
        // Batch deletion opens from the action button's bottom sheet, chosen by its text.
        pickFromSheet("批量删除");
        Activity batch = start(assertStarted(VideoBatchManagerV2Activity.class, next()));
        GridView videos = (GridView) batch.findViewById(R.id.load_more_grid_view);
        idleUntil(() -> shown(videos) == 3);
        batch.findViewById(R.id.common_right_tv).performClick();
        // Submitting with nothing selected only shows a tip.
        assertToast(app.getString(R.string.video_manager_tip));
        tap(videos, 0);
        // Selecting the first and third leaves the middle video, which the works grid shows after
        // the batch screen finishes.
        tap(videos, 2);
        batch.findViewById(R.id.common_right_tv).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> shown(grid) == 1);
        assertTrue(batch.isFinishing());
        assertEquals("二", video(user, 0).get("title"));
        assertEquals(1, server.albums().videosOf(user.id).size());
        assertEquals("二", title(grid, 0));
    }

    @Test
    public void ownerPlaysAVideoAndDeletesItFromTheWebView() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        server.albums().addVideo(user.id, "婚礼跟拍", LINK);
        GridView grid = openVideos();
        idleUntil(() -> shown(grid) == 1);
        tap(grid, 0);
        Activity web = start(assertStarted(BrowserWebActivity.class, next()));
        // The web view loads the embed player address built from the link's id.
        assertEquals("http://player.youku.com/embed/XMTIz",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.common_right_tv).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        // Confirming the delete in the browser finishes it and empties both the grid and the
        // server list.
        idleUntil(() -> shown(grid) == 0);
        assertTrue(web.isFinishing());
        assertTrue(server.albums().videosOf(user.id).isEmpty());
    }

    @Test
    public void anotherUsersVideosPlayWithoutOwnerActions() throws Exception {
        Users.User other = server.users().register("13800000002", "x", "小李");
        server.albums().addVideo(other.id, "婚礼跟拍", LINK);
        loggedIn("13800000001", "secret1", "小王");
        // Opening someone else's videos by "userId" hides the upload button, and the browser hides
        // its right action.
        Activity videos = start(new Intent(app, VideoV2Activity.class).putExtra("userId", other.id));
        GridView grid = (GridView) videos.findViewById(R.id.load_more_grid_view);
        idleUntil(() -> shown(grid) == 1);
        assertEquals(View.GONE, videos.findViewById(R.id.video_v2_main_upload_btn).getVisibility());
        tap(grid, 0);
        Activity web = start(assertStarted(BrowserWebActivity.class, next()));
        assertEquals(View.GONE, web.findViewById(R.id.common_right_tv).getVisibility());
    }

    /** The video tab of the self centre's works of the logged-in user. */
    private GridView openVideos() {
        Activity works = selfCentre(R.id.item_album, AlbumAndVideoActivity.class);
        ((RadioGroup) works.findViewById(R.id.radio_group)).check(R.id.radio_video);
        idle();
        return (GridView) works.findViewById(R.id.load_more_grid_view);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> video(Users.User user, int index) {
        // The server returns entries as plain objects that are maps, so the cast is unchecked.
        List<Object> videos = server.albums().videosOf(user.id);
        return (Map<String, Object>) videos.get(index);
    }

    private static String title(GridView grid, int position) {
        // Selecting the position lays out its cell. Its child index is the position minus the
        // first visible position.
        grid.setSelection(position);
        idle();
        View item = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return text(item, R.id.video_title);
    }
}
