/*
 * Drives WriteSupplyDemandActivity: choosing profession and date through their dialogs, typing
 * price, address and memo, returning a place and pictures as activity results, and sending. After
 * a send it checks the demand the server stub saved, then that DemandWriteResultActivity
 * recommends only providers of the chosen profession in the same city who have nothing scheduled
 * on that date. Other tests cover the required-field toasts in their order, a send refused once
 * the server session is closed, the draft dialog on back, and a form reopened for resend that
 * keeps its pictures apart from another open form.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.ui.demand.DemandWriteResultActivity;
import com.peltemex.xishiguanjia.ui.dialog.SaveDraftDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.utils.DiskCache;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.Users;

/** Posting a demand (WriteSupplyDemandActivity, from the demand tab's write button) and the providers recommended
 * for it (DemandWriteResultActivity), against stubs/server. */
public class WriteSupplyDemandJobsTest extends JobsTest {

    @Test
    public void demandIsPostedWithItsPicturesAndPlaceThenFreeProvidersAreRecommended() throws Exception {
        // The poster's city is set to the providers' city.
        Users.User poster = loggedIn("13800000001", "secret1", "小王");
        server.users().saveFields(poster, Collections.singletonMap("city", "北京"));
        Users.User free = provider("13800001001", "老李", "摄影师", "北京", "3000");
        // busy has the whole demand day scheduled, so it must not be recommended; the third
        // provider has another profession and is left out too.
        Users.User busy = provider("13800001002", "老赵", "摄影师", "北京", "2000");
        server.schedules().add(busy.id, "2030-05-20 00:00:00", "2030-05-20 23:59:59");
        provider("13800001003", "老钱", "主持人", "北京", "2000");

        WriteSupplyDemandActivity write = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createIntent(1));
        write.professionSelect.performClick();
        idle();
        DialogFragment professions = (DialogFragment) write.getSupportFragmentManager()
                .findFragmentByTag(CommonListDialogFragment.class.getName());
        // True means a row with that text was found in the dialog and clicked.
        assertTrue(clickItem(professions.getDialog().getWindow().getDecorView(), "摄影师"));
        write.dateSelect.performClick();
        idle();
        ((DatePickerDialog) write.getSupportFragmentManager().findFragmentByTag("tag_date")).onDayOfMonthSelected(2030, 4, 20);
        type(write, R.id.price_edit, "2500");
        type(write, R.id.address_edit_text, "长安街1号");
        ((EditTextMultiLine) write.findViewById(R.id.memo_edit)).setText("婚礼跟拍一天");
        write.locationSelect.performClick();
        // What the place search would return: the address name and coordinates as floats.
        Intent place = new Intent().putExtra("address", "天安门").putExtra("latitude", 39.9f).putExtra("longitude", 116.4f);
        shadowOf(write).receiveResult(assertStarted(BaiduNearBySearchActivity.class, next()), Activity.RESULT_OK, place);
        // the picture grid's last cell adds pictures
        ((GridView) write.findViewById(R.id.img_grid)).performItemClick(null, 0, 0);
        // The saved demand's imgOri key must point to non-empty uploaded bytes.
        File photo = picture(new File(app.getCacheDir(), "wedding.jpg"));
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(write).receiveResult(assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK, picked);

        send(write);
        // A successful send opens the result screen and shows a toast.
        Intent result = assertStarted(DemandWriteResultActivity.class, next());
        assertToast(app.getString(R.string.save_success));
        Map<String, Object> demand = server.demands().all().get(0);
        assertEquals("摄影师", demand.get("profession"));
        assertEquals("2030-05-20 00:00:00", demand.get("startDate"));
        assertEquals("2500", demand.get("price"));
        assertEquals("天安门", demand.get("location"));
        assertEquals("长安街1号", demand.get("address"));
        assertEquals("婚礼跟拍一天", demand.get("memo"));
        assertEquals(poster.id, demand.get("userId"));
        assertTrue(server.files().bytes((String) demand.get("imgOri")).length > 0);

