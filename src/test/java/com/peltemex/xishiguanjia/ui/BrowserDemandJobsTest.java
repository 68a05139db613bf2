/*
 * Exercises the demand detail screen against the test server. It checks what the screen shows for
 * a posted demand, the grab flow from sheet through confirm and success dialogs, the refusals for
 * a guest and for a demand already grabbed, closing by the poster, and the push notice whose tap
 * opens the screen. Every detail screen is built through open or added to screens, and the
 * after-hook tears each one down. The helpers find the newest grab sheet and tap dialog fragments
 * by tag once they appear, since those dialogs show only after asynchronous work.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.BaiduMapActivityV2;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.service.SquarePushReceiveService;
import com.peltemex.xishiguanjia.ui.dialog.SlidingEditDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** A demand's detail (BrowserDemandActivity), opened from the demand list, and grabbing it, against stubs/server. */
public class BrowserDemandJobsTest extends JobsTest {

    /**
     * Holds every detail screen the tests build, so the after-hook can end each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The detail screens end with their test: they take the grab events of the bus. */
    @After
    public void endScreens() {
        for (ActivityController<?> screen : screens) {
            // Follows the Android lifecycle order, so each screen's own teardown runs before the
            // next test starts.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void detailShowsTheDemandItsPlaceAndItsPoster() {
        Users.User poster = provider("13800001001", "老王", "策划师", "北京", "3000");
        long id = demand(poster);
        loggedIn("13800000001", "secret1", "小王");

        BrowserDemandActivity detail = open(id);
        assertEquals("摄影师", text(detail.professionText));
        assertEquals("婚礼跟拍一天", text(detail.memoText));
        // The place name and the street posted by demand() are shown on two lines.
        assertEquals("天安门\n长安街1号", text(detail.locationText));
        assertEquals(app.getString(R.string.demand_grab_count, 0), text(detail.replyCountText));
        // Either form passes, so the check holds whether or not the locale groups thousands.
        assertTrue(text(detail.priceText).contains("3,000") || text(detail.priceText).contains("3000"));

        detail.findViewById(R.id.demand_browser_location_label).performClick();
        // The map is started with the demand's place name as its address extra.
        Intent map = assertStarted(BaiduMapActivityV2.class, next());
        assertEquals("天安门", map.getStringExtra("address"));
        detail.headImage.performClick();
        // The poster's numeric id travels as userId here, unlike the chat, which gets the poster's
        // name.
        assertEquals(poster.id, assertStarted(PersonalInfomationActivity.class, next()).getLongExtra("userId", 0));
    }

    @Test
    public void anotherUserGrabsTheDemandAndThenChatsWithItsPoster() {
        Users.User poster = provider("13800001001", "老王", "策划师", "北京", "3000");
        long id = demand(poster);
        chatLoggedIn("13800000001", "secret1", "小王");

        BrowserDemandActivity detail = open(id);
        View grab = detail.findViewById(R.id.demand_browser_action_bar_middle);
        assertTrue(grab.isShown());
        grab.performClick();
        idle();
        Dialog sheet = grabSheet();
        ((EditText) sheet.findViewById(R.id.input)).setText("我档期有空");
        // The sheet's negative button is the one that submits the memo. A confirm dialog and then
        // a success alert follow, and each is tapped through confirm().
        sheet.findViewById(R.id.negative_button).performClick();
        confirm(detail, "com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog-cancel", app.getString(R.string.confirm));
        assertToast(app.getString(R.string.grab_success));
        confirm(detail, "com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog-success", app.getString(R.string.confirm));
        settle();

        // After the grab, the count uses the answer_count text with 1, where before the grab it
        // used demand_grab_count with 0.
        assertEquals(app.getString(R.string.answer_count, 1), text(detail.replyCountText));
        assertEquals(1, detail.againstGrid.getAdapter().getCount());
        assertFalse(grab.isShown());
        // The server keeps the memo typed in the sheet and the grabber's id, and both are checked
        // on its first grab record.
        assertEquals("我档期有空", server.demands().grabs(id).get(0).get("memo"));
        assertEquals(server.users().findByName("13800000001").id, server.demands().grabs(id).get(0).get("uId"));

        detail.findViewById(R.id.demand_browser_action_bar_left).performClick();
        Intent chat = assertStarted(ChatActivity.class, next());
        assertEquals(poster.name, chat.getStringExtra("userId"));
    }

    @Test
    public void grabIsOfferedToOthersOnceAndAGuestIsSentToLogOn() {
        Users.User poster = provider("13800001001", "老王", "策划师", "北京", "3000");
        long id = demand(poster);
        BrowserDemandActivity detail = open(id);
        // With no user logged in, the grab tap leads to the logon screen instead of a sheet.
        detail.findViewById(R.id.demand_browser_action_bar_middle).performClick();
        assertStarted(LogonActivity.class, next());

        Users.User grabber = loggedIn("13800000001", "secret1", "小王");
        detail = open(id);
        // grabbed meanwhile (on another phone): the server refuses a second grab
        server.demands().grab(grabber, id, "先抢了");
        detail.findViewById(R.id.demand_browser_action_bar_middle).performClick();
        idle();
        grabSheet().findViewById(R.id.negative_button).performClick();
        confirm(detail, "com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog-cancel", app.getString(R.string.confirm));
        assertToast(app.getString(R.string.operate_failed));
        // The server still holds one grab, so the refused attempt added none.
        assertEquals(1, server.demands().grabs(id).size());
        // opened again, the demand shows as grabbed: the chat instead of the grab
        detail = open(id);
        assertFalse(detail.findViewById(R.id.demand_browser_action_bar_middle).isShown());
        assertTrue(detail.findViewById(R.id.demand_browser_action_bar_left).isShown());
        assertEquals(1, detail.againstGrid.getAdapter().getCount());
    }

    @Test
    public void posterSeesNoGrabAndClosesTheDemandFromItsSheet() {
        Users.User poster = loggedIn("13800001001", "secret1", "老王");
        server.users().saveFields(poster, java.util.Collections.singletonMap("city", "北京"));
        long id = demand(poster);
        BrowserDemandActivity detail = open(id);
        assertFalse(detail.findViewById(R.id.demand_browser_action_bar_middle).isShown());

        // The title bar's right text opens the poster's action sheet, and delete then asks for
        // confirmation in a removal dialog.
        detail.titleBar.getRightTextView().performClick();
        pickFromSheet(app.getString(R.string.delete));
        confirm(detail, "com.peltemex.xishiguanjia.ui.dialog.RemoveMessageOfActivityDialog", app.getString(R.string.remind_tip));
        assertToast(app.getString(R.string.finish_success));
        // After closing, the server's record reads 0 in isFinish, and the title bar's right text
        // turns into the share action.
        assertEquals(0, server.demands().all().get(0).get("isFinish"));
        assertEquals(app.getString(R.string.share), detail.titleBar.getRightTextView().getText().toString());
    }

    @Test
    public void newDemandNoticeShowsANotificationWhoseTapOpensTheDemand() {
        long id = demand(provider("13800001001", "老王", "策划师", "北京", "3000"));
        chatLoggedIn("13800000001", "secret1", "小王");
        // the server's notice of a new demand, a CMD message
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        // The notice comes from "admin" with a "square" command body, and its id, title, content
        // and type attributes describe the demand to announce.
        notice.setFrom("admin");
        notice.addBody(new CmdMessageBody("square"));
        notice.setAttribute("id", String.valueOf(id));
        notice.setAttribute("title", "新需求");
        notice.setAttribute("content", "北京需要摄影师");
        notice.setAttribute("type", "1");
        EMChatManager.getInstance().deliverIncomingMessage(notice);
        idle();
        runService(SquarePushReceiveService.class);
        // The notification's id is the demand id cast to int, so the wait polls that id until the
        // service has posted it.
        idleUntil(() -> notifications().getNotification((int) id) != null);
        Notification shown = notifications().getNotification((int) id);
        assertEquals("新需求", shadowOf(shown).getContentTitle());
        assertEquals("北京需要摄影师", shadowOf(shown).getContentText());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BrowserDemandActivity.class.getName(), tap.getComponent().getClassName());
        // The tap's saved intent builds the detail screen as it is, and screens keeps that screen
        // so it is destroyed after the test.
        ActivityController<BrowserDemandActivity> screen = Robolectric.buildActivity(BrowserDemandActivity.class, tap).setup();
        screens.add(screen);
        settle();
        assertEquals("婚礼跟拍一天", text(screen.get().memoText));
    }

