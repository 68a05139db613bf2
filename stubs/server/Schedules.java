/* Part of the stand-in for the app's API server (see ApiServer): the users' schedules (档期), in memory, under the
 * field names of the app's ScheduleEntity; they are put in through add. It answers the week of a user's profile
 * (/xzbSchedule/week/{id}: each day from today on with the count of the schedules that take it, as the app's
 * PersonalInfoScheduleBean reads them). */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Schedules implements ApiServer.Area {

    private final List<Map<String, Object>> schedules = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

    @Override
    public Object answer(ApiServer.Call call) {
        if (!call.path.startsWith("/xzbSchedule/week/")) {
            return null;
        }
        Long userId = ApiServer.parseLong(call.path.substring("/xzbSchedule/week/".length()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        List<Object> week = new ArrayList<Object>();
        for (int i = 0; i < 7; i++, calendar.add(Calendar.DATE, 1)) {
            String date = day.format(calendar.getTime());
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("sdate", date + " 00:00:00");
            bean.put("scheduleNum", userId == null ? 0 : count(userId, date));
            week.add(bean);
        }
        return ApiServer.ok(week);
    }

    /** Adds a schedule of the user from startTime to endTime (yyyy-MM-dd HH:mm:ss). */
    public synchronized Map<String, Object> add(long userId, String startTime, String endTime) {
        Map<String, Object> schedule = new LinkedHashMap<String, Object>();
        schedule.put("id", nextId++);
        schedule.put("userId", userId);
        schedule.put("startTime", startTime);
        schedule.put("endTime", endTime);
        schedules.add(schedule);
        return schedule;
    }

    /** The number of the user's schedules. */
    synchronized int count(long userId) {
        int count = 0;
        for (Map<String, Object> schedule : schedules) {
            if (schedule.get("userId").equals(userId)) {
                count++;
            }
        }
        return count;
    }

    /** Whether one of the user's schedules takes the day (yyyy-MM-dd, or a time on it). */
    synchronized boolean busy(long userId, String day) {
        return count(userId, day) > 0;
    }

    /** How many of the user's schedules take the day (yyyy-MM-dd, or a time on it). */
    synchronized int count(long userId, String day) {
        day = day.substring(0, Math.min(10, day.length()));
        int count = 0;
        for (Map<String, Object> schedule : schedules) {
            if (schedule.get("userId").equals(userId)
                    && day.compareTo(((String) schedule.get("startTime")).substring(0, 10)) >= 0
                    && day.compareTo(((String) schedule.get("endTime")).substring(0, 10)) <= 0) {
                count++;
            }
        }
        return count;
    }
}
