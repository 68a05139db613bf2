/* Part of the stand-in for the app's API server (see ApiServer): the demands (需求) that users post, who grabbed (抢单)
 * each, the users' favourite demands (the demand store) and the providers recommended for a new demand or a paid order,
 * in memory, as the app's MessageBeanV2, MessageBean, DemandAgainstBean, DemandAgainstDoBean,
 * DemandAgainstUserCountBean and RecommendUserBean read them. A demand is in its poster's city; it is open (isFinish 1)
 * until its poster finishes it (isFinish 0), and overdue (state 3) while open after its day; only its poster finishes
 * or deletes it, and every other user may grab it once while it is open. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Demands implements ApiServer.Area {

    /** The fields of a new demand that the app sends, under the names of its beans. */
    private static final String[] FIELDS = {"type", "profession", "professionCode", "startDate", "price", "address",
            "locationPath", "reference5", "memo", "location", "longitude", "latitude", "visible", "hasBusinessCard"};

    private final Users users;
    private final Schedules schedules;
    private final List<Map<String, Object>> demands = new ArrayList<Map<String, Object>>();
    /** The grabs of each demand, in the order they came: grabber's id, memo and time. */
    private final Map<Long, List<Map<String, Object>>> grabs = new LinkedHashMap<Long, List<Map<String, Object>>>();
    /** Each user's favourite demands. */
    private final Map<Long, Set<Long>> stores = new LinkedHashMap<Long, Set<Long>>();
    private long nextId = 1;

    Demands(Users users, Schedules schedules) {
        this.users = users;
        this.schedules = schedules;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        Users.User user = call.user;
        if (path.equals("/xzbSupplydemand/V4")) {
            return ApiServer.page(beans(list(p), user), p);
        } else if (path.equals("/xzbSupplydemand/queryOrderNum")) {
            Map<String, Object> counts = new LinkedHashMap<String, Object>();
            int today = 0;
            for (Map<String, Object> demand : demands) {
                today += ((String) demand.get("createTime")).startsWith(ApiServer.day(new Date())) ? 1 : 0;
            }
            counts.put("orderNum", today);
            counts.put("orderNumAll", demands.size());
            return ApiServer.ok(counts);
        } else if (path.startsWith("/xzbSupplydemandGrab/queryGrabInfo/")) {
            Map<String, Object> demand = find(ApiServer.lastId(path));
            return demand == null ? ApiServer.fail("该需求已被删除") : ApiServer.page(grabbers(demand), p);
        } else if (path.equals("/xzbSupplydemandStore") && call.method.equals("GET")) {
            Long userId = ApiServer.parseLong(p.get("userId"));
            userId = userId != null ? userId : user != null ? Long.valueOf(user.id) : null;
            if (userId == null) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            List<Map<String, Object>> stored = new ArrayList<Map<String, Object>>();
            for (Long id : favourites(userId)) {
                stored.add(find(id));
            }
            return ApiServer.page(beans(stored, user), p);
        } else if (path.equals("/xzbSupplydemand/getSingleDetailUserFile")) {
            Map<String, Object> demand = find(ApiServer.parseLong(p.get("id")));
            return demand == null ? ApiServer.fail("该需求已被删除") : ApiServer.ok(bean(demand, user));
        } else if (path.matches("/xzbSupplydemand/\\d+") && call.method.equals("GET")) {
            Map<String, Object> demand = find(ApiServer.lastId(path));
            if (demand == null) {
                return ApiServer.fail("该需求已被删除");
            }
            demand.put("viewCount", (Integer) demand.get("viewCount") + 1);
            return ApiServer.ok(bean(demand, user));
        } else if (!path.equals("/xzbSupplydemand") && !path.matches("/xzbSupplydemand/(\\d+|finish/\\d+/0|supplyV3|"
                + "queryOrderNumAllUser|deleteLogic)") && !path.startsWith("/xzbSupplydemandGrab")
                && !path.startsWith("/xzbSupplydemandStore/") && !path.equals("/xzbUser/recommendDisProfessionUserInfo")) {
            return null;
        } else if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (path.equals("/xzbSupplydemand")) {
            Map<String, Object> demand = post(user, p);
            return demand == null ? ApiServer.fail("请填写完整的需求") : ApiServer.ok(demand.get("id"));
        } else if (path.equals("/xzbSupplydemand/supplyV3")) {
            return ApiServer.page(beans(mine(user.id, p.get("state")), user), p);
        } else if (path.equals("/xzbSupplydemand/queryOrderNumAllUser")) {
            return ApiServer.ok(mine(user.id, "3").size());
        } else if (path.equals("/xzbSupplydemandGrab")) {
            return grab(user, ApiServer.parseLong(p.get("sId")), p.get("memo"));
        } else if (path.equals("/xzbSupplydemandStore/saveOrDeleteSupplydemandStore")) {
            Map<String, Object> demand = find(ApiServer.parseLong(p.get("sdId")));
            if (demand == null) {
                return ApiServer.fail("该需求已被删除");
            }
            boolean saved = store(user.id, (Long) demand.get("id"));
            Map<String, Object> answer = ApiServer.ok(saved);
            answer.put("msg", saved ? "收藏成功" : "已取消收藏");
            return answer;
        } else if (path.equals("/xzbUser/recommendDisProfessionUserInfo")) {
            return ApiServer.ok(recommended(user, p.get("profession"), p.get("subscribe")));
        }
        // the poster's own demand: finish it, or delete it
        Long id = path.endsWith("/0") ? ApiServer.parseLong(path.split("/")[3])
                : path.equals("/xzbSupplydemand/deleteLogic") ? ApiServer.parseLong(p.get("id")) : ApiServer.lastId(path);
        Map<String, Object> demand = find(id);
        if (!user.owns(demand)) {
            return ApiServer.fail("只能操作自己发布的需求");
        } else if (path.endsWith("/0")) {
            demand.put("isFinish", 0);
            demand.put("updateTime", ApiServer.now());
            return ApiServer.ok(true);
        } else if (call.method.equals("DELETE") || path.endsWith("/deleteLogic")) {
            demands.remove(demand);
            grabs.remove(demand.get("id"));
            return ApiServer.ok(true);
        }
        return null;
    }

    /** Posts a demand of the user with the fields (as the app sends them; its pictures are the hashKeys); null
     * without a profession, memo or day. */
    public synchronized Map<String, Object> post(Users.User user, Map<String, String> p) {
        if (Users.isEmpty(p.get("profession")) || Users.isEmpty(p.get("memo")) || Users.isEmpty(p.get("startDate"))) {
            return null;
        }
        Map<String, Object> demand = new LinkedHashMap<String, Object>();
        demand.put("id", nextId++);
        demand.put("userId", user.id);
        for (String field : FIELDS) {
            demand.put(field, p.get(field));
        }
        demand.put("city", user.field("city"));
        demand.put("imgOri", p.get("hashKey"));
        demand.put("locationPath", Users.isEmpty(p.get("locationHashKey")) ? p.get("locationPath") : p.get("locationHashKey"));
        demand.put("createTime", ApiServer.now());
        demand.put("updateTime", demand.get("createTime"));
        demand.put("isFinish", 1);
        demand.put("viewCount", 0);
        demands.add(demand);
        grabs.put((Long) demand.get("id"), new ArrayList<Map<String, Object>>());
        return demand;
    }

    /** The user grabs the open demand of another user, once; the answer counts the grabs before this one. */
    public synchronized Map<String, Object> grab(Users.User user, Long id, String memo) {
        Map<String, Object> demand = find(id);
        if (demand == null) {
            return ApiServer.fail("该需求已被删除");
        } else if (user.owns(demand)) {
            return ApiServer.fail("不能抢自己发布的需求");
        } else if (Integer.valueOf(0).equals(demand.get("isFinish"))) {
            return ApiServer.fail("该需求已结束");
        }
        List<Map<String, Object>> list = grabs.get(demand.get("id"));
        for (Map<String, Object> grab : list) {
            if (grab.get("uId").equals(user.id)) {
                return ApiServer.fail("您已经抢过该单");
            }
        }
        Map<String, Object> grab = new LinkedHashMap<String, Object>();
        grab.put("uId", user.id);
        grab.put("memo", memo);
        grab.put("createTime", ApiServer.now());
        list.add(grab);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("grabNum", String.valueOf(list.size() - 1));
        return ApiServer.ok(answer);
    }

    /** The demands of the list's city (address), profession and budget (reference1 to reference2), in the order
     * of reference4: 2 price up, 3 price down, 4 nearest day, 5 fewest grabs, 6 most grabs, else the newest. */
    private List<Map<String, Object>> list(Map<String, String> p) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        long[] budget = Users.isEmpty(p.get("reference1")) ? null : Search.range(p.get("reference1") + "-"
                + (Users.isEmpty(p.get("reference2")) ? "" : p.get("reference2")));
        for (Map<String, Object> demand : demands) {
            long[] price = Search.range((String) demand.get("price"));
            if (Search.same(p.get("type"), demand.get("type")) && Search.same(p.get("address"), demand.get("city"))
                    && Search.same(p.get("profession"), demand.get("profession"))
                    && (budget == null || price != null && price[0] >= budget[0] && price[0] <= budget[1])) {
                found.add(demand);
            }
        }
        Collections.reverse(found);
        final String order = p.get("reference4") == null ? "" : p.get("reference4");
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if (order.equals("2") || order.equals("3")) {
                    long x = Search.range((String) a.get("price")) == null ? 0 : Search.range((String) a.get("price"))[0];
                    long y = Search.range((String) b.get("price")) == null ? 0 : Search.range((String) b.get("price"))[0];
                    return order.equals("2") ? Long.compare(x, y) : Long.compare(y, x);
                } else if (order.equals("4")) {
                    return ((String) a.get("startDate")).compareTo((String) b.get("startDate"));
                } else if (order.equals("5") || order.equals("6")) {
                    int x = grabs.get(a.get("id")).size();
                    int y = grabs.get(b.get("id")).size();
                    return order.equals("5") ? x - y : y - x;
                }
                return 0;
            }
        });
        return found;
    }

    /** The user's demands, newest first: state 1 the open ones, 3 the overdue ones, else all. */
    private List<Map<String, Object>> mine(long userId, String state) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> demand : demands) {
            int own = state(demand);
            if (demand.get("userId").equals(userId) && (!"1".equals(state) && !"3".equals(state)
                    || "1".equals(state) && own == 1 && demand.get("isFinish").equals(1) || "3".equals(state) && own == 3)) {
                found.add(0, demand);
            }
        }
        return found;
    }

    /** The providers (each but the user) who are free on the day, as RecommendUserBean: those of the profession (a
     * posted demand's), or without one (a paid order's) one of each profession. */
    private List<Object> recommended(Users.User user, String profession, String day) {
        List<Object> found = new ArrayList<Object>();
        Set<String> seen = new LinkedHashSet<String>();
        for (Users.User provider : users.all()) {
            String own = provider.field("profession");
            if (provider.id != user.id && !Users.isEmpty(own) && (Users.isEmpty(day) || !schedules.busy(provider.id, day))
                    && (profession == null ? seen.add(own) : profession.equals(own))) {
                Map<String, Object> bean = schedules.bean(provider);
                bean.remove("professionPrice");
                if (provider.price() != null) {
                    bean.put("professionPrice", provider.price());
                }
                found.add(bean);
            }
        }
        return found;
    }

    /** The demand as the app's beans read it, with its poster, its grabs and whether the user grabbed it. */
    private Map<String, Object> bean(Map<String, Object> demand, Users.User user) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>(demand);
        Users.User poster = users.find((Long) demand.get("userId"));
        if (poster != null) {
            poster.named(bean);
            bean.put("userProfession", poster.field("profession"));
            bean.put("cellphone", poster.field("cellphone") == null ? poster.name : poster.field("cellphone"));
        }
        if (Search.range((String) demand.get("price")) == null) {
            bean.remove("price");
        }
        for (String size : new String[]{"imgbig", "imgMiddle", "imgSmall", "imgMiddleBig"}) {
            bean.put(size, demand.get("imgOri"));
        }
        List<Map<String, Object>> list = grabs.get(demand.get("id"));
        bean.put("reference4", String.valueOf(list.size()));
        bean.put("state", state(demand));
        bean.put("storeCount", stored(demand));
        boolean grabbed = false;
        for (Map<String, Object> grab : list) {
            grabbed |= user != null && grab.get("uId").equals(user.id);
        }
        bean.put("isGrab", grabbed);
        return bean;
    }

    private List<Object> beans(List<Map<String, Object>> list, Users.User user) {
        List<Object> beans = new ArrayList<Object>();
        for (Map<String, Object> demand : list) {
            beans.add(bean(demand, user));
        }
        return beans;
    }

    /** The grabs of the demand, newest first, with their grabbers, as DemandAgainstBean. */
    private List<Object> grabbers(Map<String, Object> demand) {
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> grab : grabs.get(demand.get("id"))) {
            Users.User grabber = users.find((Long) grab.get("uId"));
            Map<String, Object> bean = new LinkedHashMap<String, Object>(grab);
            grabber.named(bean);
            bean.put("grabState", 0);
            found.add(0, bean);
        }
        return found;
    }

    /** 3 for an open demand whose day has passed, else 1. */
    private static int state(Map<String, Object> demand) {
        String start = (String) demand.get("startDate");
        return demand.get("isFinish").equals(1) && ApiServer.day(new Date()).compareTo(start.substring(0, Math.min(10, start.length()))) > 0
                ? 3 : 1;
    }

    /** Makes the demand a favourite of the user, or no longer one if it was; whether it is now. */
    public synchronized boolean store(long userId, long demandId) {
        boolean saved = stored(userId).add(demandId);
        if (!saved) {
            stored(userId).remove(demandId);
        }
        return saved;
    }

    private Set<Long> stored(long userId) {
        if (!stores.containsKey(userId)) {
            stores.put(userId, new LinkedHashSet<Long>());
        }
        return stores.get(userId);
    }

    /** The number of users whose favourite the demand is. */
    private int stored(Map<String, Object> demand) {
        int count = 0;
        for (Set<Long> store : stores.values()) {
            count += store.contains(demand.get("id")) ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> find(Long id) {
        return ApiServer.find(demands, "id", id);
    }

    /** The ids of the user's favourite demands that are still there, for tests. */
    public synchronized List<Long> favourites(long userId) {
        List<Long> ids = new ArrayList<Long>();
        for (Long id : stored(userId)) {
            if (find(id) != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The grabs of the demand (grabber's id uId, memo, createTime), for tests. */
    public synchronized List<Map<String, Object>> grabs(long demandId) {
        return new ArrayList<Map<String, Object>>(grabs.get(demandId));
    }

    /** The demands, as the server keeps them, for tests. */
    public synchronized List<Map<String, Object>> all() {
        return new ArrayList<Map<String, Object>>(demands);
    }
}
