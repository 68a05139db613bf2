/* Part of the stand-in for the app's API server (see ApiServer): the users' schedules (档期), in memory, under the
 * names of the app's ScheduleEntity (times as yyyy-MM-dd HH:mm:ss; type 1 morning, 2 afternoon, 3 night: one
 * schedule a slot of a day). It answers the week of a user's profile (/xzbSchedule/week/{id}: each day from today on
 * with the count of its schedules, as the app's PersonalInfoScheduleBean reads them), a user's schedules of a time
 * span (/xzbSchedule/{id}), the slots taken on a day (/xzbSchedule/{id}/{yyyy-MM-dd}, as ScheduleCheckBean), the
 * pages of the schedules not yet ended or ended (/xzbSchedule/list/{id}), and for the owner's session saving
 * (/xzbSchedule/V3/{id}[/{scheduleId}], with the voice memo that the picture server keeps under hashKey) and
 * deleting (DELETE /xzbSchedule/{id}/{scheduleId}). A user in a list (the users of a city, the square's search, the
 * recommended providers) shows the count of the user's schedules (bean), and the search and the recommendation ask
 * whether they take a day. A test or the start puts a schedule in through add(). */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Schedules implements ApiServer.Area {

    /** The fields that a save takes from the app's form. */
    private static final String[] SAVED = {"type", "title", "content", "startTime", "endTime", "memo", "reference1",
            "reference2", "reference4"};

    private final List<Map<String, Object>> schedules = new ArrayList<Map<String, Object>>();
    private final Files files;
    private long nextId = 1;

    Schedules(Files files) {
        this.files = files;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        if (!call.path.startsWith("/xzbSchedule/")) {
            return null;
        }
        String[] path = call.path.substring("/xzbSchedule/".length()).split("/");
        if (path[0].equals("week") && path.length == 2) {
            return week(ApiServer.parseLong(path[1]));
        } else if (path[0].equals("list") && path.length == 2) {
            return list(ApiServer.parseLong(path[1]), call.params);
        } else if (path[0].equals("V3") && (path.length == 2 || path.length == 3)) {
            return save(call, ApiServer.parseLong(path[1]), path.length == 3 ? ApiServer.parseLong(path[2]) : null);
        } else if (path.length == 1 && call.method.equals("GET")) {
            return ApiServer.ok(between(ApiServer.parseLong(path[0]), call.params.get("startTime"),
                    call.params.get("endTime")));
        } else if (path.length == 2 && call.method.equals("GET")) {
            return taken(ApiServer.parseLong(path[0]), path[1]);
        } else if (path.length == 2 && call.method.equals("DELETE")) {
            return delete(call, ApiServer.parseLong(path[0]), ApiServer.parseLong(path[1]));
        }
        return null;
    }

    private Object week(Long userId) {
        Calendar calendar = Calendar.getInstance();
        List<Object> week = new ArrayList<Object>();
        for (int i = 0; i < 7; i++, calendar.add(Calendar.DATE, 1)) {
            String date = ApiServer.day(calendar.getTime());
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("sdate", date + " 00:00:00");
            bean.put("scheduleNum", onDay(userId, date).size());
            week.add(bean);
        }
        return ApiServer.ok(week);
    }

    /** Adds a schedule of the user from startTime to endTime (yyyy-MM-dd HH:mm:ss), in the slot of its start's hour. */
    public synchronized Map<String, Object> add(long userId, String startTime, String endTime) {
        int hour = Integer.parseInt(startTime.substring(11, 13));
        Map<String, Object> schedule = new LinkedHashMap<String, Object>();
        schedule.put("id", nextId++);
        schedule.put("userId", userId);
        schedule.put("type", hour < 14 ? "1" : hour < 18 ? "2" : "3");
        schedule.put("startTime", startTime);
        schedule.put("endTime", endTime);
        schedules.add(schedule);
        return schedule;
    }

    /** The user as the app's UserBean reads it in a list, with the number of the user's schedules. */
    synchronized Map<String, Object> bean(Users.User user) {
        Map<String, Object> bean = user.toBean();
        bean.put("scheduleNum", ApiServer.where(schedules, "userId", user.id).size());
        return bean;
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

    /** The user's schedules, in the order of their start. */
    public synchronized List<Map<String, Object>> of(long userId) {
        return between(userId, null, null);
    }

    /** The user's schedules that start within the times (either may be left open), in the order of their start. */
    private synchronized List<Map<String, Object>> between(Long userId, String from, String to) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> schedule : schedules) {
            String start = (String) schedule.get("startTime");
            if (schedule.get("userId").equals(userId) && (from == null || start.compareTo(from) >= 0)
                    && (to == null || start.compareTo(to) <= 0)) {
                found.add(schedule);
            }
        }
        Collections.sort(found, BY_START);
        return found;
    }

    /** The user's schedules that start on the day (yyyy-MM-dd). */
    private synchronized List<Map<String, Object>> onDay(Long userId, String day) {
        return between(userId, day + " 00:00:00", day + " 23:59:59");
    }

    /** The slots of the day that the user's schedules take. */
    private Object taken(Long userId, String day) {
        Map<String, Object> check = new LinkedHashMap<String, Object>();
        check.put("AM", false);
        check.put("PM", false);
        check.put("EV", false);
        for (Map<String, Object> schedule : onDay(userId, day)) {
            check.put(new String[] {"AM", "PM", "EV"}[Integer.parseInt((String) schedule.get("type")) - 1], true);
        }
        return ApiServer.ok(check);
    }

    /** A page of the user's schedules: with startTime those that end after it, soonest first; with endTime those
     * that ended before it, latest first. */
    private synchronized Object list(Long userId, Map<String, String> p) {
        String after = p.get("startTime");
        String before = p.get("endTime");
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> schedule : between(userId, null, null)) {
            String end = (String) schedule.get("endTime");
            if (after != null ? end.compareTo(after) > 0 : before != null && end.compareTo(before) <= 0) {
                found.add(schedule);
            }
        }
        if (after == null) {
            Collections.reverse(found);
        }
        return ApiServer.page(found, p);
    }

    /** Creates (id null) or changes one of the session user's schedules, in a slot of a day that no other of them
     * takes. */
    private synchronized Object save(ApiServer.Call call, Long userId, Long id) {
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Map<String, String> p = call.params;
        Map<String, Object> schedule = id == null ? new LinkedHashMap<String, Object>() : find(userId, id);
        if (!call.isUser(userId) || schedule == null) {
            return ApiServer.fail("日程不存在");
        }
        String start = p.get("startTime");
        if (start == null || !start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") || p.get("endTime") == null
                || p.get("type") == null || !p.get("type").matches("[123]")) {
            return ApiServer.fail("请选择日程的日期和时段");
        }
        for (Map<String, Object> other : onDay(userId, start.substring(0, 10))) {
            if (other != schedule && other.get("type").equals(p.get("type"))) {
                return ApiServer.fail("该时段已有日程");
            }
        }
        for (String field : SAVED) {
            schedule.put(field, p.get(field));
        }
        schedule.put("recordingTime", ApiServer.parseLong(p.get("recordingTime")));
        schedule.put("isRemind", ApiServer.parseInt(p.get("isRemind")));
        schedule.put("visible", ApiServer.parseInt(p.get("visible")));
        String now = ApiServer.now();
        schedule.put("updateTime", now);
        // reference3: 1 with a voice memo (a new one under hashKey, else the one it has), 0 without one
        String hashKey = p.get("hashKey");
        if (hashKey != null && hashKey.length() > 0 && files.bytes(hashKey) != null) {
            schedule.put("filePath", hashKey);
            schedule.put("videoName", files.name(hashKey));
        } else if (!"1".equals(p.get("reference3"))) {
            schedule.remove("filePath");
            schedule.remove("videoName");
        }
        if (id == null) {
            schedule.put("id", nextId++);
            schedule.put("userId", userId);
            schedule.put("createTime", now);
            schedules.add(schedule);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("sId", schedule.get("id"));
        result.put("filePath", schedule.get("filePath"));
        return ApiServer.ok(result);
    }

    private synchronized Object delete(ApiServer.Call call, Long userId, Long id) {
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Map<String, Object> schedule = find(userId, id);
        if (schedule == null || !call.isUser(userId)) {
            return ApiServer.fail("日程不存在");
        }
        schedules.remove(schedule);
        return ApiServer.ok(null);
    }

    /** The user's schedule of that id, null for none. */
    private Map<String, Object> find(Long userId, Long id) {
        Map<String, Object> schedule = ApiServer.find(schedules, "id", id);
        return schedule != null && schedule.get("userId").equals(userId) ? schedule : null;
    }

    private static final Comparator<Map<String, Object>> BY_START = new Comparator<Map<String, Object>>() {
        @Override
        public int compare(Map<String, Object> a, Map<String, Object> b) {
            return ((String) a.get("startTime")).compareTo((String) b.get("startTime"));
        }
    };
}
