/*
 * Turns timestamps into display text, parses text back into dates, and computes month facts for a
 * Sunday-first calendar grid. Label strings and patterns are read from the application's resources
 * while the class loads, so BaseApplication.getInstance() must return an instance before first
 * use. One Calendar and several SimpleDateFormat objects live in static fields; each is created on
 * first need and then reused. Every method that reads one of them is synchronized on the class, so
 * callers on different threads never share a formatter mid-call. Month numbers passed in are
 * 1-based and are shifted by one wherever a Calendar is set.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Assert;

/**
 * 日期时间操作类
 */
public final class DateUtils2 {
    // 一些常用的日期时间格式定义
    private static final String justNowText           = BaseApplication.getInstance().getString(
                                                              R.string.just_now);
    /**
     * Appended straight after the whole-minute count, with no space, by formatRelativeTime.
     */
    private static final String minutesAgoSuffix      = BaseApplication.getInstance().getString(
                                                              R.string.minutes_before);

    static {
        // 读取其余的字符串资源，结果不再使用
        BaseApplication.getInstance().getString(R.string.hour);
        BaseApplication.getInstance().getString(R.string.day);
        BaseApplication.getInstance().getString(R.string.month);
        BaseApplication.getInstance().getString(R.string.year);
        BaseApplication.getInstance().getString(R.string.day_format_without_day);
    }

    private static final String shortDateTimePattern     = BaseApplication.getInstance().getString(
                                                              R.string.short_date_time_format_pattern);
    private static final String longDateTimePattern      = BaseApplication.getInstance().getString(
            R.string.long_date_time_format_pattern);
    private static final String thisYearDatePattern      = BaseApplication.getInstance().getString(
                                                              R.string.this_year_date_format_pattern);
    private static final String thisYearTimePattern      = BaseApplication.getInstance().getString(
                                                              R.string.this_year_time_format_pattern);
    private static final String pastYearDatePattern      = BaseApplication.getInstance().getString(
                                                              R.string.past_year_date_format_pattern);
    private static final String sameDayTimePattern       = BaseApplication.getInstance().getString(
                                                              R.string.same_day_time_format_pattern);
    private static final String yesterdayLabel           = BaseApplication.getInstance().getString(
                                                              R.string.yesterday);
    private static final String dayBeforeYesterdayLabel  = BaseApplication.getInstance().getString(
                                                              R.string.day_before_yesterday);
    private static final String todayLabel               = BaseApplication.getInstance().getString(
                                                              R.string.today);

    // 用于格式化日期时间所需的对象
    private static Calendar targetCalendar           = null;
    /**
     * All formatters start null and are built on first use by the synchronized method that needs
     * them; hourMinuteFormat uses a fixed 24-hour HH:mm pattern instead of a resource.
     */
    private static SimpleDateFormat hourMinuteFormat = null;
    private static SimpleDateFormat thisYearDateFormat = null;
    private static SimpleDateFormat thisYearTimeFormat = null;
    private static SimpleDateFormat pastYearDateFormat = null;
    private static SimpleDateFormat sameDayTimeFormat = null;
    private static SimpleDateFormat longDateTimeFormat         = null;
    private static SimpleDateFormat shortDateTimeFormat        = null;
    private static SimpleDateFormat defaultDateFormat          = null;

