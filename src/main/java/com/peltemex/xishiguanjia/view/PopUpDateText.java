/*
 * Displays a date in two text views. The first holds the Gregorian month and day, with the numbers
 * in a smaller absolute size. The second holds the lunar date and its year text, formatted through
 * a string resource. setText takes a Date, uses the current time for null, splits it with the
 * default Calendar and asks LunarCalendar for the lunar texts.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.schedule.v2.LunarCalendar;

import java.util.Calendar;
import java.util.Date;

public class PopUpDateText extends RelativeLayout {

	private TextView monthView;
	private TextView dayView;

	public PopUpDateText(Context context) {
		super(context);
		init(context);
	}

	public PopUpDateText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PopUpDateText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_pop_up_date_text, this);
		monthView = (TextView) findViewById(R.id.month);
		dayView = (TextView) findViewById(R.id.day);
	}

	private static void setSmallSize(SpannableStringBuilder builder,
									 int st, int end) {
		// A size of 30 with dip set to true means 30 density-independent pixels, whatever the
		// view's own text size is.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(30, true);
		builder.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void setText(Date date) {
		if (date == null) {
			date = new Date();
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January becomes 1 after adding one; LunarCalendar
		// receives this 1-based month.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		int start = builder.length();
		builder.append(String.valueOf(month)).append("月");
		// The span end excludes the suffix character: for month 12 the builder holds three
		// characters, so start 0 and end 2 resize only the digits, and the day text then starts at
		// 3.
		setSmallSize(builder, start, builder.length() - 1);
		start = builder.length();
		builder.append(String.valueOf(day)).append("日");
		setSmallSize(builder, start, builder.length() - 1);
		monthView.setText(builder);
		LunarCalendar lunarCalendar = new LunarCalendar();
		String yearLongDisplay = LunarCalendar.getYearText(year);
		String lunarDate = lunarCalendar.getDateText(year, month, day, true) ;
		String longDisplay = lunarCalendar.getPrefixText() + lunarDate;

		// The resource receives the prefixed lunar date first and the lunar year text second.
		dayView.setText(getResources().getString(R.string.itinerary_info_title_date, longDisplay, yearLongDisplay));
	}
}
