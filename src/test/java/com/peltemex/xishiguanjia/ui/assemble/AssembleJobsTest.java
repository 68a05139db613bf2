/*
 * Drives the service-package screens end to end under Robolectric against the stub server. Each
 * test logs a user in, works the list, create, detail and editor screens by clicks and by activity
 * results it hands back, then checks both the views and what server.assembles() and server.files()
 * hold. Each test creates its packages through the create screen rather than seeding the store.
 * The private helpers carry the shared steps: myList and startCreate open screens, fill and pick
 * answer the city chooser and the picture picker, and save clicks and awaits the toast.
 * assertRows, openRow and assertShows poll with idleUntil because loads finish after the clicks
 * that start them.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.order.OrderReserveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Users;

/** The service package jobs, through the app's screens, against stubs/server. */
public class AssembleJobsTest extends JobsTest {

    /**
     * Login of the package owner in most tests; the tests that need a second user give that one a
     * phone of its own.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";

    @Test
    public void myPackagesOpenFromTheSelfCentreNewestFirst() throws Exception {
        Users.User user = loggedIn(PHONE, PASSWORD, "小王");
        Activity list = myList();
        // No package exists yet, so the list is expected to finish its load with no rows.
        assertRows(list);
        // A new create screen is started for each package because a successful save closes the one
        // before.
        Activity create = startCreate(list);
        fill(create, "婚礼主持", "1800", "北京");
        save(create, R.string.assemble_tips_createsuccess);
        // The second package is created later, so newest-first order puts it on top.
        fill(create = startCreate(list), "婚礼摄影", "2600", "上海 天津");
        save(create, R.string.assemble_tips_createsuccess);

        // A fresh list is opened from the self centre, so the order checked is the one a new load
        // returns, not a refresh of the old screen.
        list = myList();
        assertEquals(app.getString(R.string.assemble_list_title), text(list, R.id.common_header_middle_text));
        assertEquals(app.getString(R.string.assemble_list_right_text), text(list, R.id.common_right_tv));
        assertRows(list, "婚礼摄影", "婚礼主持");
        assertEquals(2, server.assembles().ofUser(user.id).size());
    }

    @Test
    public void createChecksItsFieldsThenSavesWithThePicturesAndTheListShowsIt() throws Exception {
        Users.User user = loggedIn(PHONE, PASSWORD, "小王");
        Activity list = myList();
        Activity create = startCreate(list);

        // Saving checks the title, then the price, then the scope, and each click shows only the
        // toast of the first check that fails.
        create.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.assemble_request_title));
        type(create, R.id.et_cre_title, "婚礼主持");
        create.findViewById(R.id.common_right_tv).performClick();
        // With no price typed, the price check fails with this zero-price message.
        assertToast(app.getString(R.string.assemble_price_zore_error));
        type(create, R.id.et_cre_price, "2000");
        create.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.assemble_request_scope));
        // No package reaches the server while any check fails.
        idle();
        assertTrue(server.assembles().ofUser(user.id).isEmpty());

        // The second entry of the ratio dialog is 20%, and the amount line uses the price already
        // typed: 2000 × 20% = 400 yuan per order.
        create.findViewById(R.id.rl_cre_ratio).performClick();
        pickFromLatestDialog(1);
        assertEquals("20%", text(create, R.id.tv_cre_royalty_ratio));
        assertEquals("佣金比例20%，每单佣金400元", text(create, R.id.tv_cre_royalty_amount));
        // fill retypes the same title and price and sets a two-city scope, so the form now passes
        // every check.
        fill(create, "婚礼主持", "2000", "北京 上海");
        // Each picture holds one marker byte (1 and 2), so the stored files can be matched to
        // their slots below.
        pick(create, picture("a.png", new byte[] {1}).getPath(), picture("b.png", new byte[] {2}).getPath());
        assertEquals("已添加2张图片", text(create, R.id.tv_create_img_count));
        save(create, R.string.assemble_tips_createsuccess);
        // A successful create closes the screen.
        assertTrue(create.isFinishing());

        Map<String, Object> saved = server.assembles().ofUser(user.id).get(0);
        assertEquals("婚礼主持", saved.get("title"));
        // The price is compared through toString so that the stored type doesn't matter, and the
        // 20% ratio is stored as the string 0.2.
        assertEquals("2000", saved.get("price").toString());
        assertEquals("0.2", saved.get("ratio"));
        assertEquals("北京 上海", saved.get("serviceScope"));
        List<Map<String, Object>> files = pictures(saved);
        assertEquals(2, files.size());
        // The first byte of each stored file shows that the pictures kept the order they were
        // picked in.
        assertEquals(1, server.files().bytes((String) files.get(0).get("imgbig"))[0]);
        assertEquals(2, server.files().bytes((String) files.get(1).get("imgbig"))[0]);
        // The list opened before the create now shows the new row, so the list reloads after the
        // create screen's change.
        assertRows(list, "婚礼主持");
    }

    @Test
    public void editFromTheDetailDropsAPictureAndAddsOne() throws Exception {
        Users.User user = loggedIn(PHONE, PASSWORD, "小王");
        Activity list = myList();
        Activity create = startCreate(list);
        fill(create, "婚礼主持", "2000", "北京");
        pick(create, picture("a.png", new byte[] {1}).getPath(), picture("b.png", new byte[] {2}).getPath());
        save(create, R.string.assemble_tips_createsuccess);
        // On the owner's own package the detail offers edit on the right and hides the buy button.
        Activity detail = openRow(list, 0);
        assertEquals(app.getString(R.string.assemble_detail_self_right_text), text(detail, R.id.common_right_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_buy).getVisibility());

        detail.findViewById(R.id.common_right_tv).performClick();
        Intent edit = assertStarted(AssembleCreateActivity.class, next());
        Activity editor = start(edit);
        assertEquals("婚礼主持", text(editor, R.id.et_cre_title));
        // Two pictures plus the trailing add cell that pick clicks.
        assertEquals(3, ((GridView) editor.findViewById(R.id.grid_cre_thumbnail)).getAdapter().getCount());
        // The first picture's imgMiddleBig is remembered, to check later that the picker is not
        // reopened with it.
        String dropped = (String) pictures(server.assembles().ofUser(user.id).get(0)).get(0).get("imgMiddleBig");
        GridView grid = (GridView) editor.findViewById(R.id.grid_cre_thumbnail);
        // Deleting a picture in the editor removes it on the server at once, before any save, so
        // the wait covers both the store and the count label.
        grid.getChildAt(0).findViewById(R.id.photo_item_delete).performClick();
        idleUntil(() -> pictures(server.assembles().ofUser(user.id).get(0)).size() == 1
                && "共1张图片".equals(text(editor, R.id.tv_create_img_count)));
        assertEquals(1, pictures(server.assembles().ofUser(user.id).get(0)).size());
        assertEquals("共1张图片", text(editor, R.id.tv_create_img_count));

        // The picker opens with only the remaining picture, and c.png (byte 3) is added after it.
        List<String> kept = pick(editor, picture("c.png", new byte[] {3}).getPath());
        assertEquals(1, kept.size());
        assertFalse(kept.contains(dropped));
        type(editor, R.id.et_cre_title, "婚礼主持（全天）");
        save(editor, R.string.assemble_tips_editsuccess);
        Map<String, Object> saved = server.assembles().ofUser(user.id).get(0);
        assertEquals("婚礼主持（全天）", saved.get("title"));
        List<Map<String, Object>> files = pictures(saved);
        assertEquals(2, files.size());
        // The added picture is stored second, after the one kept.
        assertEquals(3, server.files().bytes((String) files.get(1).get("imgbig"))[0]);
        // The detail screen still open behind the editor reloads, showing the new title and a
        // picture count out of 2.
        assertShows("婚礼主持（全天）", detail, R.id.common_header_middle_text);
        assertTrue(text(detail, R.id.assemble_detail_image_count_tv).endsWith("/2"));
    }

    @Test
    public void longPressDeletesAPackageAfterConfirming() throws Exception {
        Users.User user = loggedIn(PHONE, PASSWORD, "小王");
        Activity list = myList();
        Activity create = startCreate(list);
        fill(create, "婚礼主持", "1800", "北京");
        save(create, R.string.assemble_tips_createsuccess);
        fill(create = startCreate(list), "婚礼摄影", "2600", "上海");
        save(create, R.string.assemble_tips_createsuccess);

        assertRows(list, "婚礼摄影", "婚礼主持");
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Long-press the second row, the older 婚礼主持, then choose the first context item and
        // confirm the dialog that follows.
        listView.showContextMenuForChild(listView.getChildAt(1));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        tapLatestDialog(app.getString(R.string.confirm));
        idle();
        assertRows(list, "婚礼摄影");
        // Only the older package is gone from the store.
        assertEquals(1, server.assembles().ofUser(user.id).size());
        assertEquals("婚礼摄影", server.assembles().ofUser(user.id).get(0).get("title"));
    }

    @Test
    public void detailShowsThePackageAndAnOrdersSnapshotKeepsWhatWasOrdered() throws Exception {
        Users.User seller = loggedIn(PHONE, PASSWORD, "小王");
        Activity list = myList();
        Activity create = startCreate(list);
        fill(create, "婚礼主持", "2000", "北京 上海");
        type(create, R.id.et_cre_suppl, "含彩排");
        save(create, R.string.assemble_tips_createsuccess);
        // The store's id of the new package, used below to take an order snapshot of it.
        long id = (Long) server.assembles().ofUser(seller.id).get(0).get("id");

        Activity detail = openRow(list, 0);
        assertEquals("婚礼主持", text(detail, R.id.common_header_middle_text));
        // The price is shown with a thousands separator, and no ratio was picked at create time,
        // so the ratio shows 30%.
        assertEquals("2,000", text(detail, R.id.assemble_detail_price_tv));
        assertEquals("佣金比例：30%", text(detail, R.id.assemble_detail_payment_tv));
        assertEquals("北京 上海", text(detail, R.id.assemble_detail_city));
        // No pictures were picked, so the counter reads 0/0.
        assertEquals("0/0", text(detail, R.id.assemble_detail_image_count_tv));

        // The buyer is registered straight on the server, with an md5 of the password.
        Users.User buyer = server.users().register("13800000002", com.peltemex.xishiguanjia.utils.CommonUtils.md5("secret2"), "小李");
        // The package is snapshotted as order 7 for the buyer before the seller edits it.
        assertTrue(server.assembles().snapshot(7, id, buyer.id));
        detail.findViewById(R.id.common_right_tv).performClick();
        Activity editor = start(assertStarted(AssembleCreateActivity.class, next()));
        type(editor, R.id.et_cre_title, "婚礼主持（全天）");
        save(editor, R.string.assemble_tips_editsuccess);

        // After the edit, order 7's snapshot still shows the title as ordered, and no buy button.
        AssembleDetailActivity.startSnapshot(list, 7L);
        Activity snapshot = start(assertStarted(AssembleDetailActivity.class, next()));
        assertShows("婚礼主持", snapshot, R.id.common_header_middle_text);
        assertEquals(View.GONE, snapshot.findViewById(R.id.btn_buy).getVisibility());

        // Order 8 has no snapshot. The toasts are reset before the screen starts, so the failure
        // toast checked comes from this screen, which is left without a title.
        AssembleDetailActivity.startSnapshot(list, 8L);
        ShadowToast.reset();
        Activity none = start(next());
        assertToast("获取数据失败");
        assertEquals("", text(none, R.id.common_header_middle_text));
    }

    @Test
    public void shareAnotherUsersPackageFromItsDetailToWeChat() throws Exception {
        // 小李 owns the package, and 小王 then logs in to view it as another user.
        Users.User seller = loggedIn("13800000002", "secret2", "小李");
        Activity create = startCreate(myList());
        fill(create, "婚礼主持", "2000", "北京");
        pick(create, picture("a.png", new byte[] {1}).getPath());
        save(create, R.string.assemble_tips_createsuccess);
        Users.User me = loggedIn(PHONE, PASSWORD, "小王");

        // as a profile's package grid opens it
        Activity detail = start(new Intent(app, AssembleDetailActivity.class)
                .putExtra("assembleId", (Long) server.assembles().ofUser(seller.id).get(0).get("id")).putExtra("isEdit", false));
        assertShows("婚礼主持", detail, R.id.common_header_middle_text);
        // On another user's package the right-hand action is the share text instead of edit.
        assertEquals(app.getString(R.string.assemble_detail_right_text), text(detail, R.id.common_right_tv));
        detail.findViewById(R.id.common_right_tv).performClick();
        shareTo(R.string.share_to_weixin);

        // One share record: its userId is the package owner's id, and reference10 holds the
        // sharing user's id.
        List<Map<String, String>> records = shareRecords();
        assertEquals(1, records.size());
        assertEquals("婚礼主持", records.get(0).get("shareTitle"));
        assertEquals(String.valueOf(seller.id), records.get(0).get("userId"));
        assertEquals(String.valueOf(me.id), records.get(0).get("reference10"));
    }

    @Test
    public void bookingFromTheCalendarsListOpensTheReserveScreenWithTheDate() throws Exception {
        Users.User seller = loggedIn("13800000002", "secret2", "小李");
        Activity create = startCreate(myList());
        fill(create, "婚礼主持", "2000", "北京");
        save(create, R.string.assemble_tips_createsuccess);

        // a guest on the seller's profile opens the package as its grid does
        BaseApplication.getInstance().setCurrentUser(null);
        Activity guestDetail = start(new Intent(app, AssembleDetailActivity.class)
                .putExtra("assembleId", (Long) server.assembles().ofUser(seller.id).get(0).get("id")).putExtra("isEdit", false));
        assertShows("婚礼主持", guestDetail, R.id.common_header_middle_text);
        // With no current user, buying opens the logon screen instead of an order.
        guestDetail.findViewById(R.id.btn_buy).performClick();
        assertStarted(LogonActivity.class, next());

        loggedIn(PHONE, PASSWORD, "小王");
        Activity main = start(new Intent(app, MainActivity.class));
        // Opens the seller's packages as the booking path does, with the chosen date and time type
        // carried along.
        AssembleListActivity.startForUserOrder(main, seller.id, "小李", "2030-05-01 00:00:00", "2");
        Activity list = start(assertStarted(AssembleListActivity.class, next()));
        idle();
        assertEquals("小李的服务套餐", text(list, R.id.common_header_middle_text));
        // A list of another user's packages is titled with their nickname and hides the create
        // action.
        assertEquals(View.GONE, list.findViewById(R.id.common_right_tv).getVisibility());
        Activity detail = openRow(list, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_buy).getVisibility());
        detail.findViewById(R.id.btn_buy).performClick();
        // The reserve screen gets the date and time type passed to the list, plus the whole
        // package bean with the seller's id and nickname.
        Intent reserve = assertStarted(OrderReserveActivity.class, next());
        assertEquals("2030-05-01 00:00:00", reserve.getStringExtra("orderDate"));
        assertEquals("2", reserve.getStringExtra("orderTimeType"));
        AssembleBean booked = (AssembleBean) reserve.getSerializableExtra("assembleBean");
        assertEquals("婚礼主持", booked.getTitle());
        assertEquals(Long.valueOf(seller.id), booked.getUserId());
        assertEquals("小李", booked.nickname);
    }

    /** The self centre's 服务套餐 item, as the main screen shows it to the logged-in user. */
    private Activity myList() {
        return selfCentre(R.id.item_assemble, AssembleListActivity.class);
    }