    /**
     * Picks the label by elapsed seconds first and by calendar fields second. For example, 150 s
     * ago gives 150 / 60 = 2 and the text 2 plus the minutes suffix; 3 h ago on the same day of
     * the year gives the today label and HH:mm; 40 days ago in the same year gives 40 / 31 = 1,
     * under 12, so the this-year date pattern.
     */
    public static synchronized String formatRelativeTime(long referenceTimeStamp) {
        final long currentTimeStamp = System.currentTimeMillis();
        final Calendar today = Calendar.getInstance();
        // Shared between calls and set afresh each time; the synchronized modifier keeps two
        // callers from moving it at once.
        if (targetCalendar == null) {
            targetCalendar = Calendar.getInstance();
        }
        targetCalendar.setTimeInMillis(referenceTimeStamp);
        // Integer division truncates, so 59,999 ms gives 59 s; a timestamp in the future gives a
        // negative count and lands in the just-now branch.
        final long secondsAgo = (currentTimeStamp - referenceTimeStamp) / 1000;

        String relativeTimeText;
        // Branches are tried in order, each limited by elapsed time. A value under 24 h that falls
        // on an earlier day of the year skips the today branch and is tried as yesterday in the
        // 31-day branch; for example, 23:00 seen at 01:00 is labelled yesterday.
        if (secondsAgo < 60) {
            // 60秒内显示为: 刚刚
            relativeTimeText = justNowText;
        } else if (secondsAgo < 60 * 60) {
            // 60分钟内显示为: XX分钟前
            relativeTimeText = (secondsAgo / 60) + minutesAgoSuffix;
        } else if (secondsAgo < 60 * 60 * 24 && isSameDay(today, targetCalendar)) {
            // 24小时内且为同一天，显示为: 今天 HH:mm
            if (hourMinuteFormat == null)
                hourMinuteFormat = new SimpleDateFormat("HH:mm");
            // Time only, for example 21:05, placed after the today label and a space.
            String str = hourMinuteFormat.format(targetCalendar.getTime());
            relativeTimeText = todayLabel + " " + str;
        } else if (secondsAgo / 60 / 60 / 24 < 31) {// 31天以内
            // Yesterday and the day before are found by stepping back whole calendar days, so on
            // Jan 1 a Dec 31 timestamp is matched as yesterday.
            if (isYesterday(today, targetCalendar)) {
                if (hourMinuteFormat == null)
                    hourMinuteFormat = new SimpleDateFormat("HH:mm");
                String str = hourMinuteFormat.format(targetCalendar.getTime());
                relativeTimeText = yesterdayLabel + " " + str;
            } else if (isDayBeforeYesterday(today, targetCalendar)) {
                if (hourMinuteFormat == null)
                    hourMinuteFormat = new SimpleDateFormat("HH:mm");
                String str = hourMinuteFormat.format(targetCalendar.getTime());
                relativeTimeText = dayBeforeYesterdayLabel + " " + str;
            } else {
                // Anything within 31 days that is not yesterday or the day before uses the
                // this-year pattern, or the past-year pattern when the year is different.
                if (!isSameYear(today, targetCalendar)) {
                    if (pastYearDateFormat == null)
                        pastYearDateFormat = new SimpleDateFormat(pastYearDatePattern);
                    // Within 31 days but in another year: a date a few days before the year
                    // boundary, once it is neither yesterday nor the day before.
                    relativeTimeText = pastYearDateFormat.format(targetCalendar.getTime());
                } else {
                    if (thisYearDateFormat == null)
                        thisYearDateFormat = new SimpleDateFormat(thisYearDatePattern);
                    relativeTimeText = thisYearDateFormat.format(targetCalendar.getTime());
                }
            }
        } else if ((secondsAgo / 60 / 60 / 24 / 31) < 12 && isSameYear(today, targetCalendar)) {
            // 12个月以内且为同一年，按今年的日期格式显示
            if (thisYearDateFormat == null)
                thisYearDateFormat = new SimpleDateFormat(thisYearDatePattern);
            // Reached from 31 days on; days / 31 < 12 holds up to 371 days, and the same-year test
            // narrows it to dates earlier in the current year.
            relativeTimeText = thisYearDateFormat.format(targetCalendar.getTime());
        } else {
            // 其余按往年的日期格式显示
            if (pastYearDateFormat == null)
                pastYearDateFormat = new SimpleDateFormat(pastYearDatePattern);
            // Everything 372 days or older, or 31 days or older from a different year.
            relativeTimeText = pastYearDateFormat.format(targetCalendar.getTime());
        }

        return relativeTimeText;
    }

    /**
     * Clears hour, minute and second on both arguments in place, so the caller's Date objects
     * change; milliseconds are left as they were. Each time is then divided by 86,400,000 into a
     * whole-day count since the epoch, and the counts are subtracted, so the result is positive
     * when d2 is the later day.
     */
    public static int daysBetween(Date d1, Date d2) {
        d1.setHours(0);
        d1.setMinutes(0);
        d1.setSeconds(0);
        d2.setHours(0);
        d2.setMinutes(0);
        d2.setSeconds(0);
        return (int) (d2.getTime() / (1000 * 60 * 60 * 24) - d1.getTime()
                / (1000 * 60 * 60 * 24));
    }

