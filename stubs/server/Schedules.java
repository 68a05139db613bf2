/* Part of the stand-in for the app's API server (see ApiServer): the users' schedules (档期), in memory, under the
 * field names of the app's ScheduleEntity; they are put in through add. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Schedules {

    private final List<Map<String, Object>> schedules = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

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
        day = day.substring(0, Math.min(10, day.length()));
        for (Map<String, Object> schedule : schedules) {
            if (schedule.get("userId").equals(userId)
                    && day.compareTo(((String) schedule.get("startTime")).substring(0, 10)) >= 0
                    && day.compareTo(((String) schedule.get("endTime")).substring(0, 10)) <= 0) {
                return true;
            }
        }
        return false;
    }
}
