/*
 * Checks the full-screen picture viewer opened from another user's album of three pictures on the
 * stub server. Both tests go through openPicture, which builds the album, waits for its grid to
 * show all three and taps one picture. One test then swipes between pictures; the other shares one
 * out and waits for the notification that reports it.
 */
package com.peltemex.xishiguanjia.ui.pic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.album.AlbumActivity;

import org.junit.Test;

import java.util.Arrays;

import server.Users;

/** The full-screen pictures of an album, opened from one of its pictures, against stubs/server. */
public class PicsJobsTest extends JobsTest {

    @Test
    public void picturesOfAnAlbumShowFullScreenAndSwipe() throws Exception {
        Activity pics = openPicture(1);
        // Position 1 is zero-based, so the title reads 2/3; all three pictures carry the one
        // description given to addPictures.
        assertEquals("2/3", text(pics, R.id.pics_title_bar_text));
        assertEquals("婚礼现场", text(pics, R.id.viewer_btm_desc));
        ViewPager pager = (ViewPager) pics.findViewById(R.id.pics_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Moving to index 2, the last page, changes the title to 3/3 once idle() lets the page
        // change run.
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", text(pics, R.id.pics_title_bar_text));
    }

    @Test
    public void aPictureOfAnAlbumIsSharedOut() throws Exception {
        Activity pics = openPicture(0);
        pics.findViewById(R.id.viewer_btm_func_share_img).performClick();
        idle();
        pickFromSheet(app.getString(R.string.share_to_weixin));
        // The share reports back through a notification, so the test waits until one is posted
        // before reading its ticker text.
        idleUntil(() -> notifications().size() != 0);
        assertEquals("分享成功", notifications().getAllNotifications().get(0).tickerText.toString());
    }

    /** Another user's album of three pictures, whose picture at the position is tapped. */
    private Activity openPicture(int position) throws Exception {
        Users.User other = server.users().register("13800000002", "x", "小李");
        long typeId = (Long) server.albums().createType(other.id, "婚礼", "").get("id");
        server.albums().addPictures(typeId, "婚礼现场", Arrays.asList("key1", "key2", "key3"));
        Activity album = start(new Intent(app, AlbumActivity.class).putExtra("albumTypeId", String.valueOf(typeId)));
        GridView grid = (GridView) album.findViewById(R.id.album_list);
        // The grid fills from the server after the screen starts; tapping before all three show
        // could miss the position.
        idleUntil(() -> shown(grid) == 3);
        tap(grid, position);
        Activity pics = start(assertStarted(PicsActivity.class, next()));
        idle();
        return pics;
    }
}
