/* Part of the stand-in for the app's API server (see ApiServer): the teams, in memory, as the app's
 * TeamTopRankBean reads them; they are put in through create. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Teams {

    private final List<Map<String, Object>> teams = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

    /** Creates a team of one member, its creator. */
    public synchronized Map<String, Object> create(long createUserId, String teamName, String teamCity) {
        Map<String, Object> team = new LinkedHashMap<String, Object>();
        team.put("id", nextId++);
        team.put("teamName", teamName);
        team.put("teamCity", teamCity);
        team.put("createUserId", createUserId);
        team.put("teamMemberNum", 1);
        team.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        teams.add(team);
        return team;
    }

    /** The three teams with the most members; the older first among equals. */
    synchronized List<Map<String, Object>> firstTop() {
        List<Map<String, Object>> sorted = ranked(null);
        return sorted.subList(0, Math.min(3, sorted.size()));
    }

    /** The teams of the city (all for null) in the ranking's order: the most members first, the older among equals. */
    synchronized List<Map<String, Object>> ranked(String city) {
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> team : teams) {
            if (Users.isEmpty(city) || city.equals(team.get("teamCity"))) {
                sorted.add(team);
            }
        }
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return (Integer) b.get("teamMemberNum") - (Integer) a.get("teamMemberNum");
            }
        });
        return sorted;
    }

    /** The teams that the user created. */
    synchronized List<Map<String, Object>> ofUser(long userId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> team : teams) {
            if (team.get("createUserId").equals(userId)) {
                found.add(team);
            }
        }
        return found;
    }
}
