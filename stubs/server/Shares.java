/* Part of the stand-in for the app's API server (see ApiServer): the share feed, in memory. Shares with their
 * pictures (files uploaded to the picture server), their comments and the users' favourites (stores); the ideas
 * and their styles, which are put in through addIdeaStyle and addIdea. A share shared out is described to ShareOut;
 * DELETE /xzbFile/{fileId} drops a picture of the owner's share. Lists answer as the app's FavoritesShareBean, a
 * share's detail as ShareBeanV2, comments as ShareCommentBean, ideas as IdeaBean and styles as IdeaStyleBean read
 * them. */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Shares implements ApiServer.Area {

    /** Where the app reads a picture back: the picture server's ImageServlet with the file's hashKey. */
    static final String PICTURE = "http://pic.service.example:10018/ImageServlet?filePath=";

    private final Users users;
    private final Files files;
    private final Map<Long, Map<String, Object>> shares = new LinkedHashMap<Long, Map<String, Object>>();
    private final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    /** Favourites: the user's id and the share's id. */
    private final List<long[]> stores = new ArrayList<long[]>();
    private final List<Map<String, Object>> ideas = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> styles = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

    Shares(Users users, Files files, ShareOut shareOut) {
        this.users = users;
        this.files = files;
        // a share shared out (type 3) shows its title and text
        shareOut.describe("3", new ShareOut.Describer() {
            @Override
            public String[] describe(long id) {
                synchronized (Shares.this) {
                    Map<String, Object> share = shares.get(id);
                    return share == null ? null : new String[] {(String) share.get("title"), (String) share.get("memo")};
                }
            }
        });
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        Long id = ApiServer.lastId(path);
        if (path.equals("/xzbShare/V3")) {
            return ApiServer.page(list(null, false), p);
        } else if (path.startsWith("/xzbShare/V3/")) {
            Map<String, Object> share = id == null ? null : shares.get(id);
            return share == null ? ApiServer.fail("分享不存在") : ApiServer.ok(detail(share, call.user));
        } else if (path.equals("/xzbShare/queryByListAndUserShareComment")) {
            return ApiServer.page(list(ApiServer.parseLong(p.get("userId")), false), p);
        } else if (path.equals("/xzbShareStore")) {
            return call.user == null ? ApiServer.fail(ApiServer.SESSION_EXPIRED)
                    : ApiServer.page(list(call.user.id, true), p);
        } else if (path.equals("/xzbShareStore/shareStoreCount")) {
            return call.user == null ? ApiServer.fail(ApiServer.SESSION_EXPIRED) : ApiServer.ok(list(call.user.id, true).size());
        } else if (path.equals("/xzbShareStore/saveOrDeleteShareStore")) {
            return store(call.user, ApiServer.parseLong(p.get("shareId")));
        } else if (path.startsWith("/xzbShareComment/")) {
            return ApiServer.page(comments(id), p);
        } else if (path.equals("/shareComment") || path.equals("/commentShare")) {
            return comment(call.user, p);
        } else if (path.equals("/xzbShare") && call.method.equals("POST")) {
            return save(call.user, null, p);
        } else if (path.startsWith("/xzbShare/") && id != null && call.method.equals("PUT")) {
            return shares.containsKey(id) ? save(call.user, shares.get(id), p) : ApiServer.fail("分享不存在");
        } else if (path.startsWith("/xzbShare/") && id != null && call.method.equals("DELETE")) {
            return delete(call.user, id);
        } else if (path.startsWith("/xzbFile/") && call.method.equals("DELETE")) {
            return deleteFile(call.user, id);
        } else if (path.equals("/xzbIdea")) {
            return ApiServer.page(ideas(p.get("styles")), p);
        } else if (path.equals("/xzbIdeaStyle")) {
            return ApiServer.ok(new ArrayList<Map<String, Object>>(styles));
        }
        return null;
    }

    /** Adds a style of the ideas and gives its id. */
    public synchronized long addIdeaStyle(String name) {
        Map<String, Object> style = new LinkedHashMap<String, Object>();
        style.put("id", (long) styles.size() + 1);
        style.put("styleId", (long) styles.size() + 1);
        style.put("stylename", name);
        style.put("type", 0);
        styles.add(style);
        return (Long) style.get("styleId");
    }

    /** Adds an idea of a style, with the path of its picture. */
    public synchronized void addIdea(long styleId, String title, String picture) {
        Map<String, Object> idea = new LinkedHashMap<String, Object>();
        idea.put("id", (long) ideas.size() + 1);
        idea.put("title", title);
        idea.put("styleId", styleId);
        idea.put("imgMiddle", picture);
        for (String count : new String[] {"collectcount", "praisecount", "viewcount", "commentcount",
                "picFileExtendId", "picFileExtendType"}) {
            idea.put(count, 0);
        }
        ideas.add(idea);
    }

    /** Saves a new share of the user with the pictures of the hashKeys, as the app's POST /xzbShare does; its id. */
    public synchronized long add(Users.User user, String title, String memo, String... hashKeys) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("title", title);
        p.put("memo", memo);
        p.put("hashKey", String.join(",", hashKeys));
        return (Long) save(user, null, p).get("data");
    }

    /** Saves a comment of the user on the share, as the app's POST /shareComment does. */
    public synchronized void addComment(Users.User user, long shareId, String memo) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("shareId", String.valueOf(shareId));
        p.put("memo", memo);
        comment(user, p);
    }

    /** Adds the share to the user's favourites, as the app's POST /xzbShareStore/saveOrDeleteShareStore does. */
    public synchronized void addStore(Users.User user, long shareId) {
        if (!isStored(user.id, shareId)) {
            store(user, shareId);
        }
    }

    /** The shares as the detail shows them (ShareBeanV2), newest first. */
    public synchronized List<Map<String, Object>> shares() {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> share : shares.values()) {
            found.add(0, detail(share, null));
        }
        return found;
    }

    /** The comments of a share, newest first, as ShareCommentBean reads them. */
    public synchronized List<Map<String, Object>> commentsOf(long shareId) {
        return comments(shareId);
    }

    /** Whether the user keeps the share among the favourites. */
    public synchronized boolean isStored(long userId, long shareId) {
        return storeIndex(userId, shareId) >= 0;
    }

    /** Saves a new share of the user (share null) or the user's edit of one: the fields, and the pictures that the
     * comma-separated hashKeys name added to those it has. */
    private Map<String, Object> save(Users.User user, Map<String, Object> share, Map<String, String> p) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (share != null && !user.owns(share)) {
            return ApiServer.fail("只能修改自己的分享");
        } else if (Users.isEmpty(p.get("title"))) {
            return ApiServer.fail("请输入标题");
        }
        List<String> keys = new ArrayList<String>();
        for (String key : (p.get("hashKey") == null ? "" : p.get("hashKey")).split(",")) {
            if (key.length() > 0 && files.bytes(key) == null) {
                return ApiServer.fail("图片不存在");
            } else if (key.length() > 0) {
                keys.add(key);
            }
        }
        String now = ApiServer.now();
        if (share == null) {
            share = new LinkedHashMap<String, Object>();
            share.put("id", nextId++);
            share.put("userId", user.id);
            share.put("createTime", now);
            share.put("viewCount", 0);
            share.put("xzbFiles", new ArrayList<Map<String, Object>>());
            shares.put((Long) share.get("id"), share);
        }
        share.put("updateTime", now);
        for (String field : Arrays.asList("title", "memo", "location", "latitude", "longitude", "visible", "isDeliver")) {
            share.put(field, p.get(field));
        }
        share.put("hasBusinessCard", ApiServer.parseInt(p.get("hasBusinessCard")));
        for (String key : keys) {
            Map<String, Object> file = files.record(share.get("id"), key, PICTURE + key);
            file.put("type", 1);
            Files.records(share).add(file);
        }
        return ApiServer.ok(share.get("id"));
    }

    private Map<String, Object> delete(Users.User user, long id) {
        Map<String, Object> share = shares.get(id);
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (share == null) {
            return ApiServer.fail("分享不存在");
        } else if (!user.owns(share)) {
            return ApiServer.fail("只能删除自己的分享");
        }
        shares.remove(id);
        comments.removeAll(ApiServer.where(comments, "shareId", id));
        for (Iterator<long[]> i = stores.iterator(); i.hasNext(); ) {
            if (i.next()[1] == id) {
                i.remove();
            }
        }
        return ApiServer.ok(null);
    }

    /** Drops a picture of the user's own share; null for a file that no share holds. */
    private Map<String, Object> deleteFile(Users.User user, Long fileId) {
        Map<String, Object> share = Files.holderOf(shares.values(), fileId);
        if (share == null) {
            return null;
        } else if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (!user.owns(share)) {
            return ApiServer.fail("只能修改自己的分享");
        }
        Files.drop(share, fileId);
        return ApiServer.ok(null);
    }

    private Map<String, Object> comment(Users.User user, Map<String, String> p) {
        Long shareId = ApiServer.parseLong(p.get("shareId"));
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (shareId == null || !shares.containsKey(shareId)) {
            return ApiServer.fail("分享不存在");
        } else if (Users.isEmpty(p.get("memo"))) {
            return ApiServer.fail("评论内容不能为空");
        }
        Map<String, Object> comment = new LinkedHashMap<String, Object>();
        comment.put("id", nextId++);
        comment.put("shareId", shareId);
        comment.put("memo", p.get("memo"));
        comment.put("viewUserId", String.valueOf(user.id));
        comment.put("nickname", user.field("nickName"));
        comment.put("headOri", user.field("headOri"));
        comment.put("createTime", ApiServer.now());
        comment.put("isReply", ApiServer.parseInt(p.get("isReply")));
        comment.put("replyCommentId", ApiServer.parseLong(p.get("replyCommentId")));
        comment.put("replyUserId", ApiServer.parseLong(p.get("replyUserId")));
        comments.add(comment);
        return ApiServer.ok(comment.get("id"));
    }

    /** Adds the share to the user's favourites, or takes it out when it is there: type 0 added, 1 removed. */
    private Map<String, Object> store(Users.User user, Long shareId) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (shareId == null || !shares.containsKey(shareId)) {
            return ApiServer.fail("分享不存在");
        }
        int at = storeIndex(user.id, shareId);
        if (at >= 0) {
            stores.remove(at);
        } else {
            stores.add(new long[] {user.id, shareId});
        }
        Map<String, Object> answer = ApiServer.ok(null);
        answer.put("type", at >= 0 ? 1 : 0);
        return answer;
    }

    private int storeIndex(long userId, long shareId) {
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i)[0] == userId && stores.get(i)[1] == shareId) {
                return i;
            }
        }
        return -1;
    }

    /** The shares, newest first, as list rows (FavoritesShareBean): all, the user's own, or those the user keeps. */
    private List<Object> list(Long userId, boolean stored) {
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> share : shares.values()) {
            if (userId == null || (stored ? storeIndex(userId, (Long) share.get("id")) >= 0
                    : share.get("userId").equals(userId))) {
                found.add(0, row(share));
            }
        }
        return found;
    }

    private Map<String, Object> row(Map<String, Object> share) {
        Map<String, Object> row = withAuthor(share);
        row.remove("xzbFiles");
        List<String> big = new ArrayList<String>();
        List<String> middleBig = new ArrayList<String>();
        for (Map<String, Object> file : Files.records(share)) {
            big.add((String) file.get("imgbig"));
            middleBig.add((String) file.get("imgMiddleBig"));
        }
        row.put("imgNum", big.size());
        row.put("hasFile", big.isEmpty() ? 0 : 1);
        row.put("imgbig", big.isEmpty() ? null : String.join(",", big));
        row.put("imgMiddleBig", big.isEmpty() ? null : String.join(",", middleBig));
        row.put("replayCount", comments((Long) share.get("id")).size());
        int stored = 0;
        for (long[] store : stores) {
            stored += store[1] == (Long) share.get("id") ? 1 : 0;
        }
        row.put("storeCount", stored);
        return row;
    }

    /** The share with its pictures; shareId is set when the user keeps it among the favourites. */
    private Map<String, Object> detail(Map<String, Object> share, Users.User user) {
        Map<String, Object> detail = withAuthor(share);
        detail.put("xzbFiles", new ArrayList<Map<String, Object>>(Files.records(share)));
        if (user != null && storeIndex(user.id, (Long) share.get("id")) >= 0) {
            detail.put("shareId", share.get("id"));
        }
        return detail;
    }

    private Map<String, Object> withAuthor(Map<String, Object> share) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>(share);
        Users.User author = users.find((Long) share.get("userId"));
        if (author != null) {
            author.named(bean);
            bean.put("userProfession", author.field("profession"));
            bean.put("cellphone", author.field("cellphone"));
        }
        return bean;
    }

    /** The comments of the share, newest first. */
    private List<Map<String, Object>> comments(Long shareId) {
        List<Map<String, Object>> found = ApiServer.where(comments, "shareId", shareId);
        Collections.reverse(found);
        return found;
    }

    /** The ideas of the styles (comma-separated ids; all without). */
    private List<Object> ideas(String styleIds) {
        Set<String> wanted = styleIds == null ? null : new HashSet<String>(Arrays.asList(styleIds.split(",")));
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> idea : ideas) {
            if (wanted == null || wanted.contains(String.valueOf(idea.get("styleId")))) {
                found.add(idea);
            }
        }
        return found;
    }
}