    /**
     * Opens the create screen from the list's right-hand action and runs its pending start-up work
     * before the caller types.
     */
    private Activity startCreate(Activity list) {
        list.findViewById(R.id.common_right_tv).performClick();
        Activity create = start(assertStarted(AssembleCreateActivity.class, next()));
        idle();
        return create;
    }

    /** Types the title and price and hands the create screen the cities that the city chooser answers. */
    private void fill(Activity create, String title, String price, String cities) {
        type(create, R.id.et_cre_title, title);
        type(create, R.id.et_cre_price, price);
        create.findViewById(R.id.rl_cre_scope).performClick();
        shadowOf(create).receiveResult(next(), 243, new Intent().putExtra("city", cities));
    }

    /** Opens the picture picker from the grid's add cell and hands the screen what the picker answers: the pictures
     * it was opened with and the new ones. Gives the pictures it was opened with. */
    private List<String> pick(Activity create, String... added) {
        GridView grid = (GridView) create.findViewById(R.id.grid_cre_thumbnail);
        // The last grid cell is the add cell, whatever the number of pictures.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = next();
        ArrayList<String> picked = new ArrayList<String>();
        // The picker may be opened with no default list, as for a new package, so null counts as
        // empty.
        if (picker.getStringArrayListExtra("default_list") != null) {
            picked.addAll(picker.getStringArrayListExtra("default_list"));
        }
        // The copy is taken before the new paths are appended, so the caller gets only what the
        // picker was opened with.
        List<String> opened = new ArrayList<String>(picked);
        picked.addAll(Arrays.asList(added));
        // The answer is the whole selection, kept and new, as the picker hands it back.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        return opened;
    }

