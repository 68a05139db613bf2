/* Part of the stand-in for the app's API server (see ApiServer): the teams, in memory, as the app's
 * TeamTopRankBean reads them, with their members (the creator is their manager) and their pictures (hashKeys of
 * the picture server); they are put in through create, and through the team and team-member paths it answers. */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Teams implements ApiServer.Area {

    /** The team fields that a create or an edit sends, under the names of the app's TeamTopRankBean. */
    private static final List<String> FIELDS = Arrays.asList("teamName", "teamMemo", "teamBusinessScope",
            "teamPriceScope", "businessCity", "teamCity", "reference5");
    /** The bean's picture fields: the stand-in keeps one size, so each holds the same hashKeys. */
    private static final List<String> IMAGES = Arrays.asList("imgbig", "imgMiddle", "imgSmall", "imgMiddleSmall",
            "imgMiddleBig", "imgMiddleBigQuality", "imgOri");

    private final List<Map<String, Object>> teams = new ArrayList<Map<String, Object>>();
    /** Each team's members by user id, in the order they joined, with whether each is a manager. */
    private final Map<Long, Map<Long, Boolean>> members = new HashMap<Long, Map<Long, Boolean>>();
    private final Users users;
    private long nextId = 1;

    Teams(Users users) {
        this.users = users;
    }

    /** Creates a team of one member, its creator. */
    public synchronized Map<String, Object> create(long createUserId, String teamName, String teamCity) {
        Map<String, Object> team = new LinkedHashMap<String, Object>();
        team.put("id", nextId++);
        team.put("teamName", teamName);
        team.put("teamCity", teamCity);
        team.put("createUserId", createUserId);
        team.put("teamMemberNum", 1);
        team.put("createTime", ApiServer.now());
        teams.add(team);
        members.put((Long) team.get("id"), new LinkedHashMap<Long, Boolean>(Collections.singletonMap(createUserId, true)));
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

    /** The teams that the user belongs to (created or joined). */
    public synchronized List<Map<String, Object>> ofUser(long userId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> team : teams) {
            if (members.get(team.get("id")).containsKey(userId)) {
                found.add(team);
            }
        }
        return found;
    }

    /** The team of that id, null for none. */
    public synchronized Map<String, Object> find(long id) {
        return ApiServer.find(teams, "id", id);
    }

    /** The user ids of the team's members, in the order they joined; empty for no team. */
    public synchronized List<Long> members(long teamId) {
        Map<Long, Boolean> of = members.get(teamId);
        return of == null ? new ArrayList<Long>() : new ArrayList<Long>(of.keySet());
    }

    /** Whether the user manages the team. */
    synchronized boolean isManager(long teamId, Users.User user) {
        Map<Long, Boolean> of = members.get(teamId);
        return user != null && of != null && Boolean.TRUE.equals(of.get(user.id));
    }

    /** The first team that the user manages, null for none. */
    synchronized Map<String, Object> managedBy(Users.User user) {
        for (Map<String, Object> team : teams) {
            if (isManager((Long) team.get("id"), user)) {
                return team;
            }
        }
        return null;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        if (path.equals("/xzbTeam/V2")) {
            if (call.user == null) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            if (Users.isEmpty(p.get("teamName"))) {
                return ApiServer.fail("请输入团队名称");
            }
            Map<String, Object> team = create(call.user.id, null, null);
            save(team, p);
            if (Users.isEmpty((String) team.get("teamCity"))) {
                // the app sends no city of the team: it is its creator's
                team.put("teamCity", call.user.field("city"));
            }
            addMembers((Long) team.get("id"), p.get("reference1"));
            return ApiServer.ok(team.get("id"));
        } else if (path.equals("/xzbTeam/userinteam")) {
            if (call.user == null) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            return ApiServer.ok(inTeams(ApiServer.split(p.get("userNames"))));
        }
        boolean image = path.startsWith("/xzbTeam/image/");
        boolean member = path.startsWith("/xzbTeamUser/");
        String prefix = image ? "/xzbTeam/image/" : member ? "/xzbTeamUser/" : "/xzbTeam/";
        Long id = path.startsWith(prefix) ? ApiServer.parseLong(path.substring(prefix.length())) : null;
        if (id == null) {
            return null;
        }
        Map<String, Object> team = find(id);
        if (team == null) {
            return ApiServer.fail("团队不存在");
        }
        if (call.method.equals("GET")) {
            return member ? ApiServer.ok(memberBeans(id, members(id))) : ApiServer.ok(toBean(team, call.user));
        }
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        if (member) {
            if (!isManager(id, call.user)) {
                return ApiServer.fail("只有团队管理员可以管理成员");
            }
            return call.method.equals("PUT") ? ApiServer.ok(memberBeans(id, addMembers(id, p.get("names"))))
                    : removeMembers(id, ApiServer.split(p.get("names")));
        }
        if (!team.get("createUserId").equals(call.user.id)) {
            return ApiServer.fail("只有团队创建者可以修改团队");
        }
        if (image) {
            List<String> images = images(team);
            if (!images.remove(p.get("imgbig"))) {
                return ApiServer.fail("图片不存在");
            }
            setImages(team, images);
            return ApiServer.ok(Boolean.TRUE);
        } else if (call.method.equals("PUT")) {
            save(team, p);
            return ApiServer.ok(id);
        } else if (call.method.equals("DELETE")) {
            teams.remove(team);
            members.remove(id);
            return ApiServer.ok(Boolean.TRUE);
        }
        return null;
    }

    /** Takes the sent fields, and adds the pictures of the sent hashKeys to the team's. */
    private void save(Map<String, Object> team, Map<String, String> p) {
        for (String field : FIELDS) {
            if (p.containsKey(field)) {
                team.put(field, p.get(field));
            }
        }
        team.put("isVip", ApiServer.parseInt(p.get("isVip")));
        List<String> images = images(team);
        images.addAll(ApiServer.split(p.get("hashKey")));
        setImages(team, images);
    }

    private static List<String> images(Map<String, Object> team) {
        return ApiServer.split((String) team.get("imgbig"));
    }

    private static void setImages(Map<String, Object> team, List<String> images) {
        for (String field : IMAGES) {
            team.put(field, images.isEmpty() ? null : String.join(",", images));
        }
    }

    /** The team as the app's TeamTopRankBean reads it, with whether the asking user manages it. */
    private Map<String, Object> toBean(Map<String, Object> team, Users.User user) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>(team);
        bean.put("isManager", isManager((Long) team.get("id"), user));
        return bean;
    }

    /** Adds the registered users of the names who are not members yet; gives their ids. */
    public synchronized List<Long> addMembers(long teamId, String names) {
        List<Long> added = new ArrayList<Long>();
        Map<Long, Boolean> of = members.get(teamId);
        for (String name : ApiServer.split(names)) {
            Users.User user = users.findByName(name);
            if (user != null && !of.containsKey(user.id)) {
                of.put(user.id, false);
                added.add(user.id);
            }
        }
        find(teamId).put("teamMemberNum", of.size());
        return added;
    }

    /** Removes the members of the names; the team's creator stays. */
    private Map<String, Object> removeMembers(long teamId, List<String> names) {
        Map<Long, Boolean> of = members.get(teamId);
        List<Long> removed = new ArrayList<Long>();
        for (String name : names) {
            Users.User user = users.findByName(name);
            if (user == null || !of.containsKey(user.id)) {
                return ApiServer.fail("该用户不是团队成员");
            }
            if (find(teamId).get("createUserId").equals(user.id)) {
                return ApiServer.fail("不能移除团队创建者");
            }
            removed.add(user.id);
        }
        of.keySet().removeAll(removed);
        find(teamId).put("teamMemberNum", of.size());
        return ApiServer.ok(Boolean.TRUE);
    }

    /** The members as the app's UserBean reads them, with whether each manages the team. */
    private List<Map<String, Object>> memberBeans(long teamId, List<Long> ids) {
        List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
        for (Long userId : ids) {
            Map<String, Object> bean = users.find(userId).toBean();
            bean.put("isManager", members.get(teamId).get(userId));
            beans.add(bean);
        }
        return beans;
    }

    /** The teams that each named user is in, as the app's UserFriendTeamBean reads them. */
    private List<Map<String, Object>> inTeams(List<String> names) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (String name : names) {
            Users.User user = users.findByName(name);
            for (Map<String, Object> team : user == null ? new ArrayList<Map<String, Object>>() : ofUser(user.id)) {
                Map<String, Object> bean = new LinkedHashMap<String, Object>();
                bean.put("id", user.id);
                bean.put("teamId", team.get("id"));
                bean.put("isManager", members.get(team.get("id")).get(user.id));
                bean.put("nickName", user.field("nickName"));
                bean.put("name", user.name);
                bean.put("teamName", team.get("teamName"));
                found.add(bean);
            }
        }
        return found;
    }
}