    /**
     * Compares only the day-of-year field, not the year; isYesterday and isDayBeforeYesterday add
     * isSameYear for that.
     */
    public static boolean isSameDay(Calendar currentCalendar, Calendar targetCalendar) {
        return currentCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Steps back one calendar day, so it also holds across a year boundary. The same applies
     * to isDayBeforeYesterday with 2.
     */
    public static boolean isYesterday(Calendar currentCalendar, Calendar targetCalendar) {
        // Cloned so that stepping back a day leaves the caller's calendar untouched.
        final Calendar day = (Calendar) currentCalendar.clone();
        day.add(Calendar.DAY_OF_YEAR, -1);
        return isSameYear(day, targetCalendar) && isSameDay(day, targetCalendar);
    }

    public static boolean isDayBeforeYesterday(Calendar currentCalendar, Calendar targetCalendar) {
        final Calendar day = (Calendar) currentCalendar.clone();
        day.add(Calendar.DAY_OF_YEAR, -2);
        return isSameYear(day, targetCalendar) && isSameDay(day, targetCalendar);
    }

    public static boolean isSameYear(Calendar currentCalendar, Calendar targetCalendar) {
        return currentCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR);
    }

    /**
     * Returns null and prints the stack trace when the input does not match the long pattern.
     * Synchronized, as are the others that use the shared formatters: tasks call them from their threads.
     */
    public static synchronized Date parseLongDateTime(String input) {
        // Created on first use and shared with formatLongDateTime.
        if (longDateTimeFormat == null)
        longDateTimeFormat = new SimpleDateFormat(longDateTimePattern);
        Date value = null;
        try {
            value = longDateTimeFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Works like parseLongDateTime with the short pattern: it prints the stack trace and returns
     * null on a mismatch.
     */
    public static synchronized Date parseShortDateTime(String input) {
        if (shortDateTimeFormat == null) {
            shortDateTimeFormat = new SimpleDateFormat(shortDateTimePattern);
        }
        Date value = null;
        try {
            value = shortDateTimeFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static synchronized Calendar parseShortDateTimeToCalendar(String input) {
        if (shortDateTimeFormat == null) {
            shortDateTimeFormat = new SimpleDateFormat(shortDateTimePattern);
        }
        // Starts at the current time, so on a parse failure the caller gets a calendar for now
        // instead of null.
        Calendar value = Calendar.getInstance();
        try {
            value.setTime(shortDateTimeFormat.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static synchronized String formatShortDateTime(Date value) {
        if (shortDateTimeFormat == null)
            shortDateTimeFormat = new SimpleDateFormat(shortDateTimePattern);
        return shortDateTimeFormat.format(value);
    }

    /**
     * Uses its own formatter built from the past-year pattern, so its text matches
     * formatRelativeTime's past-year branch.
     */
    public static synchronized String formatDefaultDate(Date value) {
        if (defaultDateFormat == null)
            defaultDateFormat = new SimpleDateFormat(pastYearDatePattern);
        return defaultDateFormat.format(value);
    }

    public static synchronized String formatShortDateTime(long input) {
        if (shortDateTimeFormat == null)
            shortDateTimeFormat = new SimpleDateFormat(shortDateTimePattern);
        Date value = new Date(input);
        return shortDateTimeFormat.format(value);
    }

    public static synchronized String formatLongDateTime(long input) {
        if (longDateTimeFormat == null)
        longDateTimeFormat = new SimpleDateFormat(longDateTimePattern);
        Date value = new Date(input);
        return longDateTimeFormat.format(value);
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
     * short_weekday_names array with Sunday at 0. The range check fails through junit's Assert,
     * which throws an AssertionFailedError.
     */
    public static String getWeekdayName(Context context, Long input) {
        final Calendar noteTime = Calendar.getInstance();
        noteTime.setTimeInMillis(input);
        final int weekdayIndex = noteTime.get(Calendar.DAY_OF_WEEK) - 1;
        String[] weekdayNames;
        weekdayNames = context.getResources().getStringArray(R.array.short_weekday_names);
        if (weekdayIndex < 0 || weekdayIndex > 6) {
            Assert.assertTrue("星期数据错误", false);
        }
        return weekdayNames[weekdayIndex];
    }

    public static long getMonthStartMillis(int y, int m) {
        final Calendar calendar = Calendar.getInstance();
        // Month m is 1-based, so m - 1 is Calendar's month. set() leaves the millisecond field at
        // the clock's value, so the result can be up to 999 ms past midnight.
        calendar.set(y, m - 1, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static long getMonthEndMillis(int y, int m) {
        final Calendar calendar = Calendar.getInstance();
        // The day comes from getDaysInMonth; for example, m = 2 in a leap year gives day 29 at
        // 23:59:59, with milliseconds left as on the clock.
        calendar.set(y, m - 1, getDaysInMonth(isLeapYear(y), m), 23, 59, 59);
        return calendar.getTimeInMillis();
    }

    public static boolean isLeapYear(int y) {
        // A year divisible by 100 must also be divisible by 400; otherwise divisibility by 4 is
        // enough. So 1900 is not a leap year, while 2000 and 1996 are.
        return (y % 100 == 0 && y % 400 == 0) || (y % 100 != 0 && y % 4 == 0);
    }

    public static int getDaysInMonth(boolean isLeapYear, int m) {
        // Takes the 1-based month directly; 0 is grouped with the 31-day months, and any value
        // outside 0 to 12 falls through to 0.
        switch (m) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return (isLeapYear ? 29 : 28);
        }
        return 0;
    }

    public static int getFirstWeekdayOfMonth(int y, int m) {
        final Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at now, which does not change
        // the weekday.
        calendar.set(y, m - 1, 1);

        // 根据周日为每周起始日，获取当前显示的月份的第一天为周几
        final int firstWeekdayOfCurrentMonth = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 0 means the month starts on Sunday and 6 means it starts on Saturday.
        return firstWeekdayOfCurrentMonth;
    }

    /**
     * Counts Sunday-first grid rows: the first row, the full weeks after it, and one more row for
     * leftover days. A 30-day month starting on Wednesday (3) gives 7 - 3 = 4 first-row days, 26
     * left, 3 full weeks and 5 left over, so 5 rows. A 28-day February starting on Sunday gives 7,
     * 21, 3 and 0, so 4 rows.
     */
    public static int getWeekCountOfMonth(int year, int month) {
        final int daysInMonth = getDaysInMonth(isLeapYear(year), month);
        // 本月第一周所占天数
        final int daysInPrevMonth = 7 - getFirstWeekdayOfMonth(year, month);
        final int remainingWeekDays = daysInMonth - daysInPrevMonth;
        final int fullWeeks = remainingWeekDays / 7;
        int weekCount = fullWeeks + 1;
        if (remainingWeekDays - fullWeeks * 7 > 0) {
            weekCount++;
        }
        return weekCount;
    }

    /**
     * The month is 1-based text, and each field goes through Integer.valueOf, which throws
     * NumberFormatException on non-numeric input. The time becomes 06:00:00 while milliseconds
     * stay from the clock, and the result uses the long pattern through the synchronized
     * formatLongDateTime.
     */
    public static String formatDateAt6h(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 6);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }

    /**
     * Same steps as formatDateAt6h, with the hour set to 14.
     */
    public static String formatDateAt14h(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 14);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }
    
    /**
     * Same body as formatDateAt14h.
     */
    public static String formatDateAt14hAlt(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 14);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }
    
    /**
     * Same steps as formatDateAt6h, with the hour set to 18.
     */
    public static String formatDateAt18h(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 18);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }
    
    /**
     * Same body as formatDateAt18h.
     */
    public static String formatDateAt18hAlt(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 18);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }
    
    /**
     * Same steps as formatDateAt6h, with the hour set to 22.
     */
    public static String formatDateAt22h(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 22);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        return formatLongDateTime(todayWithTime.getTimeInMillis());
    }

    /**
     * Unboxes the Long, then reads the day of the month, 1 to 31, in the default time zone.
     */
    public static int getDayOfMonth(Long timeStamp) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断指定年月日是否已经过了
     * 
     * @return true：已经过了；false：未过
     */
    public static boolean isDateInFuture(int year, int month, int day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));

        final Calendar todayWithoutTime = Calendar.getInstance();
        truncateToDay(todayWithoutTime);
        truncateToDay(todayWithTime);
        // Both calendars keep the current time of day, so after truncation they differ only by
        // whole days; yesterday gives true, while today and later days give false.
        return todayWithoutTime.after(todayWithTime);
    }

    /**
     * 去掉时间部分，只剩下日期
     */
    private static void truncateToDay(Calendar calendar) {
        // Drops the remainder of the raw epoch millis modulo 86,400,000, which lands on midnight
        // UTC rather than midnight in the default zone; the Date overload adds the zone offset
        // first.
        final long timestamp = calendar.getTimeInMillis();
        final long millis = timestamp % (1000 * 60 * 60 * 24);
        final long truncatedTimestamp = timestamp - millis;
        calendar.setTimeInMillis(truncatedTimestamp);
    }

    /**
     * 去掉时间部分，只剩下日期
     */
    private static void truncateToDay(Date date) {
        final long timestamp = date.getTime();
        // Adding the zone offset makes the remainder the local time of day. At UTC+8, 02:00 UTC is
        // 10:00 local, so the remainder is 10 h, and subtracting it gives 16:00 UTC the previous
        // day, which is local midnight.
        final long millis = (timestamp + TimeZone.getDefault().getOffset(timestamp)) % (1000 * 60 * 60 * 24);
        final long truncatedTimestamp = timestamp - millis;
        date.setTime(truncatedTimestamp);
    }

    /**
     * 判断日期first是否在second所代表的日期之后或者同一天
     */
    public static boolean isOnOrAfterDay(Date first, Date second) {
        // Both arguments are changed in place to their local midnight, so callers' Date objects
        // lose their time of day; two times on the same day compare as 0 and return true.
        truncateToDay(first);
        truncateToDay(second);
        return first.compareTo(second) >= 0;
    }

    /**
     * 格式化为指定日期的零点
     */
    public static String formatDateAtMidnight(String year, String month, String day) {
        final Calendar todayWithTime = Calendar.getInstance();
        todayWithTime.set(Calendar.YEAR, Integer.valueOf(year));
        todayWithTime.set(Calendar.MONTH, Integer.valueOf(month) - 1);
        todayWithTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));
        todayWithTime.set(Calendar.HOUR_OF_DAY, 0);
        todayWithTime.set(Calendar.MINUTE, 0);
        todayWithTime.set(Calendar.SECOND, 0);
        // Unlike the fixed-hour helpers, this one formats with the short pattern.
        return formatShortDateTime(todayWithTime.getTimeInMillis());
    }
    
    /**
     * 按是否为今年选择不同的格式进行格式化
     */
    public static synchronized String formatDateSmart(Date date) {
        Date now = new Date();
        
        // 格式化日期之前，先将其转为Calendar对象
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        
        String formattedDate = "";
        // This year's dates use the this-year time pattern; other years use the past-year pattern.
        if (DateUtils2.isSameYear(dateCalendar, nowCalendar)) {
            // 今年的日期
            if (thisYearTimeFormat == null)
                thisYearTimeFormat = new SimpleDateFormat(thisYearTimePattern);
            // The only use of the this-year time pattern.
            formattedDate = thisYearTimeFormat.format(date);
        } else {
            // 往年的日期
            if (pastYearDateFormat == null)
                pastYearDateFormat = new SimpleDateFormat(pastYearDatePattern);
            formattedDate = pastYearDateFormat.format(date);
        }
        return formattedDate;
    }

    /**
     * 获取当前时间的指定字段，例如Calendar.YEAR；月份从0开始
     */
    public static int getField(int field) {
        return Calendar.getInstance().get(field);
    }
}
