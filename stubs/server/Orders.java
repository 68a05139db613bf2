/* Part of the stand-in for the app's API server (see ApiServer): the orders, in memory: who booked whose package,
 * for which day and part of the day, at which price; they are put in through place. It answers a team's
 * transaction records as the app's TeanOrderInfoBean reads them: the orders that a member of the team sold
 * (orderStatus 1) or bought (orderStatus 0), for a manager of the team. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Orders implements ApiServer.Area {

    private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private final Users users;
    private final Teams teams;
    private long nextId = 1;

    Orders(Users users, Teams teams) {
        this.users = users;
        this.teams = teams;
    }

    /** An order of the buyer for the seller's package; subscribe is yyyy-MM-dd HH:mm:ss, subscribeType 1-3. */
    public synchronized Map<String, Object> place(Users.User buyer, Users.User seller, String title, int price,
            String subscribe, int subscribeType) {
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("id", nextId++);
        order.put("userId", buyer.id);
        order.put("nickname", buyer.field("nickName"));
        order.put("cellphone", buyer.field("cellphone"));
        order.put("sellerId", seller.id);
        order.put("assembleUser", seller.field("nickName"));
        order.put("assembleCellphone", seller.field("cellphone"));
        order.put("title", title);
        order.put("price", price);
        order.put("subscribe", subscribe);
        order.put("subscribeType", subscribeType);
        orders.add(order);
        return order;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        if (!call.path.equals("/xzbOrder/teamOrderInfoQuery")) {
            return null;
        }
        Map<String, String> p = call.params;
        Long teamId = ApiServer.parseLong(p.get("reference5"));
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        if (teamId == null || !teams.isManager(teamId, call.user)) {
            return ApiServer.fail("只有团队管理员可以查看交易记录");
        }
        boolean sold = "1".equals(p.get("reference7"));
        String member = p.get("reference6");
        List<Long> team = teams.members(teamId);
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> order : orders) {
            Long memberId = (Long) order.get(sold ? "sellerId" : "userId");
            Users.User user = users.find(memberId);
            if (team.contains(memberId) && (Users.isEmpty(member) || member.equals(user.field("nickName")))) {
                Map<String, Object> bean = new LinkedHashMap<String, Object>(order);
                bean.put("teamId", teamId);
                bean.put("orderStatus", sold ? 1 : 0);
                found.add(0, bean);
            }
        }
        Integer page = ApiServer.parseInt(p.get("page"));
        return ApiServer.page(found, page == null || page < 1 ? 1 : page);
    }
}