    /** Saves and waits for the answer's toast. */
    private static void save(Activity create, int answer) {
        create.findViewById(R.id.common_right_tv).performClick();
        assertToast(create.getString(answer));
    }

    private Activity openRow(Activity list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Waits until the list has laid out at least position + 2 children (two for row 0) before
        // clicking that row.
        idleUntil(() -> listView.getChildCount() >= position + 2);
        listView.performItemClick(listView.getChildAt(position), position, 0);
        Activity detail = start(assertStarted(AssembleDetailActivity.class, next()));
        // The detail loads its package after starting, and a non-empty title marks that the load
        // has come in.
        idleUntil(() -> !text(detail, R.id.common_header_middle_text).isEmpty());
        return detail;
    }

    /** Waits for the list to show the titles (its load follows the screens' changes; none: once its load is done),
     * then checks them. */
    private static void assertRows(Activity list, String... titles) {
        idle();
        // With no titles expected, an empty list matches before its load ends, so settle lets the
        // load finish first and the check really means an empty result.
        if (titles.length == 0) {
            settle();
        }
        idleUntil(() -> shownTitles(list).equals(Arrays.asList(titles)));
        assertEquals(Arrays.asList(titles), shownTitles(list));
    }

    /** The titles of the rows that the list has laid out. */
    private static List<String> shownTitles(Activity list) {
        AbsListView listView = (AbsListView) list.findViewById(R.id.listview);
        List<String> shown = new ArrayList<String>();
        for (int row = 0; row < listView.getChildCount(); row++) {
            View title = listView.getChildAt(row).findViewById(R.id.account_dest_title);
            // Children without the title view are left out, so only package rows count.
            if (title != null) {
                shown.add(text(title));
            }
        }
        return shown;
    }


    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pictures(Map<String, Object> assemble) {
        // Each entry is one stored picture; its imgbig value is the key that server.files().bytes
        // reads.
        return (List<Map<String, Object>>) assemble.get("xzbFiles");
    }

    /** Waits for the view to show the text (it follows a load), then checks it. */
    private static void assertShows(String expected, Activity activity, int id) {
        idleUntil(() -> expected.equals(text(activity, id)));
        assertEquals(expected, text(activity, id));
    }
}
