/*
 * Runs the team album screen against the stub server, once as the team's captain and once as a
 * plain member. Each test builds a team through team(), adds pictures to its album on the server,
 * and opens the album through album(), which waits until the team page has loaded the album. The
 * captain opens a picture, starts an upload and batch-deletes one picture. The member sees no
 * upload button and no management sheet, and the grid loads a second page when its footer is
 * clicked.
 */
package com.peltemex.xishiguanjia.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.cocosw.bottomsheet.BottomSheet;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.album.AlbumChooseActivity;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Users;

/** The team album through the app's screens against stubs/server: browse, and a manager's delete (its uploads:
 * TeamJobsTest's creation step). */
public class TeamAlbumJobsTest extends TeamJobs {

    @Test
    public void aManagerBrowsesAndDeletesPicturesOfTheTeamAlbum() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        server.teamAlbums().add(id, "k1", "");
        server.teamAlbums().add(id, "k2", "");
        TeamAlbumActivityV2 album = album(teamPage());
        GridView grid = (GridView) album.findViewById(R.id.mGridView);
        idleUntil(() -> album.albums.size() == 2);
        idle();
        // getChildAt counts from the first visible row, so subtracting that row's position gives
        // the view at adapter position 0.
        grid.performItemClick(grid.getChildAt(-grid.getFirstVisiblePosition()), 0, 0);
        assertStarted(PicsActivity.class, next());

        // the upload button opens the image selector (AlbumChooseActivity), which cannot run here (README)
        album.findViewById(R.id.uploadBtn).performClick();
        // The selector gets the team id as a long extra; the default -1 makes this fail if the
        // extra is missing.
        assertEquals(id, assertStarted(AlbumChooseActivity.class, next()).getLongExtra("is_from_TEAM", -1));

        rightClick(album);
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "批量删除");
        // In batch mode the picture at position 1 is marked, and the upload button then acts as
        // delete, confirmed in a dialog; since k2 is left afterwards, position 1 held k1.
        grid.performItemClick(grid.getChildAt(1 - grid.getFirstVisiblePosition()), 1, 0);
        album.findViewById(R.id.uploadBtn).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> album.albums.size() == 1);
        assertEquals("k2", server.teamAlbums().of(id).get(0).get("imgPath"));
        assertEquals("k2", album.albums.get(0).getImgPath());
    }

    @Test
    public void aMemberBrowsesTheTeamAlbumButCannotManageIt() throws Exception {
        Users.User captain = server.users().register("13800000002", CommonUtils.md5(PASSWORD), "队长");
        Users.User me = loggedIn(PHONE, PASSWORD, "小李");
        // The captain owns the team and the logged-in user is only a member, which is what hides
        // the management controls checked below.
        server.teamAlbums().add(team(captain, me.name, null), "k1", "");
        TeamAlbumActivityV2 album = album(teamPage());
        idleUntil(() -> album.albums.size() == 1);

        assertEquals(View.GONE, album.findViewById(R.id.uploadBtn).getVisibility());
        rightClick(album);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheet);
        // The default true makes this fail unless the screen was started with isAdmin set to
        // false.
        assertFalse(album.getIntent().getBooleanExtra("isAdmin", true));
    }

    @Test
    public void theTeamAlbumShowsItsNextPageAtItsEnd() throws Exception {
        Users.User me = loggedIn(PHONE, PASSWORD, "队长");
        long id = team(me, "13800000002", "小李");
        for (int i = 1; i <= 12; i++) {
            server.teamAlbums().add(id, "k" + i, "");
        }
        TeamAlbumActivityV2 album = album(teamPage());
        GridView grid = (GridView) album.findViewById(R.id.mGridView);
        // The first load shows 10 of the 12 pictures; clicking the footer fetches the remaining 2.
        idleUntil(() -> shown(grid) == 10);
        find(grid, LoadMoreDefaultFooterView.class).performClick();
        idleUntil(() -> shown(grid) == 12);
        assertEquals(12, shown(grid));
    }

    /** The team album, from the team page's album entry once it shows the album's first pictures. */
    private TeamAlbumActivityV2 album(Activity page) {
        // The hint hides once the team page has loaded its album, and only then is the entry
        // clicked.
        idleUntil(() -> page.findViewById(R.id.team_album_hint).getVisibility() == View.GONE);
        page.findViewById(R.id.team_album_entry).performClick();
        return (TeamAlbumActivityV2) start(assertStarted(TeamAlbumActivityV2.class, next()));
    }
}
