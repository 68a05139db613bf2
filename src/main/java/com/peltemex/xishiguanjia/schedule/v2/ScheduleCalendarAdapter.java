/*
 * Supplies the cells of a month grid for a calendar view. A constructor works out the shown year
 * and month, sizes the cell array to whole weeks and fills it through buildMonth with
 * day-dot-lunar strings covering the previous month's last days, the month itself and the next
 * month's first days. setSchedules maps schedules to cell indexes and summed marker codes, which
 * getView turns into three dots, while in-month, out-of-month and today cells get different text
 * colors. getView also reports today's cell to a hosting CalendarActivity or to MainActivity's
 * schedule fragment.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.fragment.ScheduleFragmentV2;
import com.peltemex.xishiguanjia.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
@SuppressLint("ResourceAsColor")
public final class ScheduleCalendarAdapter extends BaseAdapter {
	private static final String[] WEEK_NAMES = new String[] { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };
	/**
	 * Each entry is a day number, a dot, then lunar text; its length is always a multiple of
	 * seven.
	 */
	private String[] cells;// 单元格数组
	private boolean isLeapYear = false;// 是否闰年
	private int daysOfMonth = 0;// 本月天数
	/**
	 * Also the count of previous-month cells; an in-month cell's day is position minus this plus
	 * one.
	 */
	private int firstDayIndex = 0;// 1号cell原始index
	private int daysOfLastMonth = 0;// 上月天数
	private LunarCalendar lunarCalendar = null;// 农历计算器
	private String showYear = "";// 日历年份
	private String showMonth = "";// 日历月份
	/**
	 * Unpadded month and day, so today's parts compare equal to String.valueOf of the year, month
	 * and day in buildMonth.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Stays -1 when today is outside the shown month, so no cell gets the today color.
	 */
	private int todayIndex = -1;// 今日index
	private String anchorYear = "";// anchor年
	private String anchorMonth = "";// anchor月
	private String todayText = "";// 今日
	private String todayYear = "";// 今年
	private String todayMonth = "";// 今月
	private String todayDay = "";// 今日
	private Context context;
	/**
	 * Cell index to summed marker code from setSchedules; null or empty hides every dot.
	 */
	private Map<Integer, Integer> markMap;
	/**
	 * Keys of the form index-markType already counted, so one type on one day adds once.
	 */
	private Set<String> markKeys;

	private ColorStateList textColor = null;
	private ColorStateList todayTextColor = null;

	/**
	 * Only captures today's year, month and day; cells is built only by the other constructors.
	 */
	public ScheduleCalendarAdapter() {
		todayText = dateFormat.format(new Date());
		todayYear = todayText.split("-")[0];// 年
		todayMonth = todayText.split("-")[1];// 月
		todayDay = todayText.split("-")[2];// 日
	}

	public ScheduleCalendarAdapter(Context context, Resources res, int year,
			int month, int day) {
		// this() must run first because buildMonth compares each day against today's parts.
		this();
		this.context = context;
		lunarCalendar = new LunarCalendar();
		showYear = year + "";
		showMonth = month + "";
		String dayStr = day + "";
		// Seven cells per week row the month spans, e.g. 35 for a five-row month.
		cells = new String[7 * DateUtils2.getWeekCountOfMonth(Integer.parseInt(showYear),
				Integer.parseInt(showMonth))];
		buildMonth(Integer.parseInt(showYear), Integer.parseInt(showMonth));

		// If the colors fail to load they stay null, and getView keeps its red default for
		// in-month cells.
		try {
			textColor = context.getResources().getColorStateList(
					R.color.theme_first_button_background_color_selector);
			todayTextColor = context.getResources().getColorStateList(
					R.color.white);
		} catch (Exception e2) {
		}

	}

	/**
	 * Shows the month jumpMonth months away from year/month, carrying over into other years.
	 */
	public ScheduleCalendarAdapter(Context context, Resources res,
			int jumpMonth, int jumpYear, int year, int month, int day) {
		this();
		this.context = context;
		lunarCalendar = new LunarCalendar();
		int stepMonth = 0;
		stepMonth += month + jumpMonth;
		// Month 11 with jump 1 gives step 12, the multiple-of-12 branch, so December of the same
		// year; jump 3 gives step 14, so February of year+1.
		if ((month + jumpMonth) > 0) {
			if ((stepMonth) % 12 == 0) {
				showYear = Integer.toString(stepMonth / 12 + year - 1);
				showMonth = "12";
			} else {
				showYear = Integer.toString(stepMonth / 12 + year);
				showMonth = Integer.toString(stepMonth % 12);
			}
		} else {
			// Step zero or below: month 3 with jump -5 gives step -2, so year-1 and month -2%12+12
			// = 10; jump -15 gives step -12, so year-2 and month 12.
			showYear = Integer.toString(year - 1 + stepMonth / 12);
			showMonth = Integer.toString(stepMonth % 12 + 12);
		}
		String dayStr = Integer.toString(day);
		cells = new String[7 * DateUtils2.getWeekCountOfMonth(Integer.parseInt(showYear),
				Integer.parseInt(showMonth))];
		buildMonth(Integer.parseInt(showYear), Integer.parseInt(showMonth));

		try {
			textColor = context.getResources().getColorStateList(
					R.color.theme_first_button_background_color_selector);
			todayTextColor = context.getResources().getColorStateList(
					R.color.white);
		} catch (Exception e) {
		}
	}

	@Override
	public final int getCount() {
		// Whole weeks, including the spill-over days of adjacent months.
		return cells.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CalendarCellHolder holder = null;
		// New views get a holder stored as the tag and recycled views reuse it, so every text,
		// color and dot state below must be set again for each position.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.gridview_item_calendar, null);
			holder = new CalendarCellHolder(this);
			view.findViewById(R.id.relative_item_layout);
			holder.dateView = (AutoFitTextView) view.findViewById(R.id.tv_title);
			holder.lunarView = (AutoFitTextView) view.findViewById(R.id.tv_subtitle);
			holder.dot1 = view.findViewById(R.id.dot_layout1);
			holder.dot2 = view.findViewById(R.id.dot_layout2);
			holder.dot3 = view.findViewById(R.id.dot_layout3);
			view.setTag(holder);
		} else {
			holder = (CalendarCellHolder) view.getTag();
		}

		// The day number comes before the first dot and the lunar text after it.
		String dateText = cells[position].split("\\.")[0];
		String lunarText = cells[position].split("\\.")[1];
		holder.dateView.setText(dateText);
		holder.lunarView.setText(lunarText);
		// Red remains only for in-month cells when textColor failed to load; the other branches
		// override it.
		holder.dateView.setTextColor(Color.RED);
		// In-month cells run from firstDayIndex to firstDayIndex+daysOfMonth-1; anything else
		// belongs to an adjacent month and is greyed.
		if (position < daysOfMonth + firstDayIndex && position >= firstDayIndex) {
			if (textColor != null) {
				holder.dateView.setTextColor(textColor);
				holder.lunarView.setTextColor(textColor);
			}

		} else {
			holder.dateView.setTextColor(Color.rgb(200, 195, 200));
			holder.lunarView.setTextColor(Color.rgb(200, 195, 200));
		}

		// 检查每个格子是否要标记
		holder.dot1.setSelected(true);
		// Codes are sums of 1, 3 and 5, one per schedule type, and each sum is distinct, so a code
		// tells which dots to enable: types 1 and 3 give 1+5 = 6, enabling dots one and three.
		if (null != markMap && markMap.size() > 0) {
			if (markMap.containsKey(position)) {// 有日程，显示圆点
				holder.dot1.setVisibility(View.VISIBLE);
				holder.dot2.setVisibility(View.VISIBLE);
				holder.dot3.setVisibility(View.VISIBLE);
				switch (markMap.get(position)) {
				case 1:
					holder.dot1.setEnabled(true);
					holder.dot2.setEnabled(false);
					holder.dot3.setEnabled(false);
					break;

				case 3:
					holder.dot1.setEnabled(false);
					holder.dot2.setEnabled(true);
					holder.dot3.setEnabled(false);
					break;

				case 4:
					holder.dot1.setEnabled(true);
					holder.dot2.setEnabled(true);
					holder.dot3.setEnabled(false);
					break;

				case 5:
					holder.dot1.setEnabled(false);
					holder.dot2.setEnabled(false);
					holder.dot3.setEnabled(true);
					break;

				case 6:
					holder.dot1.setEnabled(true);
					holder.dot2.setEnabled(false);
					holder.dot3.setEnabled(true);
					break;

				case 8:
					holder.dot1.setEnabled(false);
					holder.dot2.setEnabled(true);
					holder.dot3.setEnabled(true);
					break;

				case 9:
					holder.dot1.setEnabled(true);
					holder.dot2.setEnabled(true);
					holder.dot3.setEnabled(true);
					break;

				// Unrecognised types add 0, so code 0 means only such schedules fell on this day
				// and the dots are hidden.
				case 0:
					holder.dot1.setVisibility(View.INVISIBLE);
					holder.dot2.setVisibility(View.INVISIBLE);
					holder.dot3.setVisibility(View.INVISIBLE);
					break;

				default:
					break;
				}
			} else {// 不包含，隐藏圆点
				holder.dot1.setVisibility(View.INVISIBLE);
				holder.dot2.setVisibility(View.INVISIBLE);
				holder.dot3.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.dot1.setVisibility(View.INVISIBLE);
			holder.dot2.setVisibility(View.INVISIBLE);
			holder.dot3.setVisibility(View.INVISIBLE);
		}

		// Runs on every bind of today's cell, so the host's selection is set again whenever the
		// grid redraws it.
		if (todayIndex == position) {// 今日日期：高亮文字并通知选中
			holder.dateView.setTextColor(todayTextColor);
			holder.lunarView.setTextColor(todayTextColor);
			if (context instanceof CalendarActivity) {
				((CalendarActivity) context).setSelection(position);
			} else if(context instanceof MainActivity){
				ScheduleFragmentV2 scheduleFragment = ((MainActivity)context).getScheduleFragment();
				if(scheduleFragment != null){
					scheduleFragment.setSelectedPosition(position);
				}
			}
		}

		return view;
	}

	/**
	 * Fills cells in one pass: positions before firstDayIndex take the previous month's last days,
	 * the next daysOfMonth positions this month's days, and the rest count up from 1 into the next
	 * month, each with lunar text from LunarCalendar.
	 */
	private void buildMonth(int year, int month) {
		// 是否闰年
		isLeapYear = DateUtils2.isLeapYear(year);
		// 本月的天数
		daysOfMonth = DateUtils2.getDaysInMonth(isLeapYear, month);
		// 1号cell原始index
		firstDayIndex = DateUtils2.getFirstWeekdayOfMonth(year, month);
		// 上个月天数
		daysOfLastMonth = DateUtils2.getDaysInMonth(isLeapYear, (month - 1));

		String str;
		int next = 1;

		StringBuilder content;

		for (int i = 0; i < this.cells.length; i++) {
			if (i < firstDayIndex) {
				// A 30-day previous month and firstDayIndex 3 give temp 28, so cells 0 to 2 show
				// 28, 29 and 30.
				int temp = daysOfLastMonth - firstDayIndex + 1;
				str = lunarCalendar.getLunarDate(year, month - 1, temp + i, false);
				cells[i] = (temp + i) + "." + str;
			} else if (i < (daysOfMonth + firstDayIndex)) {
				String day = String.valueOf(i - firstDayIndex + 1);
				str = lunarCalendar.getLunarDate(year, month, (i - firstDayIndex + 1), false);
				cells[i] = (i - firstDayIndex + 1) + "." + str;

				// 判断是否为今日
				if (todayYear.equals(String.valueOf(year))
						&& todayMonth.equals(String.valueOf(month))
						&& todayDay.equals(day)) {
					todayIndex = i;
				}
				// Written for every in-month cell, leaving the shown year and month for getYear
				// and getMonth.
				anchorYear = String.valueOf(year);// 设置当前所在的年月，设置给跳转的年月初始值
				anchorMonth = String.valueOf(month);

				LunarCalendar.computeLeapMonth(year);
				if (lunarCalendar.leapMonth != 0) {// 闰月
					String.valueOf(lunarCalendar.leapMonth);
				}
				LunarCalendar.isLeapYear(year);// 本年是否为闰年

			} else {
				str = lunarCalendar.getLunarDate(year, month + 1, next, false);

				// next starts at 1 and rises only in this branch, so trailing cells read 1, 2, 3
				// and so on.
				cells[i] = next + "." + str;
				next++;
			}
		}
		content = new StringBuilder("");
		for (String day : cells) {
			content.append(day).append(":");
		}
	}

	public final String getCell(int position) {
		return cells[position];
	}

	/**
	 * Number of previous-month cells at the start of the grid.
	 */
	public final int getLeadingCount() {
		return firstDayIndex;
	}

	/**
	 * firstDayIndex 3 and a 31-day month give 33.
	 */
	public final int getLastDayIndex() {
		return (firstDayIndex + daysOfMonth - 1);
	}

	public final String getYear() {
		return anchorYear;
	}

	public final String getMonth() {
		return anchorMonth;
	}

	/**
	 * Rebuilds all marks from scratch: both collections are cleared first, so a null or empty list
	 * leaves no marks.
	 */
	public final void setSchedules(List<ScheduleEntity> schedules) {
		if (markMap == null) {
			markMap = new HashMap<Integer, Integer>();
		} else {
			markMap.clear();
		}
		if (markKeys == null) {
			markKeys = new HashSet<String>();
		} else {
			markKeys.clear();
		}

		if (null == schedules || schedules.size() <= 0) {
			return;
		}

		for (int i = 0; i < schedules.size(); i++) {
			ScheduleEntity schedule = schedules.get(i);
			Calendar calendar = Calendar.getInstance();
			// Start times arrive either as a date-time string containing a dash or as a
			// millisecond count; the count form is rewritten on the entity as a string, so later
			// readers see one format.
			if (schedule.getStartTime().contains("-")) {// 新的时间戳是String
				calendar.setTimeInMillis(DateUtils2.parseLongDateTime(
						schedule.getStartTime()).getTime());
			} else {// 旧的是long类型
				calendar.setTimeInMillis(Long.valueOf(schedule.getStartTime()));
				// 补充String格式
				schedule.setStartTime(DateUtils2
						.formatLongDateTime(calendar.getTimeInMillis()));
			}

			Calendar calendarEnd = Calendar.getInstance();
			// The end time is only converted to the string form; it plays no part in marking.
			if (!schedule.getEndTime().contains("-")) {
				calendarEnd.setTimeInMillis(Long.valueOf(schedule.getEndTime()));
				// 补充String格式
				schedule.setEndTime(DateUtils2
						.formatLongDateTime(calendarEnd.getTimeInMillis()));
			}

			int scheduleYear = calendar.get(Calendar.YEAR);
			int scheduleMonth = calendar.get(Calendar.MONTH);
			int scheduleDay = calendar.get(Calendar.DAY_OF_MONTH);
			// Only the day of month picks the cell, e.g. day 15 with firstDayIndex 3 goes to index
			// 17.
			int index = scheduleDay - 1 + firstDayIndex;
			int markType = toMarkType(schedule.getType());
			String key = index + "-" + markType;
			// Codes add up per cell: a type-1 then a type-2 schedule on one day give 1, then 1+3 =
			// 4; a second type-1 schedule that day finds its key in markKeys and adds nothing.
			if (markMap.containsKey(index)) {
				int temp = markMap.get(index);
				if (!markKeys.contains(key)) {
					markMap.put(index, temp + markType);
					markKeys.add(key);
				} // else 同一天，同类型Schedule。排重，不再叠加
			} else {
				markKeys.add(key);
				markMap.put(index, toMarkType(schedule.getType()));
			}
		}
	}

	/**
	 * Codes 1, 3 and 5 give a distinct sum for every combination (1, 3, 4, 5, 6, 8, 9); any other
	 * type maps to 0.
	 */
	private static Integer toMarkType(String type) {
		Integer markType;
		if ("1".equals(type)) {
			markType = 1;
		} else if ("2".equals(type)) {
			markType = 3;
		} else if ("3".equals(type)) {
			markType = 5;
		} else {
			markType = 0;
		}

		return markType;
	}
}
