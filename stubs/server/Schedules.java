/* Part of the stand-in for the app's API server (see ApiServer): the users' schedules (档期), in memory, under the
 * names of the app's ScheduleEntity. So far it answers the week of a user's profile (/xzbSchedule/week/{id}: each
 * day from today on with the count of its schedules, as the app's PersonalInfoScheduleBean reads them); a test or
 * the start puts a schedule in through add(). */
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
            bean.put("scheduleNum", count(userId, date));
            week.add(bean);
        }
        return ApiServer.ok(week);
    }

    /** Adds a schedule of the user that starts at the time (yyyy-MM-dd HH:mm:ss). */
    public synchronized Map<String, Object> add(long userId, String title, String startTime) {
        Map<String, Object> schedule = new LinkedHashMap<String, Object>();
        schedule.put("id", nextId++);
        schedule.put("userId", userId);
        schedule.put("title", title);
        schedule.put("startTime", startTime);
        schedules.add(schedule);
        return schedule;
    }

    /** How many of the user's schedules start on the day (yyyy-MM-dd). */
    private synchronized int count(Long userId, String day) {
        int count = 0;
        for (Map<String, Object> schedule : schedules) {
            if (schedule.get("userId").equals(userId) && ((String) schedule.get("startTime")).startsWith(day)) {
                count++;
            }
        }
        return count;
    }
}
