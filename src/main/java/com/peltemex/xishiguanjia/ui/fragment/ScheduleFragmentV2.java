package com.peltemex.xishiguanjia.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.event.ScheduleChangedEvent;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent2;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleCalendarAdapter;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleDetailDialog;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleEventView;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleV3ListActivity;
import com.peltemex.xishiguanjia.schedule.v2.WriteScheduleV2Activity;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.dialog.YearMonthChooseDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.material.ButtonFloat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Schedule tab of the main screen: the month calendar of the logged-in user with day marks, the
 * three time slots of the selected day, and the add, history and share actions.
 */
public class ScheduleFragmentV2 extends BaseFragment implements View.OnClickListener {
	/**
	 * Source type of the delete events posted by the detail dialogs opened here.
	 */
	private static final int SOURCE_TYPE = 3;

	Long userId;
	ScheduleCalendarAdapter monthAdapter;
	GridView gridView;
	List<ScheduleEntity> entities;
	ApplyScheduleToViewTask syncTask;
	private LoadScheduleTask loadTask;
	private DeleteScheduleTask deleteTask;

	/**
	 * The selected date as the grid's strings, month 1-based: 2016, 3, 7.
	 */
	String selectedYear;
	String selectedMonth;
	String selectedDay;
	int selectedPosition;
	/**
	 * The periods ("1", "2", "3") already booked on the selected day, as added by addPeriod.
	 */
	String shareText = "";

	LinearLayout tipRootLayout;
	TextView topTextMonthTv;
	TextView topTextYearTv;
	TextView leftTv;
	TextView rightTv2;
	View addScheduleTip;
	ButtonFloat addBtn;
	ScheduleEventView eventMorning;
	ScheduleEventView eventAfternoon;
	ScheduleEventView eventNight;
	ScheduleDetailDialog detailDialog;
	LoadingDialog tipPopup;

	WeakHandler<ScheduleFragmentV2> activityCallback = new ScheduleHandler(this, this);