    /** Opens the detail of the demand as its row in the demand list does. */
    private BrowserDemandActivity open(long id) {
        ActivityController<BrowserDemandActivity> screen = Robolectric.buildActivity(BrowserDemandActivity.class,
                BrowserDemandActivity.buildPositionIntent(id, 0)).setup();
        screens.add(screen);
        settle();
        // Clears the activities started during setup, so the next call to next() sees only what
        // the test's own taps start.
        shadowOf(app).clearNextStartedActivities();
        return screen.get();
    }

    /** The grab's sheet that the tap opened (the latest SlidingEditDialog). */
    private static Dialog grabSheet() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the end so the newest showing sheet wins, since a sheet from an earlier open
        // in the same test may still be listed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof SlidingEditDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        // Fails the test when no showing SlidingEditDialog is found.
        throw new AssertionError("no grab sheet");
    }

    /** Waits for the dialog fragment of the tag and taps its button of the text. */
    private static void confirm(BrowserDemandActivity detail, String tag, String button) {
        // The dialog is added only after the screen's asynchronous work, so this waits for a
        // fragment with the tag before using it.
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag(tag);
        // Taps the button by its text inside the dialog's window; if the tap does not succeed, the
        // tag names the dialog in the failure message.
        assertTrue(tag, click(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), button));
        // Lets the tap's effects run before the caller checks toasts or the server.
        idle();
    }

    /** A demand of the user, with a place, as the write screen posts it; its id. */
    private long demand(Users.User user) {
        // These are the fields as the write screen posts them, and the tests compare profession,
        // memo, price, location and address against them.
        Map<String, String> fields = new HashMap<>();
        fields.put("type", "1");
        fields.put("profession", "摄影师");
        fields.put("price", "3000");
        fields.put("startDate", "2030-05-01 00:00:00");
        fields.put("memo", "婚礼跟拍一天");
        fields.put("location", "天安门");
        fields.put("address", "长安街1号");
        fields.put("latitude", "39.9");
        fields.put("longitude", "116.4");
        fields.put("locationHashKey", "place1");
        // The server's reply is a map whose "id" entry holds the new demand's id as a Long.
        return (Long) server.demands().post(user, fields).get("id");
    }
}
