/* Part of the stand-in for the app's API server (see ApiServer): a team's transaction records, as the app's
 * TeanOrderInfoBean reads them: the orders that the server holds (Bookings) which a member of the team sold
 * (orderStatus 1) or bought (orderStatus 0), for a manager of the team; an order is put in through place. */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Orders implements ApiServer.Area {

    private final Users users;
    private final Teams teams;
    private final Bookings bookings;

    Orders(Users users, Teams teams, Bookings bookings) {
        this.users = users;
        this.teams = teams;
        this.bookings = bookings;
    }

    /** An order of the buyer for the seller's package; subscribe is yyyy-MM-dd HH:mm:ss, subscribeType 1-3. */
    public Map<String, Object> place(Users.User buyer, Users.User seller, String title, int price,
            String subscribe, int subscribeType) {
        return bookings.place(buyer, seller, title, new BigDecimal(price), subscribe, subscribeType);
    }

    @Override
    public Object answer(ApiServer.Call call) {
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
        String member = p.get("reference6");
        List<Long> members = new ArrayList<Long>();
        for (Long memberId : teams.members(teamId)) {
            if (Users.isEmpty(member) || member.equals(users.find(memberId).field("nickName"))) {
                members.add(memberId);
            }
        }
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> record : bookings.records(members, "1".equals(p.get("reference7")))) {
            record.put("teamId", teamId);
            found.add(record);
        }
        return ApiServer.page(found, p);
    }
}
