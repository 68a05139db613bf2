/*
 * Covers album types and their pictures: creating, renaming and deleting a type from the self
 * centre's works, viewing another user's albums without owner controls, deleting a type from a
 * profile's album list, and deleting several pictures at once. Server state is seeded and read
 * through server.albums(). Screens load asynchronously, so each check first waits with idleUntil
 * on a grid's shown count or a title's text. The owner controls (create button, long-click delete,
 * upload and the title bar's right text) are used in the owner's tests and checked hidden or
 * absent for another user.
 */
package com.peltemex.xishiguanjia.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.AlbumAndVideoActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Users;

/** The album jobs, from the self centre's works and a profile, against stubs/server. */
public class AlbumJobsTest extends JobsTest {

    @Test
    public void ownerCreatesEditsAndDeletesAnAlbumType() throws Exception {
        // The returned user's id keys the album types on the server.
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        Activity works = openWorks();
        works.findViewById(R.id.create_btn).performClick();
        Activity write = start(assertStarted(WriteAlbumTypeActivity.class, next()));
        // A blank title is refused with a toast and nothing is saved.
        write.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.album_type_title_blank));
        assertTrue(server.albums().typesOf(user.id).isEmpty());
        ((EditText) write.findViewById(R.id.write_album_type_edit_title)).setText("婚礼");
        write.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.album_type_save_success));
        // A successful save closes the writer; the works grid reloads by itself.
        assertTrue(write.isFinishing());
        GridView grid = (GridView) works.findViewById(R.id.list_verifying_view);
        idleUntil(() -> shown(grid) == 1);
        assertEquals(1, shown(grid));
        assertEquals("婚礼", text(grid.getChildAt(0), R.id.album_type_title));

        // Tapping a type opens its album.
        tap(grid, 0);
        Activity album = start(assertStarted(AlbumActivity.class, next()));
        TextView title = (TextView) album.findViewById(R.id.common_header_middle_text);
        // The album's title arrives asynchronously.
        idleUntil(() -> title.getText().toString().equals("婚礼"));
        album.findViewById(R.id.common_right_tv).performClick();
        pickFromSheet("编辑相册");
        write = start(assertStarted(WriteAlbumTypeActivity.class, next()));
        ((EditText) write.findViewById(R.id.write_album_type_edit_title)).setText("婚礼跟拍");
        write.findViewById(R.id.common_right_tv).performClick();
        // The rename reaches both the server and the album screen that stays open.
        idleUntil(() -> title.getText().toString().equals("婚礼跟拍"));
        assertEquals("婚礼跟拍", type(user, 0).get("title"));
        assertEquals("婚礼跟拍", title.getText().toString());

        // A long click on the first type asks to delete it; confirming removes it from the server
        // and the grid.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> shown(grid) == 0);
        assertTrue(server.albums().typesOf(user.id).isEmpty());
        assertEquals(0, shown(grid));
    }

    @Test
    public void anotherUsersAlbumsShowTheirPicturesWithoutOwnerActions() throws Exception {
        // Another user owning one type with two pictures, stored by key.
        Users.User other = server.users().register("13800000002", "x", "小李");
        long typeId = (Long) server.albums().createType(other.id, "团队风采", "").get("id");
        server.albums().addPictures(typeId, "", Arrays.asList("key1", "key2"));
        loggedIn("13800000001", "secret1", "小王");
        // The user id is passed as a string extra.
        Activity types = start(new Intent(app, AlbumTypeActivity.class).putExtra("userId", String.valueOf(other.id)));
        GridView grid = (GridView) types.findViewById(R.id.list_verifying_view);
        idleUntil(() -> shown(grid) == 1);
        // The header shows the owner's nickname.
        assertEquals("小李的相册", text(types, R.id.common_header_middle_text));
        assertEquals(View.GONE, types.findViewById(R.id.create_btn).getVisibility());
        assertEquals(1, shown(grid));
        // No long-click listener means others cannot delete types.
        assertNull(grid.getOnItemLongClickListener());

        tap(grid, 0);
        Activity album = start(assertStarted(AlbumActivity.class, next()));
        GridView pictures = (GridView) album.findViewById(R.id.album_list);
        TextView title = (TextView) album.findViewById(R.id.common_header_middle_text);
        idleUntil(() -> shown(pictures) == 2 && title.getText().length() > 0);
        assertEquals("团队风采", title.getText().toString());
        assertEquals(2, shown(pictures));
        // The upload button and the title bar's right text are hidden for another user's album.
        assertEquals(View.GONE, album.findViewById(R.id.upload).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.common_right_tv).getVisibility());
    }

    @Test
    public void ownerDeletesAnAlbumTypeFromTheProfilesAlbums() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        // Two types in order; deleting the first leaves the second at index 0.
        server.albums().createType(user.id, "婚礼", "");
        server.albums().createType(user.id, "寿宴", "");
        Activity types = start(new Intent(app, AlbumTypeActivity.class).putExtra("userId", String.valueOf(user.id)));
        GridView grid = (GridView) types.findViewById(R.id.list_verifying_view);
        idleUntil(() -> shown(grid) == 2);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> shown(grid) == 1);
        assertEquals("寿宴", type(user, 0).get("title"));
        assertEquals(1, shown(grid));
    }

    @Test
    public void ownerDeletesSeveralPicturesAtOnce() throws Exception {
        Users.User user = loggedIn("13800000001", "secret1", "小王");
        long typeId = (Long) server.albums().createType(user.id, "婚礼", "").get("id");
        // Three pictures in order key1, key2, key3.
        server.albums().addPictures(typeId, "", Arrays.asList("key1", "key2", "key3"));
        Activity album = start(albumOf(typeId));
        GridView grid = (GridView) album.findViewById(R.id.album_list);
        idleUntil(() -> shown(grid) == 3);
        album.findViewById(R.id.common_right_tv).performClick();
        // The batch-delete item turns the upload button into the delete confirmation.
        pickFromSheet("批量删除");
        album.findViewById(R.id.upload).performClick();
        // With nothing selected, the delete is refused with a toast.
        assertToast(app.getString(R.string.album_batch_delete_no_selected));
        tap(grid, 0);
        // Selecting the first and third pictures leaves key2 as the only one.
        tap(grid, 2);
        album.findViewById(R.id.upload).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> shown(grid) == 1);
        List<Object> left = server.albums().picturesOf(typeId);
        assertEquals(1, left.size());
        assertEquals("key2", ((Map<?, ?>) left.get(0)).get("imgPath"));
        assertEquals(1, shown(grid));
    }

    /** The intent with which the album types open one of their owner's albums. */
    private Intent albumOf(long typeId) {
        // isSelf true opens the album as its owner's; the type id goes as a string.
        return new Intent(app, AlbumActivity.class).putExtra("albumTypeId", String.valueOf(typeId)).putExtra("isSelf", true);
    }

    /** The self centre's works (albums and videos) of the logged-in user. */
    private Activity openWorks() {
        // Opened from the self centre's album item.
        return selfCentre(R.id.item_album, AlbumAndVideoActivity.class);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> type(Users.User user, int index) {
        // Types come back in the server's order, each as a map.
        return (Map<String, Object>) server.albums().typesOf(user.id).get(index);
    }
}
