/*
 * Shows one month of a user's schedules as a day grid, lets the user fling between months, and
 * opens list, edit, delete and add actions for the selected day. monthOffset counts months away
 * from today. Each month change builds a new GridView and ScheduleCalendarAdapter from that offset
 * and today's fixed date. It then swaps the grid into the ViewFlipper and starts a
 * ScheduleLoadTask for userId. yearStr, monthStr and dayStr hold the selected day, which add and
 * list actions read. Bus events reach this activity only between onResume and onStop.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent2;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.assemble.AssembleListActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.MyScrollView;
import com.peltemex.xishiguanjia.view.material.ButtonFloat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class CalendarActivity extends AbstractBaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnLongClickListener {
	/**
	 * These listeners are field initializers, so they are built with this before the constructor
	 * body runs.
	 */
	private View.OnClickListener headerClickListener = new YearMonthPickClickListener(
			this);
	DatePickerDialog.OnDateSetListener dateSetListener = new CalendarDateSetListener(
			this);
	private View.OnLongClickListener eventLongClickListener = new ScheduleLongClickListener(
			this);
	private View.OnClickListener eventClickListener = new ScheduleClickListener(
			this);

	/**
	 * Read from the "userId" intent extra in initViews; it is -1 when the extra is absent.
	 */
	Long userId;
	String nickName;
	ViewFlipper calendarFlipper = null;
	GestureDetector gestureDetector = null;
	ScheduleCalendarAdapter monthAdapter = null;
	GridView dayGrid = null;
	private MyScrollView scrollView;
	private TextView monthText = null;
	private TextView yearText = null;

	/**
	 * Months away from today's month. It is 0 for the current month, +1 after each forward fling
	 * and -1 after each backward one.
	 */
	int monthOffset = 0;
	/**
	 * Nothing shown here changes it except resetDayOffset, so every adapter receives it unchanged.
	 */
	int dayOffset = 0;
	/**
	 * Today's date, parsed once in the constructor and fixed for the activity's lifetime.
	 */
	int currentYear = 0;
	int currentMonth = 0;
	int currentDay = 0;

	/**
	 * Starts empty and grows only through appendDateKey. It is handed to the schedule writer when
	 * adding.
	 */
	String dateKey = "";
	private String todayText = ""; // 当前日期 2013-5-22形式
	/**
	 * The selected date as unpadded strings. The add button parses them back with Integer.valueOf.
	 */
	String yearStr;
	String monthStr;
	String dayStr;

	/**
	 * The pattern "yyyy-M-d" gives no leading zeros. Splitting on "-" always yields year, month
	 * and day, and a one-digit month parses from "3", not "03".
	 */
	public CalendarActivity() {
		Date currentDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		todayText = format.format(currentDate);
		String[] tmp = todayText.split("-");
		yearStr = tmp[0];
		monthStr = tmp[1];
		dayStr = tmp[2];
		currentYear = Integer.parseInt(yearStr);
		currentMonth = Integer.parseInt(monthStr);
		currentDay = Integer.parseInt(dayStr);
	}

	ScheduleDetailDialog progressDialog;
	List<ScheduleEntity> scheduleList;
	/**
	 * Cancelled in onDestroy if still pending.
	 */
	CalendarMarkTask scheduleSyncTask;
	ScheduleLoadTask scheduleListTask;
	/**
	 * Holds the delete task; while it is pending, further delete events are ignored.
	 */
	private ScheduleDeleteTask scheduleLoadTask;
	ScheduleEventView eventViewOne;
	ScheduleEventView eventViewTwo;
	ScheduleEventView eventViewThree;
	ButtonFloat addButton;
	private RelativeLayout headerLayout;
	private TextView shareText;
	ImageView refreshIcon;
	/**
	 * The grid position of the selected day. It is restored when request 1005 returns OK.
	 */
	int selection;

	/**
	 * Appends value's string form to the activity's dateKey and returns the whole new key.
	 */
	static String appendDateKey(CalendarActivity activity, Object value) {
		return activity.dateKey = activity.dateKey + value;
	}

	// 从列表中移除第一个匹配该id的日程
	static void removeSchedule(CalendarActivity activity, Long scheduleId) {
		// A null list is a no-op. Ids are compared by longValue so that equal ids in different
		// Long objects still match.
		if (activity.scheduleList != null) {
			Iterator<ScheduleEntity> iterator = activity.scheduleList.iterator();
			while (iterator.hasNext()) {
				ScheduleEntity entity = iterator.next();
				if (scheduleId.longValue() == entity.getId().longValue()) {
					iterator.remove();
					return;
				}
			}
		}
	}

	/**
	 * The offset argument is not read: monthOffset is set to 0 and 0 is returned.
	 */
	static int resetMonthOffset(CalendarActivity activity, int offset) {
		activity.monthOffset = 0;
		return 0;
	}

	static int resetDayOffset(CalendarActivity activity, int offset) {
		activity.dayOffset = 0;
		return 0;
	}

	// 根据点击的日程视图确定类型
	static void openAssembleList(CalendarActivity activity, int viewId) {
		// Any other view id falls back to type "1", the same as view one.
		String type = "1";
		switch (viewId) {
		case R.id.schedule_calendar_scheduleViewOne:
			type = "1";
			break;
		case R.id.schedule_calendar_scheduleViewTwo:
			type = "2";
			break;
		case R.id.schedule_calendar_scheduleViewThree:
			type = "3";
			break;
		default:
			break;
		}
		// The list opens for the selected day, not for today.
		String date = DateUtils2.formatDateAtMidnight(activity.yearStr, activity.monthStr, activity.dayStr);
		AssembleListActivity.startForUserOrder(activity, activity.userId, activity.nickName, date, type);
	}

	static void startRefreshAnimation(CalendarActivity activity) {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_refresh);
		activity.refreshIcon.startAnimation(animation);
		// The icon is shown while it rotates. The stop method uses INVISIBLE, so the icon keeps
		// its layout space.
		activity.refreshIcon.setVisibility(View.VISIBLE);
	}

	static void stopRefreshAnimation(CalendarActivity activity) {
		activity.refreshIcon.clearAnimation();
		activity.refreshIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
	}

	@Override
	protected final void initViews() {

		gestureDetector = new GestureDetector(this);
		calendarFlipper = (ViewFlipper) findViewById(R.id.schedule_current_month_calendar_flipper);
		// Clearing first leaves the new grid as the flipper's only child, at index 0; the month
		// moves rely on that.
		calendarFlipper.removeAllViews();
		// The first adapter always uses offset 0, which is today's month.
		monthAdapter = new ScheduleCalendarAdapter(this, getResources(),
				monthOffset, dayOffset, currentYear, currentMonth, currentDay);
		createGridView();
		dayGrid.setAdapter(monthAdapter);
		calendarFlipper.addView(dayGrid, 0);
		monthText = (TextView) findViewById(R.id.month_text);
		yearText = (TextView) findViewById(R.id.year_text);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		shareText = (TextView) findViewById(R.id.share_text);
		// updateHeader reads monthAdapter, so it must come after the adapter is built.
		updateHeader();

		userId = getIntent().getLongExtra("userId", -1);
		// For the current user, the nickname comes from BaseApplication and sharing is shown. For
		// anyone else, the intent's nickName is used and share and the middle header are hidden.
		if (isCurrentUser(userId)) {
			nickName = BaseApplication.getInstance().getCurrentUser()
					.getNickName();
			shareText.setVisibility(View.VISIBLE);
		} else {
			nickName = getIntent().getStringExtra("nickName");
			shareText.setVisibility(View.GONE);
			findViewById(R.id.header_middle_layout).setVisibility(View.GONE);
		}

		eventViewOne = (ScheduleEventView) findViewById(R.id.schedule_calendar_scheduleViewOne);
		eventViewTwo = (ScheduleEventView) findViewById(R.id.schedule_calendar_scheduleViewTwo);
		eventViewThree = (ScheduleEventView) findViewById(R.id.schedule_calendar_scheduleViewThree);
		refreshIcon = (ImageView) findViewById(R.id.schedule_calendar_refresh_icon);
		// Selects today's cell. For example, if getLeadingCount returns 3 and today is the 10th,
		// position 3 + 10 - 1 = 12 is selected.
		setSelection(currentDay + monthAdapter.getLeadingCount() - 1);
		scrollView = (MyScrollView) findViewById(R.id.v2_scrollview);
		scrollView.setOnTouchListener(new CalendarTouchListener(this));
		scrollView.setGestureDetector(gestureDetector);
		findViewById(R.id.share_icon).setEnabled(false);

		addButton = (ButtonFloat) findViewById(R.id.schedule_calendar_add);
		// Only the current user gets an add handler. For others, a CalendarRefreshRunnable is
		// posted on the button and runs on the UI thread after 100 ms.
		if (isCurrentUser(userId)) {
			addButton.setOnClickListener(this);
		} else {
			addButton.postDelayed(new CalendarRefreshRunnable(this), 100);
		}
	}

	@Override
	protected final void bindListeners() {

		eventViewOne.setClickListener(eventClickListener);
		eventViewTwo.setClickListener(eventClickListener);
		eventViewThree.setClickListener(eventClickListener);
		shareText.setOnClickListener(this);
		registerForContextMenu(shareText);
		headerLayout.setOnClickListener(headerClickListener);

		eventViewOne.setLongClickListener(eventLongClickListener);
		eventViewTwo.setLongClickListener(eventLongClickListener);
		eventViewThree.setLongClickListener(eventLongClickListener);
	}

	@Override
	protected final void initData() {
		// A new load starts only when CommonUtils.isNullOrCancelled reports that no usable task
		// exists, so overlapping loads are not started.
		if (CommonUtils.isNullOrCancelled(scheduleListTask)) {
			scheduleListTask = new ScheduleLoadTask(this, true);
			scheduleListTask.execute(new Long[] { userId });
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_schedule_calendar;
	}

	public static void start(Activity activity, Long userId, String nickName) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		// These extras are the ones initViews reads back.
		intent.putExtra("userId", userId);
		intent.putExtra("nickName", nickName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_push_left,
				R.anim.slide_push_right);
	}

	@BusReceiver
	public void onEventMainThread(ScheduleDeleteEvent event) {
		// Logs "true" or "false" for whether the event is null.
		DebugLog.debug(String.valueOf(event == null));
		if (event != null) {
			// Only a delete event with sourceType 4 is acted on. The detail dialog closes first,
			// then one delete task runs with userId, scheduleId and type in that order.
			if (event.sourceType == 4) {// 删除日程
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (CommonUtils.isNullOrCancelled(scheduleLoadTask)) {
					scheduleLoadTask = new ScheduleDeleteTask(this);
					scheduleLoadTask.execute(new Long[] { event.userId, event.scheduleId, event.type });
				}
			}
		}
	}

	/**
	 * 编辑
	 * 
	 * @param event
	 */
	@BusReceiver
	public void onEventMainThread(ScheduleDeleteEvent2 event) {
		if (event != null) {
			ScheduleEntity scheduleEntity = event.entity;
			if (scheduleEntity != null) {
				// Opens the editor for the event's entity; a null entity is ignored.
				WriteScheduleV2Activity.startForEntity(this, scheduleEntity);
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Only horizontal travel counts, with a 120-pixel threshold. For example, a finger going
		// down at x=400 and up at x=250 gives 150, so the next month opens. Going from 250 to 400
		// gives -150, so the previous month opens. Smaller moves return false.
		if (e1 != null && e2 != null) {
			if (e1.getX() - e2.getX() > 120) {
				moveToNextMonth(1);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				moveToPreviousMonth(1);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 下一个月
	 * 
	 * @param day
	 */
	final void moveToNextMonth(int day) {
		// 刷新GridView
		createGridView();
		// createGridView has just replaced dayGrid, so the new adapter must go on the new grid.
		// The offset is raised before the adapter is built so the adapter sees the new month.
		monthOffset += 1;
		monthAdapter = new ScheduleCalendarAdapter(this, getResources(),
				monthOffset, dayOffset, currentYear, currentMonth, currentDay);
		dayGrid.setAdapter(monthAdapter);
		updateHeader(); // 刷新标题

		// Adding at index 1, showing next and removing index 0 leaves only the new grid as child
		// 0. The next move depends on that layout.
		calendarFlipper.addView(dayGrid, 1);
		calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		calendarFlipper.showNext();
		calendarFlipper.removeViewAt(0);
		// The selected date now follows the adapter's month, with the day passed in, which is 1
		// from onFling.
		yearStr = monthAdapter.getYear();
		monthStr = monthAdapter.getMonth();
		dayStr = String.valueOf(day);
		// For example, with 2 leading cells and day 1, position 2 is selected.
		selection = monthAdapter.getLeadingCount() + day - 1;// 查找-选中
		dayGrid.requestFocusFromTouch();
		dayGrid.setSelection(selection);
		// A reload is started only when no list task is pending.
		if (CommonUtils.isNullOrCancelled(scheduleListTask)) {
			scheduleListTask = new ScheduleLoadTask(this, true);
			scheduleListTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new Long[] { userId });
		}
	}

	/**
	 * 前一个月
	 * 
	 * @param day
	 */
	final void moveToPreviousMonth(int day) {
		// 刷新
		createGridView();

		// Mirrors moveToNextMonth, except the offset goes down and the flipper animates to the
		// right.
		monthOffset--;
		monthAdapter = new ScheduleCalendarAdapter(this, getResources(),
				monthOffset, dayOffset, currentYear, currentMonth, currentDay);
		dayGrid.setAdapter(monthAdapter);
		updateHeader();
		calendarFlipper.addView(dayGrid, 1);
		calendarFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in)); // 动画效果
		calendarFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		calendarFlipper.showPrevious();
		calendarFlipper.removeViewAt(0);
		yearStr = monthAdapter.getYear();
		monthStr = monthAdapter.getMonth();
		dayStr = String.valueOf(day);
		// Counted back from getLastDayIndex. With the day of 1 that onFling passes, selection
		// equals getLastDayIndex().
		selection = monthAdapter.getLastDayIndex() - day + 1;

		dayGrid.requestFocusFromTouch();
		dayGrid.setSelection(selection);
		if (CommonUtils.isNullOrCancelled(scheduleListTask)) {
			scheduleListTask = new ScheduleLoadTask(this, true);
			scheduleListTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new Long[] { userId });
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches reaching the activity go to the detector, so onFling can fire from anywhere
		// on screen.
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	final void updateHeader() { // 刷新标题
		// The month string indexes the month_arrays resource from zero. For example, month "5"
		// reads entry 4.
		monthText.setText(getResources().getStringArray(R.array.month_arrays)[Integer
				.valueOf(monthAdapter.getMonth()) - 1]);
		yearText.setText(monthAdapter.getYear());
	}

	@SuppressLint("ResourceAsColor")
	final void createGridView() {
		// 创建一个GridView
		@SuppressWarnings("deprecation")
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// The width is read only for the debug log line.
		Display display = getWindowManager().getDefaultDisplay();
		int weight = display.getWidth();
		DebugLog.debug("屏幕分辨率==height*weight" + display.getHeight() + weight);
		// A new grid is built on every call, so the old one stays in the flipper until it is
		// removed.
		dayGrid = new GridView(this);
		dayGrid.requestFocus();
		dayGrid.setFocusable(true);
		dayGrid.setFocusableInTouchMode(true);
		// Seven equal-width columns, with no spacing between cells.
		dayGrid.setNumColumns(7);
		dayGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// A transparent selector hides the default press highlight.
		dayGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dayGrid.setGravity(Gravity.CENTER_VERTICAL);
		dayGrid.setVerticalSpacing(0);
		dayGrid.setHorizontalSpacing(0);
		dayGrid.setBackgroundColor(getResources().getColor(R.color.white_1));
		dayGrid.setOnTouchListener(new CalendarTouchListener2(this));
		dayGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		dayGrid.setOnItemClickListener(new CalendarItemClickListener(this));
		dayGrid.setLayoutParams(params);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.schedule_calendar_add:
			// When DateUtils2.isDateInFuture returns true, only a toast is shown. Otherwise the
			// writer opens with the selected date and dateKey.
			if (DateUtils2.isDateInFuture(Integer.valueOf(yearStr),
					Integer.valueOf(monthStr), Integer.valueOf(dayStr))) {
				FileCache.showShortToast(getApplicationContext(),
						R.string.schedule_calendar_error);
			} else {
				WriteScheduleV2Activity.start(this, Integer.valueOf(yearStr),
						Integer.valueOf(monthStr), Integer.valueOf(dayStr),
						dateKey);
			}
			break;
		case R.id.goto_more_tv:
			ScheduleV3ListActivity.start(this, userId);
			break;
		case R.id.share_text:
			// The context menu, registered in bindListeners, opens only for the current user.
			if(isCurrentUser(userId)){
				shareText.showContextMenu();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item ids 0 and 1 match the ids given in onCreateContextMenu and become share types "0"
		// and "1". Super is called in every case.
		switch (item.getItemId()) {
		case 0:
			share2("0");
			break;
		case 1:
			share2("1");
			break;
		}
		return super.onContextItemSelected(item);
	}

	private void share2(String type) {
		// userId is passed twice, and the head image always comes from the current user.
		ShareManager.getInstance().share(CalendarActivity.this, "2", userId,
				type, userId,
				BaseApplication.getInstance().getCurrentUser().getHeadOri());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, 0, 0, "日历形式分享");// groupId, itemId, order, title
		menu.add(0, 1, 1, "列表形式分享");// groupId, itemId, order, title
	}

	public void back(View view) {
		// Takes the same close path as the back key.
		finishActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key keeps the options menu from opening.
		if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			return true;
		}
		// For the back key, super.onKeyDown is skipped, so finishActivity is the only close
		// handling run here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1005 is handled: restore the selected cell, then
		// reload unless a load is running.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1005:
				dayGrid.setSelection(selection);
				if (CommonUtils.isNullOrCancelled(scheduleListTask)) {
					scheduleListTask = new ScheduleLoadTask(this, true);
					scheduleListTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new Long[] { userId });
				}
				break;
			}
		}
	}

	public final void setSelection(int position) {
		// Focus is requested in touch mode so the grid can show the selected position; dayGrid
		// must already exist.
		selection = position;
		dayGrid.requestFocusFromTouch();
		dayGrid.setSelection(selection);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the list and sync tasks are cancelled, each only while pending, and with
		// interruption.
		if (CommonUtils.isPending(scheduleListTask)) {
			scheduleListTask.cancel(true);
		}
		if (CommonUtils.isPending(scheduleSyncTask)) {
			scheduleSyncTask.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The isRegistered check keeps repeated onResume calls from registering twice. onStop
		// unregisters, so events sent while the activity is stopped are not received.
		if (!RxBus.getDefault().isRegistered(this))
			RxBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (RxBus.getDefault().isRegistered(this))
			RxBus.getDefault().unregister(this);
	}
}
