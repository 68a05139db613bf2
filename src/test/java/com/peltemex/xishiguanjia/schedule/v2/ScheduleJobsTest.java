/*
 * Each test first puts schedules on the stub server through schedule(), then drives the real
 * screens and waits with idleUntil for their network replies before asserting. The helpers build
 * on one another: scheduleTab opens the 日程 tab, lists() goes from that tab to the list screen, and
 * detail() opens the first item of that list. Later helpers must therefore run after a user is
 * logged in. Dates come from day(), which uses the same default calendar as the app, so the
 * expected texts match what the screens format.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.ui.BaiduNearBySearchActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleListActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import server.Users;

/** The schedule jobs, as far as they run without the local database (which a save or a delete writes after the server
 * has done it): another user's calendar, the new schedule's form with its checks, the valid and the expired lists, a
 * schedule's detail with its share and its voice memo; from the main screen's 日程 tab or the profile's calendar,
 * against stubs/server. */
public class ScheduleJobsTest extends JobsTest {

    /**
     * Shared formatter for yyyy-MM-dd days in the default time zone. It is used for both the
     * server's data and the expected texts.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** The day that many days from today, as yyyy-MM-dd. */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year edges. For example, day(-40) from early in a
        // month lands in a month or more before it.
        calendar.add(Calendar.DATE, days);
        return DAY.format(calendar.getTime());
    }

    /** A schedule of the user on the server: its title, its day (yyyy-MM-dd) and the hour that it starts at. */
    private Map<String, Object> schedule(long userId, String title, String day, int hour) {
        // The schedule runs from the given hour to four hours later. Hour 10 gives 10:00:00 to
        // 14:00:00 on that day, and hour 19 gives 19:00:00 to 23:00:00.
        Map<String, Object> schedule = server.schedules().add(userId, day + String.format(" %02d:00:00", hour),
                day + String.format(" %02d:00:00", hour + 4));
        // Fields are put on the returned map after add. The tests that set content, memo or file
        // fields the same way expect the screens to show them.
        schedule.put("title", title);
        return schedule;
    }

    /** Touches a material button as a finger does and draws its ripple (nothing draws here by itself), at whose end it
     * clicks. */
    private static void tap(View button) {
        long time = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at (5,5) inside the button make a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The button must already have a nonzero size, since Bitmap.createBitmap refuses a width
        // or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        // One hundred draws move the ripple to its end, and that is where the click fires.
        for (int frame = 0; frame < 100; frame++) {
            button.draw(canvas);
        }
    }

    /** The main screen's 日程 tab of the logged-in user. */
    private View scheduleTab() {
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        // The tab is clicked and the looper run so that the schedule fragment is attached before
        // its view is read.
        main.findViewById(R.id.main_tab_schedule_layout).performClick();
        idle();
        return main.getScheduleFragment().getView();
    }

    private static ScheduleEventView slot(Activity calendar, int id) {
        return slot(calendar.getWindow().getDecorView(), id);
    }

    private static ScheduleEventView slot(View screen, int id) {
        return (ScheduleEventView) screen.findViewById(id);
    }

    @Test
    public void anotherUsersCalendarShowsTheServersMonthFlingsAndADaysSlots() throws Exception {
        Users.User other = server.users().register("13800000002", CommonUtils.md5("other2"), "小李");
        // One schedule today at 10:00, which fills the first slot, and one on the 5th of next
        // month at 19:00, which fills the third.
        schedule(other.id, "婚礼跟拍", day(0), 10);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DATE, 5);
        schedule(other.id, "婚宴", DAY.format(next.getTime()), 19);

        // as the profile's schedule row opens it
        CalendarActivity calendar = (CalendarActivity) start(new Intent(app, CalendarActivity.class)
                .putExtra("userId", other.id).putExtra("nickName", "小李"));
        // The slots stay empty until the server's month reply arrives.
        idleUntil(() -> slot(calendar, R.id.schedule_calendar_scheduleViewOne).getEntity() != null);
        View screen = calendar.getWindow().getDecorView();
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(screen, R.id.year_text));
        assertEquals(app.getResources().getStringArray(R.array.month_arrays)[today.get(Calendar.MONTH)],
                text(screen, R.id.month_text));
        GridView grid = calendar.dayGrid;
        // A cell's position is the count of leading cells before day 1 plus the date minus 1. With
        // 3 leading cells, the 15th is at 3 + 15 - 1 = 17.
        int position = calendar.monthAdapter.getLeadingCount() + today.get(Calendar.DATE) - 1;
        View cell = row(grid, position);
        assertEquals(String.valueOf(today.get(Calendar.DATE)), text(cell, R.id.tv_title));
        assertEquals(new LunarCalendar().getLunarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DATE), false), text(cell, R.id.tv_subtitle));
        // The first dot marks today's morning schedule.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.dot_layout1).getVisibility());
        // another user's booked slot shows no details, a free one can be booked
        assertEquals("档期已预约", slot(calendar, R.id.schedule_calendar_scheduleViewOne).getTitleText());
        assertEquals("档期可预约", slot(calendar, R.id.schedule_calendar_scheduleViewTwo).getTitleText());

        View scroll = calendar.findViewById(R.id.v2_scrollview);
        long time = SystemClock.uptimeMillis();
        // A drag from x 300 to 50 within 20 ms is a leftward fling. The assertions below show that
        // it moves the calendar to the next month.
        scroll.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        // The fling is done once the list holds next month's schedules, whose first is 婚宴.
        idleUntil(() -> calendar.scheduleList != null && calendar.scheduleList.get(0).getTitle().equals("婚宴"));
        assertEquals(app.getResources().getStringArray(R.array.month_arrays)[next.get(Calendar.MONTH)],
                text(screen, R.id.month_text));
        grid = calendar.dayGrid;
        // The 5th is at leading count + 5 - 1.
        position = calendar.monthAdapter.getLeadingCount() + 4;
        cell = row(grid, position);
        // The 19:00 schedule lights and enables only the third dot, and the first dot stays
        // disabled.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.dot_layout3).getVisibility());
        assertTrue(cell.findViewById(R.id.dot_layout3).isEnabled());
        assertFalse(cell.findViewById(R.id.dot_layout1).isEnabled());
        // Clicking the cell loads that day's slots, so the third slot shows as booked and the
        // first as free.
        grid.performItemClick(cell, position, position);
        idleUntil(() -> slot(calendar, R.id.schedule_calendar_scheduleViewThree).getEntity() != null);
        assertEquals("档期已预约", slot(calendar, R.id.schedule_calendar_scheduleViewThree).getTitleText());
        assertEquals("档期可预约", slot(calendar, R.id.schedule_calendar_scheduleViewOne).getTitleText());

        // a free slot books one of the user's packages for that day
        slot(calendar, R.id.schedule_calendar_scheduleViewOne).performClick();
        // The -1 default makes the check fail if the userId extra is missing.
        assertEquals(other.id, assertStarted(AssembleListActivity.class, next()).getLongExtra("userId", -1));
    }

    @Test
    public void theNewScheduleFormTakesPartnersAndAPlaceAndNeedsATitleAndAFreeSlot() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "我");
        // Four schedules: today's morning, plus morning, afternoon and night tomorrow, so tomorrow
        // has no free slot.
        schedule(me.id, "婚礼跟拍", day(0), 10);
        for (int hour : new int[] {10, 15, 19}) {
            schedule(me.id, "婚宴", day(1), hour);
        }

        View tab = scheduleTab();
        idleUntil(() -> slot(tab, R.id.schedule_event_morning).getEntity() != null);
        // The add button clicks only at the end of its ripple, so it is tapped instead of clicked.
        tap(tab.findViewById(R.id.schedule_v2_main_add_button));
        WriteScheduleV2Activity write = (WriteScheduleV2Activity) start(next());
        // today's morning is taken: the afternoon is chosen
        assertFalse(write.timeMorningRb.isEnabled());
        assertTrue(write.timeAfternoonRb.isChecked());
        // A submit with no title is refused with the title tip.
        write.commonTitleBarView.getRightTextView().performClick();
        assertToast(app.getString(R.string.tip_schedule_no_title_desc));

        // tomorrow, whose slots are all taken
        write.scheduleV2Data.performClick();
        idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((DatePickerDialog) write.getSupportFragmentManager().findFragmentByTag("tag_date")).onDayOfMonthSelected(
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        // The radios are disabled once the reply for tomorrow's slots arrives, and the night radio
        // is used as the signal.
        idleUntil(() -> !write.timeNightRb.isEnabled());
        assertFalse(write.timeMorningRb.isEnabled());
        assertFalse(write.timeAfternoonRb.isEnabled());
        assertFalse(write.timeNightRb.isEnabled());
        type(write, R.id.schedule_v2_title, "试妆");
        // a partner from the friends, as the chat's friend list holds them
        UserEntity friend = new UserEntity();
        friend.setName("13800000002");
        friend.setNickname("小李");
        // The friend is keyed by its name, which is also what the partner view is later tagged
        // with.
        BaseApplication.getInstance().getContacts().put(friend.getName(), friend);
        write.partnerLayout.performClick();
        write.onContextItemSelected(new RoboMenuItem(0)); // 从好友中选择
        Intent choose = next();
        PartnerChooseActivity chooser = (PartnerChooseActivity) start(choose);
        idleUntil(() -> chooser.listView.getAdapter() != null);
        ListView friends = chooser.listView;
        // The friend is picked at row position 1 of the chooser's list.
        friends.performItemClick(row(friends, 1), 1, 1);
        chooser.titleBar.getRightTextView().performClick();
        // Robolectric does not hand a finished activity's result back by itself, so the chooser's
        // code and intent are passed to write here.
        shadowOf(write).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("13800000002", write.partnerAvatarLayout.getChildAt(0).getTag());
        // the place picked on the map
        write.location.performClick();
        // The map screen is not run; its result is faked with an address and float coordinates.
        shadowOf(write).receiveResult(assertStarted(BaiduNearBySearchActivity.class, next()), Activity.RESULT_OK,
                new Intent().putExtra("address", "北京饭店").putExtra("latitude", 39.9f).putExtra("longitude", 116.4f));
        assertEquals("北京饭店", write.location.getText().toString());
        write.commonTitleBarView.getRightTextView().performClick();
        idleUntil(() -> showedToast(app.getString(R.string.schedule_error)));
        assertFalse(showedToast(app.getString(R.string.schedule_success)));
        assertToast(app.getString(R.string.schedule_error));
        // The failed submit added nothing, so the count stays at 1 + 3 = 4.
        assertEquals(4, server.schedules().of(me.id).size());
    }

    /** The lists of the logged-in user's schedules, from the 日程 tab. */
    private ScheduleV3ListActivity lists() {
        scheduleTab().findViewById(R.id.schedule_v2_main_history_tv).performClick();
        ScheduleV3ListActivity lists = (ScheduleV3ListActivity) start(next());
        // The list screen is ready once the valid list has items from the server.
        idleUntil(() -> lists.effectiveFragment != null && !lists.effectiveFragment.scheduleItems.isEmpty());
        return lists;
    }

    @Test
    public void theValidAndTheExpiredListsHoldTheirSchedulesByMonth() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "我");
        schedule(me.id, "婚礼跟拍", day(3), 10);
        schedule(me.id, "旧日程", day(-40), 19);

        ScheduleV3ListActivity lists = lists();
        // Two items: a month label at index 0, then the schedule.
        assertEquals(2, lists.effectiveFragment.scheduleItems.size());
        // The label is the year's four digits, 年, the two-digit month and 月, all taken from the
        // day's yyyy-MM-dd text.
        assertEquals(day(3).substring(0, 4) + "年" + day(3).substring(5, 7) + "月",
                lists.effectiveFragment.scheduleItems.get(0).label);
        assertEquals("婚礼跟拍", lists.effectiveFragment.scheduleItems.get(1).entity.getTitle());
        // the row shows the day's weekday next to its title
        String weekday = new SimpleDateFormat("EEE", Locale.CHINA).format(DAY.parse(day(3)));
        // Only one row text is expected, so the month label adds none to this list.
        assertEquals(Arrays.asList("婚礼跟拍 " + weekday),
                rowTexts(lists.effectiveFragment.listView, R.id.txtTitle, R.id.txtWeekday));

        lists.findViewById(R.id.radio_uneffective_schedule).performClick();
        idleUntil(() -> lists.uneffectiveFragment != null && !lists.uneffectiveFragment.schedules.isEmpty());
        // The expired list has the same shape: a label for the month 40 days back, then the old
        // schedule.
        assertEquals(2, lists.uneffectiveFragment.schedules.size());
        assertEquals(day(-40).substring(0, 4) + "年" + day(-40).substring(5, 7) + "月",
                lists.uneffectiveFragment.schedules.get(0).label);
        assertEquals("旧日程", lists.uneffectiveFragment.schedules.get(1).entity.getTitle());
    }

    /** The detail of the first schedule of the valid list. */
    private ScheduleDetailDialog detail() {
        ListView list = lists().effectiveFragment.listView;
        // Position 1 is the first schedule, after the label at 0. The view can be null because
        // only the position is used.
        list.performItemClick(null, 1, 1);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ScheduleDetailDialog);
        idle(); // the dialog fills itself a moment after it opens
        return (ScheduleDetailDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSchedulesDetailSharesItAsText() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "我");
        Map<String, Object> schedule = schedule(me.id, "婚礼跟拍", day(3), 10);
        // These fields are set on the server's record before the list loads, so the detail shows
        // them.
        schedule.put("content", "北京饭店");
        schedule.put("memo", "带上备用电池");

        ScheduleDetailDialog detail = detail();
        assertEquals("婚礼跟拍", detail.titleView.getText().toString());
        // A 10:00 start is shown as the morning type.
        assertEquals("上午", detail.typeView.getText().toString());
        assertEquals("北京饭店", detail.contentView.getText().toString());
        assertEquals("带上备用电池", detail.memoView.getText().toString());

        detail.findViewById(R.id.image_schedule_share).performClick();
        shareTo(R.string.share_to_sms);
        // The SMS body fills the share text with the user's nickname, the day and the type.
        assertEquals(app.getString(R.string.share_schedule, "我", day(3), "上午"), next().getStringExtra("sms_body"));
    }

    @Test
    public void aVoiceMemoComesFromTheServerAndPlays() throws Exception {
        // Voice files live on external storage, so it has to report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Users.User me = loggedIn("13800000001", "secret1", "我");
        // a memo recorded and saved with the schedule on another phone
        byte[] memo = {1, 2, 3, 4};
        File recorded = picture("me_20261215T100000.amr", memo);
        Map<String, Object> schedule = schedule(me.id, "婚礼跟拍", day(3), 10);
        // The memo is uploaded with the file upload helper, and its server path is stored on the
        // schedule. The local file is then deleted, so playing it has to download it first.
        schedule.put("filePath", UploadUtils.uploadSingleFile(4, recorded.getPath()));
        schedule.put("videoName", recorded.getName());
        recorded.delete();
        File voice = new File(com.peltemex.xishiguanjia.tip.help.CommonUtils.getVoicePath(recorded.getName()));
        // Robolectric's MediaPlayer plays only data sources that have registered info: here a 3000
        // ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        ScheduleDetailDialog detail = detail();
        assertEquals(View.VISIBLE, detail.voiceButton.getVisibility());
        detail.voiceButton.performClick();
        // Playback starts only after the download, so the wait is on isPlaying.
        idleUntil(() -> VoicePlayer.isPlaying);
        // The downloaded file holds exactly the uploaded bytes.
        assertTrue(Arrays.equals(memo, Files.readAllBytes(voice.toPath())));
        assertTrue(VoicePlayer.isPlaying);
        // A second click on the same button stops playback.
        detail.voiceButton.performClick();
        assertFalse(VoicePlayer.isPlaying);
    }
}