	public static ScheduleFragmentV2 newInstance() {
		return new ScheduleFragmentV2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole life, so a schedule saved in another screen is
		// reloaded here when the user comes back.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.schedule_v2_fragment_main, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		// The tab always shows the logged-in user's own calendar; -1 when nobody is logged in.
		userId = BaseApplication.isLoggedIn() ? BaseApplication.getCurrentUserId() : Long.valueOf(-1L);

		tipRootLayout = (LinearLayout) view.findViewById(R.id.schedule_v2_root_layout);
		topTextMonthTv = (TextView) view.findViewById(R.id.schedule_toptext_month);
		topTextYearTv = (TextView) view.findViewById(R.id.schedule_toptext_year);
		leftTv = (TextView) view.findViewById(R.id.schedule_v2_main_history_tv);
		rightTv2 = (TextView) view.findViewById(R.id.schedule_v2_main_share_tv);
		gridView = (GridView) view.findViewById(R.id.schedule_v2_main_grid);
		addScheduleTip = view.findViewById(R.id.schdule_v2_add_tip);
		addBtn = (ButtonFloat) view.findViewById(R.id.schedule_v2_main_add_button);
		eventMorning = (ScheduleEventView) view.findViewById(R.id.schedule_event_morning);
		eventAfternoon = (ScheduleEventView) view.findViewById(R.id.schedule_event_afternoon);
		eventNight = (ScheduleEventView) view.findViewById(R.id.schedule_event_night);

		gridView.setOnItemClickListener(new ScheduleItemClickListener(this));
		view.findViewById(R.id.schedule_v2_main_top_year_month_layout).setOnClickListener(this);
		leftTv.setOnClickListener(this);
		rightTv2.setOnClickListener(this);
		// The share menu is the context menu of the right text, built in onCreateContextMenu.
		registerForContextMenu(rightTv2);
		addBtn.setOnClickListener(this);
		addBtn.setShowListener(new EmptyAnimatorListener(this));
		eventMorning.setClickListener(this);
		eventAfternoon.setClickListener(this);
		eventNight.setClickListener(this);
		if (!isCurrentUser(userId)) {
			rightTv2.setVisibility(View.GONE);
		}

		// Starts on today, split from a non-padded "yyyy-M-d" string.
		String[] today = new SimpleDateFormat("yyyy-M-d").format(new Date()).split("-");
		showMonth(Integer.parseInt(today[0]), Integer.parseInt(today[1]), Integer.parseInt(today[2]));

		com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SCHEDULE",
				new ScheduleTipCallback(this));
	}

	/**
	 * Shows the month of year/month (1-based), selects day and reloads the month's schedules.
	 */
	private void showMonth(int year, int month, int day) {
		monthAdapter = new ScheduleCalendarAdapter(getActivity(), getResources(), year, month, day);
		gridView.setAdapter(monthAdapter);
		selectedYear = monthAdapter.getYear();
		selectedMonth = monthAdapter.getMonth();
		selectedDay = String.valueOf(day);
		topTextMonthTv.setText(getResources().getStringArray(R.array.monthName)[Integer.valueOf(selectedMonth) - 1]);
		topTextYearTv.setText(selectedYear);
		// day is 1-based: with 3 leading cells, day 1 sits at position 3.
		setSelectedPosition(monthAdapter.getLeadingCount() + day - 1);
		// The checked cell is drawn highlighted; taps move the check.
		gridView.setItemChecked(selectedPosition, true);
		loadSchedules();
	}

	/**
	 * A load already running is left alone, not replaced.
	 */
	final void loadSchedules() {
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadScheduleTask(this, true);
			loadTask.execute(new Long[] { userId });
		}
	}

	/**
	 * The month before the shown one, selecting its day-th last day (1 selects the last day).
	 */
	final void showPreviousMonth(int day) {
		int year = Integer.valueOf(monthAdapter.getYear());
		int month = Integer.valueOf(monthAdapter.getMonth()) - 1;
		if (month < 1) {
			month = 12;
			year--;
		}
		int lastDay = DateUtils2.getDaysInMonth(DateUtils2.isLeapYear(year), month);
		showMonth(year, month, Math.max(1, lastDay - day + 1));
	}

	/**
	 * The month after the shown one, selecting its day-th day.
	 */
	final void showNextMonth(int day) {
		int year = Integer.valueOf(monthAdapter.getYear());
		int month = Integer.valueOf(monthAdapter.getMonth()) + 1;
		if (month > 12) {
			month = 1;
			year++;
		}
		showMonth(year, month, day);
	}

	/**
	 * monthOfYear is 0-based, as a DatePickerDialog gives it.
	 */
	final void jumpToDate(int year, int monthOfYear, int dayOfMonth) {
		showMonth(year, monthOfYear + 1, dayOfMonth);
	}

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
		gridView.requestFocusFromTouch();
		gridView.setSelection(position);
	}

	/**
	 * Marks a period of the selected day as booked.
	 */
	final void addPeriod(String period) {
		shareText = shareText + period;
	}

	final void setTipPopup(LoadingDialog tipPopup) {
		this.tipPopup = tipPopup;
	}

	/**
	 * Stops the day sync while the schedules change underneath it.
	 */
	final void cancelApplyTask() {
		if (syncTask != null && !CommonUtils.isNullOrCancelled(syncTask)) {
			syncTask.cancel(true);
		}
	}

	/**
	 * Binds the selected day's schedules to the slots again, unless a sync is still running.
	 */
	final void startApplyTask() {
		if (CommonUtils.isNullOrCancelled(syncTask)) {
			syncTask = new ApplyScheduleToViewTask(this, (byte) 0);
			Integer day = StringUtils.isBlank(selectedDay) ? 1 : Integer.valueOf(selectedDay);
			syncTask.execute(new Integer[] { day });
		}
	}

	// 从列表中移除第一个匹配该id的日程
	final void removeFromList(Long scheduleId) {
		if (entities != null) {
			Iterator<ScheduleEntity> iterator = entities.iterator();
			while (iterator.hasNext()) {
				ScheduleEntity entity = iterator.next();
				if (scheduleId.longValue() == entity.getId().longValue()) {
					iterator.remove();
					return;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.schedule_v2_main_add_button:
			// A past day gets a toast; otherwise the editor opens with the booked periods disabled.
			if (DateUtils2.isDateInFuture(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth),
					Integer.valueOf(selectedDay))) {
				FileCache.showShortToast(getActivity().getApplicationContext(), R.string.schedule_calendar_error);
			} else {
				WriteScheduleV2Activity.start(getActivity(), Integer.valueOf(selectedYear),
						Integer.valueOf(selectedMonth), Integer.valueOf(selectedDay), shareText);
			}
			break;
		case R.id.schedule_v2_main_top_year_month_layout:
			YearMonthChooseDialog.newInstance(Integer.valueOf(monthAdapter.getYear()),
					Integer.valueOf(monthAdapter.getMonth()), new ScheduleDateSetListener(this))
					.showAllowingStateLoss(getFragmentManager(), YearMonthChooseDialog.class.getName(), true);
			break;
		case R.id.schedule_v2_main_history_tv:
			ScheduleV3ListActivity.start(getActivity(), userId);
			break;
		case R.id.schedule_v2_main_share_tv:
			if (isCurrentUser(userId)) {
				rightTv2.showContextMenu();
			}
			break;
		case R.id.schedule_event_morning:
		case R.id.schedule_event_afternoon:
		case R.id.schedule_event_night:
			// Only the owner opens the detail of a booked slot.
			ScheduleEntity entity = ((ScheduleEventView) view).getEntity();
			if (entity != null && isCurrentUser(userId)) {
				detailDialog = ScheduleDetailDialog.show2((BaseFragmentActivity) getActivity(), entity, userId, SOURCE_TYPE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, 0, 0, "日历形式分享");
		menu.add(0, 1, 1, "列表形式分享");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Ids match those added in onCreateContextMenu: 0 shares as a calendar, 1 as a list.
		if (getUserVisibleHint() && (item.getItemId() == 0 || item.getItemId() == 1)) {
			Activity activity = getActivity();
			ShareManager.getInstance().share(activity, "2", userId, String.valueOf(item.getItemId()), userId,
					BaseApplication.getInstance().getCurrentUser().getHeadOri());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * A save or delete made elsewhere reloads the shown month.
	 */
	@BusReceiver
	public void onEventMainThread(ScheduleChangedEvent event) {
		if (event != null && monthAdapter != null) {
			loadSchedules();
		}
	}

	/**
	 * Delete requests from this tab's detail dialog: the dialog is closed first, and the delete
	 * starts only if none is running. Arguments are user, id, period, in that order.
	 */
	@BusReceiver
	public void onEventMainThread(ScheduleDeleteEvent event) {
		if (event != null && event.sourceType == SOURCE_TYPE) {
			if (detailDialog != null) {
				detailDialog.dismiss();
			}
			if (CommonUtils.isNullOrCancelled(deleteTask)) {
				deleteTask = new DeleteScheduleTask(this, (byte) 0);
				deleteTask.execute(new Long[] { event.userId, event.scheduleId, event.type });
			}
		}
	}

	/**
	 * 编辑: only while this tab is in front, so another screen's dialog does not open a second
	 * editor.
	 */
	@BusReceiver
	public void onEventMainThread(ScheduleDeleteEvent2 event) {
		if (event != null && event.entity != null && isResumed()) {
			WriteScheduleV2Activity.startForEntity(getActivity(), event.entity);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
		if (CommonUtils.isPending(syncTask)) {
			syncTask.cancel(true);
		}
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
		if (tipPopup != null && tipPopup.isPopupShowing()) {
			tipPopup.cancel();
		}
		activityCallback.removeCallbacksAndMessages(null);
	}
}
