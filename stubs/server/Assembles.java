/* Part of the stand-in for the app's API server (see ApiServer): the users' service packages ("assemble"), their
 * pictures (files of the picture server, named by hashKey; DELETE /xzbFile/{fileId} drops one of the owner's) and the
 * orders' snapshots of them, in memory, as the app's AssembleBean and XzbFile read them; what a package shares out
 * (type 1). The orders put a snapshot in through snapshot(). */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Assembles implements ApiServer.Area, ShareOut.Describer {

    private static final String PATH = "/xzbAssemble";

    private final Teams teams;
    private final Files files;
    private final Map<Long, Map<String, Object>> assembles = new LinkedHashMap<Long, Map<String, Object>>();
    private final Map<Long, Map<String, Object>> snapshots = new LinkedHashMap<Long, Map<String, Object>>();
    private final Map<Long, Long> buyers = new LinkedHashMap<Long, Long>();
    private long nextId = 1;

    Assembles(Teams teams, Files files) {
        this.teams = teams;
        this.files = files;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        String path = call.path;
        if (path.startsWith("/xzbOrder/orderAssembleSnapshot/") || path.startsWith("/xzbOrder/assembleSnapshot/")) {
            return call.user == null ? ApiServer.fail(ApiServer.SESSION_EXPIRED)
                    : snapshotFor(ApiServer.lastId(path), call.user.id);
        } else if (path.startsWith("/xzbFile/")) {
            return deleteFile(call.user, ApiServer.parseLong(path.substring("/xzbFile/".length())));
        } else if (path.startsWith(PATH + "/details/")) {
            Map<String, Object> assemble = find(ApiServer.parseLong(path.substring((PATH + "/details/").length())));
            return assemble == null ? ApiServer.fail("服务套餐不存在") : ApiServer.ok(assemble);
        } else if (path.equals(PATH) && call.method.equals("POST")) {
            return save(call.user, null, call.params);
        } else if (!path.startsWith(PATH + "/")) {
            return null;
        }
        String[] ids = path.substring(PATH.length() + 1).split("/");
        if (call.method.equals("GET") && ids.length == 1) {
            Integer rows = ApiServer.parseInt(call.params.get("pageSize"));
            Long userId = ApiServer.parseLong(ids[0]);
            List<Map<String, Object>> found = userId == null ? new ArrayList<Map<String, Object>>() : ofUser(userId);
            return rows == null || rows < 1 ? ApiServer.page(found, call.params)
                    : ApiServer.page(found, ApiServer.pageOf(call.params), rows);
        } else if (call.method.equals("PUT") && ids.length == 1) {
            return save(call.user, ApiServer.parseLong(ids[0]), call.params);
        } else if (call.method.equals("DELETE") && ids.length == 2) {
            return delete(call.user, ApiServer.parseLong(ids[0]), ApiServer.parseLong(ids[1]));
        }
        return null;
    }

    /** The package of that id with its files, null for an unknown one. */
    public synchronized Map<String, Object> find(Long id) {
        return id == null ? null : assembles.get(id);
    }

    /** What a package shares: its title, and its owner, price and scope. */
    @Override
    public synchronized String[] describe(long id) {
        Map<String, Object> assemble = assembles.get(id);
        return assemble == null ? null : new String[] {(String) assemble.get("title"),
                assemble.get("nickname") + " " + assemble.get("price") + "元 " + assemble.get("serviceScope")};
    }

    /** The user's packages, the newest first. */
    public synchronized List<Map<String, Object>> ofUser(long userId) {
        List<Map<String, Object>> found = ApiServer.where(assembles.values(), "userId", userId);
        Collections.reverse(found);
        return found;
    }

    /** Keeps a copy of the package as an order of the buyer sees it from now on; false for an unknown package. */
    public synchronized boolean snapshot(long orderId, long assembleId, long buyerId) {
        Map<String, Object> assemble = assembles.get(assembleId);
        if (assemble == null) {
            return false;
        }
        Map<String, Object> snapshot = new LinkedHashMap<String, Object>(assemble);
        snapshot.put("xzbFiles", new ArrayList<Object>((List<?>) assemble.get("xzbFiles")));
        snapshot.put("assembleId", assembleId);
        snapshots.put(orderId, snapshot);
        buyers.put(orderId, buyerId);
        return true;
    }

    private synchronized Map<String, Object> snapshotFor(Long orderId, long userId) {
        Map<String, Object> snapshot = orderId == null ? null : snapshots.get(orderId);
        if (snapshot == null || userId != buyers.get(orderId) && !snapshot.get("userId").equals(userId)) {
            return ApiServer.fail("订单不存在");
        }
        return ApiServer.ok(snapshot);
    }

    /** Creates a package of the user from the fields that /xzbAssemble takes (title, price, serviceScope...). */
    public Map<String, Object> create(Users.User user, Map<String, String> fields) {
        return save(user, null, fields);
    }

    /** Creates a package (id null) or changes the user's own; the pictures of hashKey are added to its files. */
    private synchronized Map<String, Object> save(Users.User user, Long id, Map<String, String> p) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Map<String, Object> assemble = id == null ? new LinkedHashMap<String, Object>() : assembles.get(id);
        if (assemble == null || id != null && !user.owns(assemble)) {
            return ApiServer.fail("服务套餐不存在");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price"));
        } catch (RuntimeException e) {
            return ApiServer.fail("请输入价格");
        }
        if (Users.isEmpty(p.get("title")) || price.signum() <= 0 || Users.isEmpty(p.get("serviceScope"))) {
            return ApiServer.fail("套餐信息不完整");
        }
        String hashKey = p.get("hashKey");
        String[] keys = Users.isEmpty(hashKey) ? new String[0] : hashKey.split(",");
        for (String key : keys) {
            if (files.bytes(key) == null) {
                return ApiServer.fail("图片不存在");
            }
        }
        if (id == null) {
            assemble.put("id", nextId);
            assemble.put("userId", user.id);
            assemble.put("xzbFiles", new ArrayList<Object>());
            assembles.put(nextId++, assemble);
        }
        assemble.put("title", p.get("title"));
        assemble.put("price", price);
        assemble.put("ratio", p.get("ratio"));
        assemble.put("serviceScope", p.get("serviceScope"));
        assemble.put("supplementary", p.get("supplementary"));
        assemble.put("nickname", user.field("nickName"));
        List<Map<String, Object>> own = teams.ofUser(user.id);
        assemble.put("teamName", own.isEmpty() ? null : own.get(0).get("teamName"));
        for (String key : keys) {
            Files.records(assemble).add(files.record(assemble.get("id"), key, key));
        }
        coverOf(assemble);
        return ApiServer.ok(assemble.get("id"));
    }

    private synchronized Map<String, Object> delete(Users.User user, Long userId, Long id) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Map<String, Object> assemble = find(id);
        if (!user.owns(assemble) || !assemble.get("userId").equals(userId)) {
            return ApiServer.fail("服务套餐不存在");
        }
        assembles.remove(id);
        return ApiServer.ok(null);
    }

    /** Drops a picture of the user's own package; null for a file that no package holds. */
    private synchronized Map<String, Object> deleteFile(Users.User user, Long fileId) {
        Map<String, Object> assemble = Files.holderOf(assembles.values(), fileId);
        if (assemble == null) {
            return null;
        } else if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (!user.owns(assemble)) {
            return ApiServer.fail("无权删除该图片");
        }
        Files.drop(assemble, fileId);
        coverOf(assemble);
        return ApiServer.ok(null);
    }

    /** The package's cover: its first picture. */
    private static void coverOf(Map<String, Object> assemble) {
        List<Map<String, Object>> files = Files.records(assemble);
        assemble.put("imgbig", files.isEmpty() ? null : files.get(0).get("imgbig"));
    }
}
