/*
 * Covers writing and editing shares in WriteShareActivity: the validation toasts, picking pictures
 * through the image chooser, adding a place and the business card, and sending through
 * SendHttpTaskService, whose outcome shows as a notification. The tests run the service themselves
 * from the intent the activity started, then check what the server stub stored, down to the bytes
 * of each uploaded picture. A failed send is made by pointing the app.server property at an
 * unreachable address and later back at server.url(). me() logs a user in first, since the
 * business card uses that user's cellphone.
 */
package com.peltemex.xishiguanjia.ui;

import static com.peltemex.xishiguanjia.ui.ShareDetailTest.loaded;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.widget.GridView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.service.SendHttpTaskService;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** Writing a share, and editing one of mine: text, pictures, place and business card, sent in the background. */
public class WriteShareTest extends JobsTest {

    /**
     * Serves as both the login name and the cellphone saved for the business card.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void aNewShareIsSentWithItsPicturesPlaceAndCard() throws Exception {
        me();
        // Sets the place the location tap returns: the share's latitude comes from the first field
        // and its location from the last, the full address.
        System.setProperty("baidu.location", "39.9,116.4,北京,北京,东城区,长安街,北京市东城区长安街1号");
        final WriteShareActivity write = (WriteShareActivity) start(WriteShareActivity.createIntent());
        // An empty form fails first on the pictures check, and no service is started.
        send(write);
        assertToast(app.getString(R.string.check_share_selected_pictures));
        assertNull(shadowOf(app).getNextStartedService());

        write.memoEdit.setText("布置好了");
        List<String> pictures = pick(write, "one", "two");
        write.findViewById(R.id.edittext_share_location).performClick();
        // The location fills in only after the tap is handled, so wait until the field has text.
        idleUntil(() -> write.locationEdit.getText().length() > 0);
        // Tapping the contact field attaches the business card, which the server records as
        // hasBusinessCard 1.
        write.findViewById(R.id.edittext_share_contact).performClick();
        // With memo, pictures, place and card but no title, the title check now fails.
        send(write);
        assertToast(app.getString(R.string.check_share_title));
        assertNull(shadowOf(app).getNextStartedService());

        write.titleEdit.setText("婚礼现场");
        send(write);
        // A valid share closes the form and leaves the upload to the service.
        assertTrue(write.isFinishing());
        runService(SendHttpTaskService.class, shadowOf(app).getNextStartedService());
        awaitNotification(app.getString(R.string.share_success));

        Map<String, Object> share = server.shares().shares().get(0);
        assertEquals("婚礼现场", share.get("title"));
        assertEquals("布置好了", share.get("memo"));
        assertEquals("北京市东城区长安街1号", share.get("location"));
        assertEquals("39.9", share.get("latitude"));
        assertEquals(1, share.get("hasBusinessCard"));
        assertEquals(2, files(share).size());
        for (int i = 0; i < 2; i++) {
            // Each file's imgbig ends with "=" and the file key; removing everything up to the
            // last "=" leaves the key, e.g. "a?key=abc" gives "abc". The i-th stored file must
            // hold the bytes of the i-th picked picture.
            String key = ((String) files(share).get(i).get("imgbig")).replaceAll(".*=", "");
            assertArrayEquals(Files.readAllBytes(new File(pictures.get(i)).toPath()), server.files().bytes(key));
        }
    }

    @Test
    public void aShareThatFailsIsResentFromItsNotificationOrOpensAgainFilledIn() throws Exception {
        me();
        WriteShareActivity write = (WriteShareActivity) start(WriteShareActivity.createIntent());
        write.titleEdit.setText("婚礼现场");
        pick(write, "one");
        // Nothing listens on port 1 of the local host, so the send fails.
        System.setProperty("app.server", "http://127.0.0.1:1");
        send(write);
        runService(SendHttpTaskService.class, shadowOf(app).getNextStartedService());
        Notification failed = awaitNotification(app.getString(R.string.share_failed_hint));
        // A failed send stores nothing on the server.
        assertTrue(server.shares().shares().isEmpty());

        // a new share is being written when the failed one opens again: each keeps its own pictures
        WriteShareActivity other = (WriteShareActivity) start(WriteShareActivity.createIntent());
        // The failure notification's content intent reopens the form filled in with the failed
        // share.
        WriteShareActivity again = (WriteShareActivity) start(shadowOf(failed.contentIntent).getSavedIntent());
        assertEquals("婚礼现场", again.titleEdit.getText().toString());
        assertEquals(1, again.selectedImages.size());
        // Picking into the other form must not touch the reopened one: the other grid shows its
        // picture plus the add cell, two cells, while the reopened form still holds one picture.
        pick(other, "two");
        assertEquals(2, ((GridView) other.findViewById(R.id.gridview_share_pictures)).getAdapter().getCount());
        assertEquals(1, again.selectedImages.size());

        // The server address must be restored before the retry runs.
        System.setProperty("app.server", server.url());
        assertEquals(app.getString(R.string.xzb_retry), failed.actions[0].title.toString());
        // The first action is retry; its saved intent is run directly as the service.
        runService(SendHttpTaskService.class, shadowOf(failed.actions[0].actionIntent).getSavedIntent());
        awaitNotification(app.getString(R.string.share_success));
        assertEquals("婚礼现场", server.shares().shares().get(0).get("title"));
        // The retried share carries the one picture it had when it failed.
        assertEquals(1, files(server.shares().shares().get(0)).size());
    }

    @Test
    public void myShareIsEditedFromItsPageAndCanDropAPictureButNotTheLast() throws Exception {
        Users.User me = me();
        // A share with two pictures owned by the logged-in user, created straight on the server
        // stub.
        long id = server.shares().add(me, "婚礼现场", "布置好了",
                ShareDetailTest.picture("one"), ShareDetailTest.picture("two"));
        final BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        detail.titleBar.getRightTextView().performClick();
        // The title bar's right text opens a sheet whose edit item opens the form with this share.
        pickFromSheet("编辑");
        WriteShareActivity edit = (WriteShareActivity) start(assertStarted(WriteShareActivity.class, next()));
        // The share's pictures reach the edit form asynchronously.
        idleUntil(() -> edit.selectedImages.size() == 2);
        assertEquals("婚礼现场", edit.titleEdit.getText().toString());
        assertEquals(2, edit.selectedImages.size());

        GridView grid = (GridView) edit.findViewById(R.id.gridview_share_pictures);
        // getView builds a fresh cell for position 0 with a throwaway parent; its delete button
        // acts on the first picture.
        grid.getAdapter().getView(0, null, new android.widget.LinearLayout(edit))
                .findViewById(R.id.photo_item_delete).performClick();
        // While editing, a deleted picture is removed on the server at once, before any send.
        assertToast(app.getString(R.string.share_image_delete_success));
        assertEquals(1, files(server.shares().shares().get(0)).size());
        assertEquals(1, edit.selectedImages.size());
        grid.getAdapter().getView(0, null, new android.widget.LinearLayout(edit))
                .findViewById(R.id.photo_item_delete).performClick();
        // With one picture left, deleting is refused with a toast and the server keeps the
        // picture.
        assertToast(app.getString(R.string.share_remove_picture_max));
        assertEquals(1, files(server.shares().shares().get(0)).size());

        edit.titleEdit.setText("婚礼现场二");
        List<String> added = pick(edit, "three");
        // Sending the edit replaces the original share, so the server still holds one share.
        send(edit);
        runService(SendHttpTaskService.class, shadowOf(app).getNextStartedService());
        awaitNotification(app.getString(R.string.share_success));
        Map<String, Object> share = server.shares().shares().get(0);
        assertEquals(1, server.shares().shares().size());
        assertEquals("婚礼现场二", share.get("title"));
        assertEquals(2, files(share).size());
        // The new picture is stored after the remaining one, under its original file name.
        assertEquals(new File(added.get(0)).getName(), files(share).get(1).get("imgOriName"));
        // The detail page left open behind the form updates to the new title.
        idleUntil(() -> detail.titleText.getText().toString().equals("婚礼现场二"));
        assertEquals("婚礼现场二", detail.titleText.getText().toString());
    }

    /** The logged-in user, with the cellphone that the business card shows. */
    private Users.User me() {
        // Registered with the digest of "secret1", so the logOn below with "secret1" matches.
        Users.User me = server.users().register(PHONE, com.peltemex.xishiguanjia.utils.CommonUtils.md5("secret1"), "小王");
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("profession", "策划师");
        // The business card takes its number from this cellphone field.
        fields.put("cellphone", PHONE);
        server.users().saveFields(me, fields);
        logOn(start(new Intent(app, LogonActivity.class)), PHONE, "secret1");
        // Logon must open main before the test continues.
        assertStarted(MainActivity.class, next());
        return me;
    }

    /** Picks pictures with the image chooser that the grid's last cell opens. */
    private List<String> pick(WriteShareActivity write, String... names) throws Exception {
        // The add cell sits right after the pictures, so its position equals the number already
        // picked, e.g. 1 when one picture is chosen. The chooser's result is then delivered
        // directly with the "select_result" paths, and each file's content "bytes of <name>" makes
        // every upload distinguishable.
        GridView grid = (GridView) write.findViewById(R.id.gridview_share_pictures);
        grid.performItemClick(null, write.selectedImages.size(), 0);
        Intent picker = assertStarted(MultiImageSelectorActivity.class, next());
        ArrayList<String> paths = new ArrayList<String>();
        for (String name : names) {
            paths.add(picture(name + ".jpg", ("bytes of " + name).getBytes("UTF-8")).getPath());
        }
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return paths;
    }

    private static void send(WriteShareActivity write) {
        // common_right_tv is the title bar's send text; idle lets validation and the start of the
        // service run.
        write.findViewById(R.id.common_right_tv).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> files(Map<String, Object> share) {
        // xzbFiles holds the share's pictures, one map per file.
        return (List<Map<String, Object>>) share.get("xzbFiles");
    }
}
