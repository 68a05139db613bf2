package com.peltemex.xishiguanjia.schedule.v2;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历计算器: the Chinese lunar date of a solar date, computed by the platform's ICU
 * ChineseCalendar. Months are 1-based; a month of 0 or 13 rolls into the year before or after.
 */
public final class LunarCalendar {
	private static final String[] MONTH_TEXT = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
			"九月", "十月", "冬月", "腊月" };
	private static final String[] DAY_TEXT = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八",
			"初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "廿一",
			"廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };
	private static final String[] GAN = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] ZHI = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗",
			"猪" };

	/**
	 * The leap month (1 to 12) of the lunar year starting in the solar year of the last date asked
	 * for; 0 when it has none.
	 */
	public int leapMonth = 0;
	private int leapMonthYear = Integer.MIN_VALUE;

	private static ChineseCalendar toLunar(int year, int month, int day) {
		return new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
	}

	/**
	 * The leap month (1 to 12) of the lunar year that starts in the given solar year; 0 when it has
	 * none.
	 */
	public static int computeLeapMonth(int year) {
		ChineseCalendar lunar = toLunar(year, 6, 1);
		lunar.set(ChineseCalendar.MONTH, 0);
		lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
		int lunarYear = lunar.get(ChineseCalendar.EXTENDED_YEAR);
		// Walks the (at most 13) months of that lunar year.
		for (int i = 0; i < 13 && lunar.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear; i++) {
			if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
				return lunar.get(ChineseCalendar.MONTH) + 1;
			}
			lunar.add(ChineseCalendar.MONTH, 1);
		}
		return 0;
	}

	/**
	 * Whether the solar year is a leap year.
	 */
	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * The sexagenary name and zodiac animal of a solar year: 2024 gives "甲辰(龙)年".
	 */
	public static String getYearText(int year) {
		int index = ((year - 4) % 60 + 60) % 60;
		return GAN[index % 10] + ZHI[index % 12] + "(" + ANIMALS[index % 12] + ")年";
	}

	/**
	 * The lunar date of a solar date. The short form gives the day ("初五"), or the month name on
	 * the first day of a lunar month ("闰四月"); the long form gives both ("四月初五").
	 */
	public String getDateText(int year, int month, int day, boolean longText) {
		ChineseCalendar lunar = toLunar(year, month, day);
		int lunarMonth = lunar.get(ChineseCalendar.MONTH);
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		if (leapMonthYear != year) {
			leapMonthYear = year;
			leapMonth = computeLeapMonth(year);
		}
		String monthText = (leap ? "闰" : "") + MONTH_TEXT[lunarMonth];
		if (longText) {
			return monthText + DAY_TEXT[lunarDay - 1];
		}
		return lunarDay == 1 ? monthText : DAY_TEXT[lunarDay - 1];
	}

	public String getLunarDate(int year, int month, int day, boolean longText) {
		return getDateText(year, month, day, longText);
	}

	public String getPrefixText() {
		return "农历";
	}
}
