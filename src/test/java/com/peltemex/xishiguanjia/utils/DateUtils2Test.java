/*
 * Checks DateUtils2's relative time text, its day comparisons across midnight and across a year's
 * end, and its month grid sizes. The tests also check which days count as past. Two tests read the
 * real clock, and one pins the default time zone and restores it afterwards.
 */
package com.peltemex.xishiguanjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void timesShowByTheirAge() {
        // now is read once so that each case is offset from the same instant.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils2.formatRelativeTime(now - 30 * 1000));
        // The extra second puts the time just past five minutes (301 s), which still shows as 5
        // minutes.
        assertEquals("5分钟前", DateUtils2.formatRelativeTime(now - 5 * 60 * 1000 - 1000));
        assertEquals(new SimpleDateFormat("M月d日").format(new Date(now - 10 * DAY)),
                DateUtils2.formatRelativeTime(now - 10 * DAY));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 400 * DAY)),
                DateUtils2.formatRelativeTime(now - 400 * DAY));
        // on new year's day, the last days of the old year are yesterday and the day before
        Calendar newYear = new GregorianCalendar(2027, Calendar.JANUARY, 1, 9, 0);
        assertTrue(DateUtils2.isYesterday(newYear, new GregorianCalendar(2026, Calendar.DECEMBER, 31, 23, 0)));
        assertTrue(DateUtils2.isDayBeforeYesterday(newYear, new GregorianCalendar(2026, Calendar.DECEMBER, 30, 8, 0)));
        // The same calendar day a year earlier is not yesterday, so the check compares the year
        // and not only the day.
        assertFalse(DateUtils2.isYesterday(newYear, new GregorianCalendar(2025, Calendar.DECEMBER, 31, 23, 0)));
    }

    @Test
    public void anOrderIsOnItsDayFromTheLocalMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The day boundary depends on the zone, so the default is pinned, and the finally block
        // restores it so later tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            assertTrue(DateUtils2.isOnOrAfterDay(at.parse("2026-12-17 07:30"), at.parse("2026-12-17 10:00")));
            // Half past eleven is only an hour before half past midnight, yet it falls on the
            // previous local day, so the result is false.
            assertFalse(DateUtils2.isOnOrAfterDay(at.parse("2026-12-16 23:30"), at.parse("2026-12-17 00:30")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theScheduleCalendarHasARowPerWeekTheMonthTouches() {
        // Weeks start on Sunday. 29 days from a Thursday fill 3 days in the first row, then 26
        // days take 4 more rows, 5 in all. 31 days from a Saturday take 1 + 5 = 6 rows.
        assertEquals(4, DateUtils2.getWeekCountOfMonth(2015, 2)); // 28 days from a Sunday
        assertEquals(5, DateUtils2.getWeekCountOfMonth(2024, 2)); // 29 days from a Thursday
        assertEquals(6, DateUtils2.getWeekCountOfMonth(2020, 8)); // 31 days from a Saturday
        // A century year is a leap year only when divisible by 400, so 1900 gives 28 days and 2000
        // gives 29.
        assertEquals(28, DateUtils2.getDaysInMonth(DateUtils2.isLeapYear(1900), 2));
        assertEquals(29, DateUtils2.getDaysInMonth(DateUtils2.isLeapYear(2000), 2));
        assertEquals(30, DateUtils2.getDaysInMonth(false, 11));
    }

    @Test
    public void onlyDaysBeforeTodayArePast() {
        // Calendar months count from 0, so each call passes MONTH + 1.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Only yesterday gets true here; today and tomorrow both get false.
        assertTrue(DateUtils2.isDateInFuture(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(DateUtils2.isDateInFuture(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(DateUtils2.isDateInFuture(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
    }
}