        DemandWriteResultActivity recommended = (DemandWriteResultActivity) start(result);
        settle();
        ListView list = (ListView) recommended.findViewById(R.id.list_result);
        // Two rows: row 0 repeats the demand's profession and date, row 1 is the one free
        // provider.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("摄影师", text(row(list, 0), R.id.text_demand_title));
        assertEquals("2030-05-20", text(row(list, 0), R.id.text_work_schedule));
        assertEquals("老李", text(row(list, 1), R.id.text_nickname));
        // Tapping the provider row opens that user's profile with its id as the userId extra.
        list.performItemClick(null, 1, 0);
        assertEquals(free.id, assertStarted(PersonalInfomationActivity.class, next()).getLongExtra("userId", 0));
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndAFailedSendKeepsTheForm() {
        loggedIn("13800000001", "secret1", "小王");
        WriteSupplyDemandActivity write = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createIntent(1));
        // Checks run in order, profession, price, then memo, and each send stops at the first
        // missing one.
        send(write);
        assertToast(app.getString(R.string.muse_choose_profession));
        // Setting the field's text directly passes the profession check without the dialog.
        write.professionSelect.setText("摄影师");
        send(write);
        assertToast(app.getString(R.string.must_enter_price));
        type(write, R.id.price_edit, "2500");
        send(write);
        assertToast(app.getString(R.string.not_null_describe));
        ((EditTextMultiLine) write.findViewById(R.id.memo_edit)).setText("婚礼跟拍一天");

        // the session has run out on the server: the demand is not saved, the form stays
        server.users().closeSession(DiskCache.getInstance(app).getAsString("JSESSIONID"));
        send(write);
        assertToast(app.getString(R.string.save_failed));
        assertTrue(server.demands().all().isEmpty());
        assertFalse(write.isFinishing());

        // leaving with a memo asks first: continue editing keeps the form
        write.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        SaveDraftDialog draft = (SaveDraftDialog) write.getSupportFragmentManager().findFragmentByTag("");
        // The keep-editing button closes the dialog and leaves the form and memo as they were.
        assertTrue(click(draft.getDialog().getWindow().getDecorView(), app.getString(R.string.modify_unsendmessage)));
        assertFalse(write.isFinishing());
        assertEquals("婚礼跟拍一天", ((EditTextMultiLine) write.findViewById(R.id.memo_edit)).getText().toString());
    }

    @Test
    public void aResentFormKeepsItsPicturesApartFromTheFormBehindIt() throws Exception {
        loggedIn("13800000001", "secret1", "小王");
        WriteSupplyDemandActivity first = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createIntent(1));
        // Stands for a send that failed, with one picture and a start date.
        SendMessageBean failed = new SendMessageBean();
        failed.startDate = "2030-05-20 00:00:00";
        failed.images.add(picture(new File(app.getCacheDir(), "resent.jpg")).getPath());
        // The resend form is opened on top of the first form.
        WriteSupplyDemandActivity resent = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createResendIntent(app, failed));

        // the first form has no picture yet: its only cell adds one
        ((GridView) first.findViewById(R.id.img_grid)).performItemClick(null, 0, 0);
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(
                Collections.singletonList(picture(new File(app.getCacheDir(), "first.jpg")).getPath())));
        shadowOf(first).receiveResult(assertStarted(MultiImageSelectorActivity.class, next()), Activity.RESULT_OK, picked);
        // Each grid holds its own one picture plus the add cell, so the first form's pick leaves
        // the resent form at two cells as well.
        assertEquals(2, ((GridView) first.findViewById(R.id.img_grid)).getAdapter().getCount());
        assertEquals(2, ((GridView) resent.findViewById(R.id.img_grid)).getAdapter().getCount());
    }

    /** Taps the title bar's send button. */
    private static void send(WriteSupplyDemandActivity write) {
        ((CommonTitleBarView) write.findViewById(R.id.title_bar)).getRightTextView().performClick();
    }
}
