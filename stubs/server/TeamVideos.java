/* Part of the stand-in for the app's API server (see ApiServer): the teams' video links, in memory, as the app's
 * TeamVideoBean and TeamDetailVideoTopThree read them; the newest first. Anyone sees them; only a manager of the
 * team adds or deletes one. A video added without a team id (shared in from another app) goes to the team that
 * the user manages. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TeamVideos implements ApiServer.Area {

    private final List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
    private final Teams teams;
    private long nextId = 1;

    TeamVideos(Teams teams) {
        this.teams = teams;
    }

    /** The team's videos, the newest first. */
    public synchronized List<Map<String, Object>> of(long teamId) {
        List<Map<String, Object>> found = ApiServer.where(videos, "teamId", teamId);
        Collections.reverse(found);
        return found;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        if (call.path.startsWith("/xzbTeamVideo/show/")) {
            Long teamId = ApiServer.parseLong(call.path.substring("/xzbTeamVideo/show/".length()));
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> video : teamId == null ? top : of(teamId)) {
                if (top.size() < 3) {
                    Map<String, Object> bean = new LinkedHashMap<String, Object>();
                    bean.put("title", video.get("title"));
                    bean.put("videoSmallPath", video.get("videoSmallPath"));
                    top.add(bean);
                }
            }
            return ApiServer.ok(top);
        } else if (!call.path.startsWith("/xzbTeamVideo/")) {
            return null;
        }
        Long id = ApiServer.parseLong(call.path.substring("/xzbTeamVideo/".length()));
        if (call.method.equals("GET")) {
            if (id == null || teams.find(id) == null) {
                return ApiServer.fail("团队不存在");
            }
            return ApiServer.page(of(id), call.params);
        }
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        if (call.method.equals("DELETE")) {
            Map<String, Object> video = ApiServer.find(videos, "id", id);
            if (video == null) {
                return ApiServer.fail("视频不存在");
            } else if (!teams.isManager((Long) video.get("teamId"), call.user)) {
                return ApiServer.fail("只有团队管理员可以删除视频");
            }
            videos.remove(video);
            return ApiServer.ok(Boolean.TRUE);
        }
        Map<String, Object> team = id == null ? teams.managedBy(call.user) : teams.find(id);
        if (team == null || !teams.isManager((Long) team.get("id"), call.user)) {
            return ApiServer.fail("只有团队管理员可以添加视频");
        }
        if (Users.isEmpty(call.params.get("title")) || Users.isEmpty(call.params.get("videoPath"))) {
            return ApiServer.fail("请输入视频标题和链接");
        }
        return ApiServer.ok(add((Long) team.get("id"), call.params.get("title"), call.params.get("videoPath"),
                call.params.get("memo")).get("id"));
    }

    /** Adds a video link to the team's videos; its id on the video site is the link's last part. */
    public synchronized Map<String, Object> add(long teamId, String title, String videoPath, String memo) {
        Map<String, Object> video = new LinkedHashMap<String, Object>();
        video.put("id", nextId++);
        video.put("teamId", teamId);
        video.put("title", title);
        video.put("videoPath", videoPath);
        video.put("reference1", ApiServer.videoSiteId(videoPath));
        video.put("memo", memo);
        videos.add(video);
        return video;
    }
}
