/* Part of the stand-in for the app's API server (see ApiServer): each user's own album types, the pictures in
 * them (an uploaded picture's path is its hashKey on the picture server) and the user's video links, in memory,
 * as the app's AlbumTypeBean, AlbumBean and VideoBean read them. Anyone may list them; only the owner's session
 * changes them. */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Albums implements ApiServer.Area {

    /** The paths that change a user's own data. */
    private static final List<String> OWNER_PATHS = Arrays.asList("/xzbAlbumType/save", "/xzbAlbumType/updateType",
            "/xzbAlbumType/deleteLogic", "/xzbAlbum", "/xzbAlbum/deleteLogic", "/xzbVideo/saveV3", "/xzbVideo/v2");

    private final Users users;
    private final List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> pictures = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

    Albums(Users users) {
        this.users = users;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        if (path.equals("/xzbAlbumType/dataList")) {
            Long userId = ApiServer.parseLong(p.get("userId"));
            return userId == null ? ApiServer.fail("用户不存在") : ApiServer.ok(typesOf(userId));
        } else if (path.equals("/xzbAlbumType/detail")) {
            Map<String, Object> type = ApiServer.find(types, "id", ApiServer.parseLong(p.get("id")));
            return type == null ? ApiServer.fail("相册不存在") : ApiServer.ok(counted(type));
        } else if (path.equals("/xzbAlbum/dataList")) {
            return ApiServer.ok(picturesOf(ApiServer.parseLong(p.get("albumTypeId"))));
        } else if (path.startsWith("/xzbVideo/dataListV2/")) {
            return ApiServer.page(videosOf(ApiServer.parseLong(path.substring("/xzbVideo/dataListV2/".length()))), p);
        }
        if (!OWNER_PATHS.contains(path)) {
            return null;
        } else if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (path.equals("/xzbAlbumType/save")) {
            return Users.isEmpty(p.get("title")) ? ApiServer.fail("请输入相册名称")
                    : ApiServer.ok(createType(call.user.id, p.get("title"), p.get("memo")) != null);
        } else if (path.equals("/xzbAlbumType/updateType")) {
            Map<String, Object> type = owned(types, p.get("id"), call.user);
            if (type == null || Users.isEmpty(p.get("title"))) {
                return ApiServer.fail("保存失败");
            }
            type.put("title", p.get("title"));
            type.put("memo", p.get("memo"));
            type.put("coverPage", p.get("coverPage"));
            type.put("updateTime", ApiServer.now());
            return ApiServer.ok(true);
        } else if (path.equals("/xzbAlbumType/deleteLogic")) {
            Map<String, Object> type = owned(types, p.get("id"), call.user);
            if (type == null) {
                return ApiServer.fail("删除失败");
            }
            types.remove(type);
            pictures.removeAll(ApiServer.where(pictures, "albumTypeId", type.get("id")));
            return ApiServer.ok(true);
        } else if (path.equals("/xzbAlbum")) {
            Map<String, Object> type = owned(types, p.get("albumTypeId"), call.user);
            List<String> keys = ApiServer.split(p.get("hashKey"));
            if (type == null || keys.isEmpty()) {
                return ApiServer.fail("上传失败");
            }
            addPictures((Long) type.get("id"), p.get("memo"), keys);
            return ApiServer.ok(true);
        } else if (path.equals("/xzbAlbum/deleteLogic")) {
            return removeOwned(pictures, p.get("ids"), call.user) ? ApiServer.ok(true) : ApiServer.fail("删除失败");
        } else if (path.equals("/xzbVideo/saveV3")) {
            return Users.isEmpty(p.get("title")) || Users.isEmpty(p.get("videoPath")) ? ApiServer.fail("保存失败")
                    : ApiServer.ok(addVideo(call.user.id, p.get("title"), p.get("videoPath")).get("id"));
        }
        return "DELETE".equals(call.method) && removeOwned(videos, p.get("ids"), call.user)
                ? ApiServer.ok(true) : ApiServer.fail("删除失败");
    }

    /** Creates an album type of the user, as the app's AlbumTypeBean reads it. */
    public synchronized Map<String, Object> createType(long userId, String title, String memo) {
        Users.User user = users.find(userId);
        Map<String, Object> type = item(userId);
        type.put("title", title);
        type.put("memo", memo);
        type.put("visible", 0);
        type.put("viewCount", 0);
        type.put("praiseCount", 0);
        type.put("nickname", user == null ? null : user.field("nickName"));
        type.put("userName", user == null ? null : user.name);
        types.add(type);
        return type;
    }

    /** The user's album types with their picture counts. */
    public synchronized List<Object> typesOf(long userId) {
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> type : ApiServer.where(types, "userId", userId)) {
            found.add(counted(type));
        }
        return found;
    }

    /** Adds one picture of the album type for each uploaded file's hashKey. */
    public synchronized void addPictures(long albumTypeId, String memo, List<String> keys) {
        Map<String, Object> type = ApiServer.find(types, "id", albumTypeId);
        for (String key : keys) {
            Map<String, Object> picture = item((Long) type.get("userId"));
            picture.put("albumTypeId", albumTypeId);
            picture.put("images", Arrays.asList(key));
            picture.put("memo", memo);
            picture.put("imgPath", key);
            picture.put("imgPathOri", key);
            picture.put("imgSmallPath", key);
            picture.put("viewCount", 0);
            picture.put("praiseCount", 0);
            picture.put("storeCount", 0);
            picture.put("commentCount", 0);
            pictures.add(picture);
        }
    }

    /** The pictures of an album type, in the order they were added. */
    public synchronized List<Object> picturesOf(Long albumTypeId) {
        return new ArrayList<Object>(ApiServer.where(pictures, "albumTypeId", albumTypeId));
    }

    /** Adds a video link of the user; its id on the video site is the link's last part. */
    public synchronized Map<String, Object> addVideo(long userId, String title, String link) {
        Map<String, Object> video = item(userId);
        video.put("title", title);
        video.put("videoPath", link);
        video.put("reference1", ApiServer.videoSiteId(link));
        videos.add(video);
        return video;
    }

    public synchronized List<Object> videosOf(Long userId) {
        return new ArrayList<Object>(ApiServer.where(videos, "userId", userId));
    }

    private Map<String, Object> item(long userId) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("id", nextId++);
        item.put("userId", userId);
        item.put("createTime", ApiServer.now());
        item.put("updateTime", item.get("createTime"));
        return item;
    }

    /** The album type with its count of pictures. */
    private Map<String, Object> counted(Map<String, Object> type) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>(type);
        bean.put("imgCount", picturesOf((Long) type.get("id")).size());
        return bean;
    }

    /** The item of that id if the user owns it, else null. */
    private static Map<String, Object> owned(List<Map<String, Object>> items, String id, Users.User user) {
        Map<String, Object> item = ApiServer.find(items, "id", ApiServer.parseLong(id));
        return user.owns(item) ? item : null;
    }

    /** Removes the items of the comma-joined ids, only if they are all the user's own. */
    private static boolean removeOwned(List<Map<String, Object>> items, String ids, Users.User user) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (String id : ApiServer.split(ids)) {
            Map<String, Object> item = owned(items, id, user);
            if (item == null) {
                return false;
            }
            found.add(item);
        }
        return !found.isEmpty() && items.removeAll(found);
    }
}
