/* Part of the stand-in for the app's API server (see ApiServer): the teams' album pictures (hashKeys of the picture
 * server), in memory, as the app's TeamAlbumBean and TeamDetailAlbumTopThree read them; the newest first. Anyone
 * sees them; only a manager of the team uploads or deletes. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TeamAlbums implements ApiServer.Area {

    private final List<Map<String, Object>> pictures = new ArrayList<Map<String, Object>>();
    private final Teams teams;
    private long nextId = 1;

    TeamAlbums(Teams teams) {
        this.teams = teams;
    }

    /** The team's pictures, the newest first. */
    public synchronized List<Map<String, Object>> of(long teamId) {
        List<Map<String, Object>> found = ApiServer.where(pictures, "teamId", teamId);
        Collections.reverse(found);
        return found;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        if (call.path.startsWith("/xzbTeamAlbum/show/")) {
            Long teamId = ApiServer.parseLong(call.path.substring("/xzbTeamAlbum/show/".length()));
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> picture : teamId == null ? top : of(teamId)) {
                if (top.size() < 3) {
                    Map<String, Object> bean = new LinkedHashMap<String, Object>();
                    bean.put("imgSmallPath", picture.get("imgPath"));
                    top.add(bean);
                }
            }
            return ApiServer.ok(top);
        } else if (!call.path.startsWith("/xzbTeamAlbum/")) {
            return null;
        }
        String rest = call.path.substring("/xzbTeamAlbum/".length());
        if (call.method.equals("DELETE")) {
            return delete(call.user, ApiServer.split(rest));
        }
        Long teamId = ApiServer.parseLong(rest);
        if (teamId == null || teams.find(teamId) == null) {
            return ApiServer.fail("团队不存在");
        }
        if (call.method.equals("GET")) {
            return ApiServer.page(of(teamId), call.params);
        }
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        if (!teams.isManager(teamId, call.user)) {
            return ApiServer.fail("只有团队管理员可以上传照片");
        }
        List<String> keys = ApiServer.split(call.params.get("hashKey"));
        if (keys.isEmpty()) {
            return ApiServer.fail("请选择照片");
        }
        for (String key : keys) {
            add(teamId, key, call.params.get("memo"));
        }
        return ApiServer.ok(Boolean.TRUE);
    }

    /** Adds the picture of a hashKey to the team's album. */
    public synchronized Map<String, Object> add(long teamId, String hashKey, String memo) {
        Map<String, Object> picture = new LinkedHashMap<String, Object>();
        picture.put("id", nextId++);
        picture.put("teamId", teamId);
        picture.put("memo", memo);
        picture.put("imgPath", hashKey);
        picture.put("imgPathOri", hashKey);
        pictures.add(picture);
        return picture;
    }

    /** Deletes the pictures of the ids, all or none: each must be of a team that the user manages. */
    private Object delete(Users.User user, List<String> ids) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        List<Map<String, Object>> deleted = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> picture : pictures) {
            if (ids.contains(String.valueOf(picture.get("id")))) {
                if (!teams.isManager((Long) picture.get("teamId"), user)) {
                    return ApiServer.fail("只有团队管理员可以删除照片");
                }
                deleted.add(picture);
            }
        }
        if (ids.isEmpty() || deleted.size() < ids.size()) {
            return ApiServer.fail("照片不存在");
        }
        pictures.removeAll(deleted);
        return ApiServer.ok(Boolean.TRUE);
    }
}
