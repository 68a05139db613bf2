/* Part of the stand-in for the app's API server (see ApiServer): the orders (约单), in memory, as the app's
 * OrderBean and OrderListBean read them, with their states and money computed here. A customer books a package
 * (POST /xzbOrder; the price, the commission that is paid first (payablePrice), the bond that the provider pays
 * (up to the package's ratio) and the rest (retainagePrice) follow the package) and the order keeps a snapshot of
 * it (Assembles). States (orderStatus/isAgree): 0 created, the customer pays the payable -> 1/0 the provider
 * accepts (/xzbOrder/acceptV2/, 1/1 until the bond is paid, 2/1 at once without one) or refuses
 * (/xzbOrder/refuseV3/, 8/2); 2/1 the customer pays the rest -> 3, held in the provider's wallet; the customer
 * finishes it (/xzbOrder/finish/, 4, from its day on): the rest and the bond become the provider's; an
 * evaluation (/xzbEvaluation) -> 5. The customer cancels in 0-2 (/xzbOrder/cancelV2/, 7; a paid bond goes back).
 * Paying (/xzbOrder/alipay/{id}, /xzbOrder/wechatpay/V2/{id}) answers what the payment SDK needs for the amount
 * of the next step; the order moves on when Alipay's notice of that trade comes (/xzbOrder/alipay/notify, sent by
 * the Alipay stand-in once a test has set it paid). The lists (/xzbOrder/dataList: type 0 the orders of my
 * packages, 1 those I placed; mode 2 to pay, 3 under way, 4 ended, others all) page the newest first, each side
 * reads an order through /xzbOrder/V2/{id}, and DELETE /xzbOrder/{id} drops an ended order from the caller's
 * lists. The notices that the server would push as Easemob CMD "order" messages are kept in notices(); records()
 * gives the team's transaction records (Orders). A test or the start puts an order in through place(). */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Bookings implements ApiServer.Area {

    private static final String PATH = "/xzbOrder/";
    private static final String NONE = "订单不存在";
    private static final String CHANGED = "订单状态已改变，请刷新后再试";

    private final ApiServer server;
    private final Users users;
    private final Assembles assembles;
    private final Wallets wallets;
    private final Evaluations evaluations;
    private final Map<Long, Map<String, Object>> orders = new LinkedHashMap<Long, Map<String, Object>>();
    /** The trades handed to a payment SDK and not paid yet: the order, the state it moves to, the amount. */
    private final Map<String, Object[]> pending = new LinkedHashMap<String, Object[]>();
    private final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
    /** "orderId/userId" of each order that a user dropped from his lists. */
    private final Set<String> deleted = new HashSet<String>();
    private long nextId = 1;

    Bookings(ApiServer server, Users users, Assembles assembles, Wallets wallets, Evaluations evaluations) {
        this.server = server;
        this.users = users;
        this.assembles = assembles;
        this.wallets = wallets;
        this.evaluations = evaluations;
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        if (path.equals("/xzbOrder/alipay/notify")) {
            return paid(p.get("out_trade_no"), p.get("total_fee"));
        } else if (!path.equals("/xzbOrder") && !path.equals("/xzbEvaluation") && !path.startsWith(PATH)) {
            return null;
        }
        String[] part = path.split("/");
        String verb = part.length > 2 ? part[2] : "";
        if (path.startsWith("/xzbOrder/assembleSnapshot/") || verb.equals("teamOrderInfoQuery")
                || verb.equals("orderAssembleSnapshot")) {
            return null;
        } else if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (path.equals("/xzbOrder")) {
            return create(call.user, p);
        } else if (path.equals("/xzbEvaluation")) {
            return evaluate(call.user, ApiServer.parseLong(p.get("orderId")), p);
        } else if (verb.equals("dataList")) {
            return list(call.user, p);
        }
        // the order's id ends the path, or comes before the state that the caller saw
        Long id = ApiServer.parseLong(part[part.length - (verb.matches("cancelV2|acceptV2|refuseV3") ? 3 : 1)]);
        Map<String, Object> order = id == null ? null : orders.get(id);
        boolean buyer = call.user.owns(order);
        if (order == null || !buyer && !order.get("assembleUserId").equals(call.user.id)) {
            return ApiServer.fail(NONE);
        } else if (call.method.equals("DELETE") && part.length == 3) {
            return delete(order, call.user.id);
        } else if (verb.equals("V2")) {
            return ApiServer.ok(order);
        } else if (verb.matches("alipay|wechatpay")) {
            return pay(order, buyer, verb, p);
        } else if (verb.equals("finish")) {
            return finish(order, buyer);
        }
        // accept, refuse and cancel name the state that the caller saw, which must still be the order's
        boolean seen = (part[part.length - 2] + "/" + part[part.length - 1]).equals(state(order));
        if (verb.equals("cancelV2")) {
            return buyer && seen ? cancel(order) : ApiServer.fail(buyer ? CHANGED : NONE);
        } else if (verb.matches("acceptV2|refuseV3")) {
            if (buyer || !seen || !state(order).equals("1/0")) {
                return ApiServer.fail(buyer ? NONE : CHANGED);
            }
            return verb.equals("acceptV2") ? accept(order) : refuse(order, p.get("reference10"));
        }
        return null;
    }

    /** The order of that id, null for an unknown one. */
    public synchronized Map<String, Object> find(long id) {
        return orders.get(id);
    }

    /** The orders that the user placed, the oldest first. */
    public synchronized List<Map<String, Object>> placedBy(long userId) {
        return ApiServer.where(orders.values(), "userId", userId);
    }

    /** The notices pushed to the user so far (Easemob CMD "order" messages: title, content, id, type, userId,
     * assembleUserId). */
    public synchronized List<Map<String, Object>> notices(long userId) {
        return ApiServer.where(notices, "to", userId);
    }

    /** A team's transaction records, the newest first, as the app's TeanOrderInfoBean reads them: the orders that
     * the members sold (orderStatus 1) or bought (0). */
    public synchronized List<Map<String, Object>> records(Collection<Long> members, boolean sold) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : orders.values()) {
            if (members.contains(order.get(sold ? "assembleUserId" : "userId"))) {
                Map<String, Object> record = new LinkedHashMap<String, Object>();
                for (String key : new String[] {"id", "userId", "subscribe", "subscribeType", "isAgree", "imgbig",
                        "title", "assembleCellphone"}) {
                    record.put(key, order.get(key));
                }
                record.put("nickname", order.get("nickName"));
                record.put("cellphone", order.get("contactPhoneNumber"));
                record.put("assembleUser", order.get("assembleNickName"));
                record.put("price", order.get("totalPrice"));
                record.put("amountPocket", order.get("pocketPrice"));
                record.put("status", order.get("orderStatus"));
                record.put("orderStatus", sold ? 1 : 0);
                found.add(0, record);
            }
        }
        return found;
    }

    private Map<String, Object> create(Users.User buyer, Map<String, String> p) {
        Long assembleId = ApiServer.parseLong(p.get("assembleSnapshotId"));
        Long sellerId = ApiServer.parseLong(p.get("assembleUserId"));
        Integer slot = ApiServer.parseInt(p.get("subscribeType"));
        boolean demand = "true".equals(p.get("isDemand"));
        Map<String, Object> assemble = demand ? null : assembles.find(assembleId);
        Users.User seller = sellerId == null ? null : users.find(sellerId);
        BigDecimal price;
        BigDecimal ratio;
        BigDecimal bondRatio;
        try {
            price = demand ? new BigDecimal(p.get("totalPrice")) : (BigDecimal) assemble.get("price");
            ratio = demand ? new BigDecimal(p.get("payablePrice")).divide(price, 4, RoundingMode.HALF_UP)
                    : new BigDecimal((String) assemble.get("ratio"));
            bondRatio = new BigDecimal(p.get("bondRatio"));
            new SimpleDateFormat(ApiServer.TIME).parse(p.get("subscribe"));
        } catch (Exception e) {
            return ApiServer.fail(demand || assemble != null ? "订单信息不完整" : "服务套餐不存在");
        }
        if (seller == null || !demand && !assemble.get("userId").equals(sellerId)) {
            return ApiServer.fail("服务套餐不存在");
        } else if (seller.id == buyer.id) {
            return ApiServer.fail("不能预订自己的服务");
        } else if (slot == null || slot < 1 || slot > 3 || Users.isEmpty(p.get("contactName"))
                || Users.isEmpty(p.get("contactPhoneNumber"))) {
            return ApiServer.fail("订单信息不完整");
        } else if (bondRatio.signum() < 0 || bondRatio.compareTo(ratio) > 0) {
            return ApiServer.fail("保证金比例不能超过" + ratio.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
        }
        Map<String, Object> order = newOrder(buyer, seller, assemble == null ? null : (String) assemble.get("title"), price);
        long id = (Long) order.get("id");
        order.put("teamName", assemble == null ? null : assemble.get("teamName"));
        order.put("imgbig", assemble == null ? null : assemble.get("imgbig"));
        order.put("assembleSnapshotId", assembleId);
        order.put("reference7", demand ? "1" : "0");
        for (String key : new String[] {"subscribe", "subscribeType", "contactName", "contactPhoneNumber", "address",
                "latitude", "longitude", "memo", "bondRatio"}) {
            order.put(key, p.get(key));
        }
        // the commission is paid first, rounded to whole yuan; the provider's bond is a share of the price
        BigDecimal payable = price.multiply(ratio).setScale(0, RoundingMode.HALF_EVEN);
        order.put("payablePrice", payable);
        order.put("retainagePrice", price.subtract(payable));
        order.put("bondPrice", price.multiply(bondRatio).setScale(2, RoundingMode.HALF_UP));
        if (!demand) {
            assembles.snapshot(id, assembleId, buyer.id);
        }
        return ApiServer.ok(id);
    }

    /** Puts in an order of the buyer for the seller's service, not paid yet, with nothing to pay first and no bond;
     * subscribe is yyyy-MM-dd HH:mm:ss, subscribeType 1-3. */
    public synchronized Map<String, Object> place(Users.User buyer, Users.User seller, String title, BigDecimal price,
            String subscribe, int subscribeType) {
        Map<String, Object> order = newOrder(buyer, seller, title, price);
        order.put("subscribe", subscribe);
        order.put("subscribeType", String.valueOf(subscribeType));
        order.put("contactName", buyer.field("nickName"));
        order.put("contactPhoneNumber", buyer.field("cellphone"));
        order.put("bondRatio", "0");
        order.put("payablePrice", BigDecimal.ZERO);
        order.put("retainagePrice", price);
        order.put("bondPrice", BigDecimal.ZERO);
        return order;
    }

    private Map<String, Object> newOrder(Users.User buyer, Users.User seller, String title, BigDecimal price) {
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        long id = nextId++;
        order.put("id", id);
        order.put("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id));
        order.put("userId", buyer.id);
        order.put("name", buyer.name);
        order.put("nickName", buyer.field("nickName"));
        order.put("assembleUserId", seller.id);
        order.put("assembleName", seller.name);
        order.put("assembleNickName", seller.field("nickName"));
        order.put("assembleCellphone", seller.field("cellphone"));
        order.put("title", title);
        order.put("orderStatus", 0);
        order.put("isAgree", 0);
        order.put("createTime", ApiServer.now());
        order.put("totalPrice", price);
        order.put("pocketPrice", BigDecimal.ZERO);
        order.put("discountPrice", BigDecimal.ZERO);
        orders.put(id, order);
        return order;
    }

    /** The payment that the next step of the order needs: the customer's payable (-> 1), the provider's bond
     * (-> 2), the customer's rest (-> 3). */
    private Map<String, Object> pay(Map<String, Object> order, boolean buyer, String verb, Map<String, String> p) {
        String state = state(order);
        String target = p.get("orderStatus");
        String amount = "1".equals(target) && buyer && state.equals("0/0") ? "payablePrice"
                : "2".equals(target) && !buyer && state.equals("1/1") ? "bondPrice"
                : "3".equals(target) && buyer && state.equals("2/1") ? "retainagePrice" : null;
        if (amount == null) {
            return ApiServer.fail(CHANGED);
        }
        BigDecimal due = (BigDecimal) order.get(amount);
        try {
            if (due.signum() <= 0 || due.compareTo(new BigDecimal(p.get("amountPayable"))) != 0) {
                return ApiServer.fail("支付金额不正确");
            }
        } catch (RuntimeException e) {
            return ApiServer.fail("支付金额不正确");
        }
        String trade = order.get("orderNo") + "-" + target;
        pending.put(trade, new Object[] {order.get("id"), Integer.valueOf(target), due});
        String fee = due.setScale(2, RoundingMode.HALF_UP).toPlainString();
        if (verb.equals("wechatpay")) {
            Map<String, Object> request = new LinkedHashMap<String, Object>();
            request.put("appid", "wx-planner");
            request.put("partnerid", "planner");
            request.put("prepayid", trade);
            request.put("packageValue", "Sign=WXPay");
            request.put("noncestr", Long.toHexString(System.nanoTime()));
            request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.put("sign", Integer.toHexString((trade + fee).hashCode()));
            return ApiServer.ok(request);
        }
        return ApiServer.ok("out_trade_no=\"" + trade + "\"&subject=\"" + order.get("title") + "\"&total_fee=\"" + fee
                + "\"&notify_url=\"" + server.url() + "/xzbOrder/alipay/notify\"");
    }

    /** Alipay's notice that a trade was paid: the order moves to the state the trade was for. */
    private Map<String, Object> paid(String trade, String fee) {
        Object[] payment = trade == null ? null : pending.get(trade);
        if (payment == null || fee == null || ((BigDecimal) payment[2]).compareTo(new BigDecimal(fee)) != 0) {
            return ApiServer.fail("交易不存在");
        }
        pending.remove(trade);
        Map<String, Object> order = orders.get(payment[0]);
        int target = (Integer) payment[1];
        order.put("orderStatus", target);
        order.put("pocketPrice", ((BigDecimal) order.get("pocketPrice")).add((BigDecimal) payment[2]));
        if (target == 1) {
            notify(order, (Long) order.get("assembleUserId"), 1, "新订单", order.get("nickName") + "预订了" + order.get("title"));
        } else if (target == 3) {
            wallets.credit((Long) order.get("assembleUserId"), (BigDecimal) order.get("retainagePrice"),
                    Wallets.REMAINING, true, order.get("title") + "尾款");
        }
        return ApiServer.ok(null);
    }

    private Map<String, Object> accept(Map<String, Object> order) {
        order.put("isAgree", 1);
        if (((BigDecimal) order.get("bondPrice")).signum() == 0) {
            order.put("orderStatus", 2);
        }
        notify(order, (Long) order.get("userId"), 2, "订单已接受", order.get("assembleNickName") + "接受了您的订单");
        return ApiServer.ok(null);
    }

    private Map<String, Object> refuse(Map<String, Object> order, String reason) {
        if (Users.isEmpty(reason)) {
            return ApiServer.fail("请输入拒绝理由");
        }
        order.put("orderStatus", 8);
        order.put("isAgree", 2);
        order.put("reference10", reason);
        notify(order, (Long) order.get("userId"), 3, "订单被拒绝", reason);
        return ApiServer.ok(null);
    }

    private Map<String, Object> cancel(Map<String, Object> order) {
        int status = (Integer) order.get("orderStatus");
        if (status > 2) {
            return ApiServer.fail("订单已付清，不能取消");
        } else if (status == 2 && ((BigDecimal) order.get("bondPrice")).signum() > 0) {
            wallets.credit((Long) order.get("assembleUserId"), (BigDecimal) order.get("bondPrice"), Wallets.BOND, false,
                    order.get("title") + "保证金退还");
        }
        order.put("orderStatus", 7);
        notify(order, (Long) order.get("assembleUserId"), 4, "订单已取消", order.get("nickName") + "取消了订单");
        return ApiServer.ok(null);
    }

    private Map<String, Object> finish(Map<String, Object> order, boolean buyer) {
        if (!buyer || !state(order).equals("3/1")) {
            return ApiServer.fail(buyer ? CHANGED : NONE);
        } else if (((String) order.get("subscribe")).substring(0, 10).compareTo(ApiServer.day(new Date())) > 0) {
            return ApiServer.fail("服务日期未到，不能完成订单");
        }
        long seller = (Long) order.get("assembleUserId");
        wallets.release(seller, (BigDecimal) order.get("retainagePrice"));
        wallets.credit(seller, (BigDecimal) order.get("bondPrice"), Wallets.BOND, false, order.get("title") + "保证金退还");
        order.put("orderStatus", 4);
        order.put("reference1", "0");
        return ApiServer.ok(null);
    }

    /** Keeps the customer's evaluation of a finished order as an evaluation of the provider. */
    private Map<String, Object> evaluate(Users.User user, Long orderId, Map<String, String> p) {
        Map<String, Object> order = orderId == null ? null : orders.get(orderId);
        if (!user.owns(order)) {
            return ApiServer.fail(NONE);
        } else if ((Integer) order.get("orderStatus") != 4) {
            return ApiServer.fail("订单完成后才能评价");
        } else if (Users.isEmpty(p.get("evaluationContent"))) {
            return ApiServer.fail("请输入评价内容");
        }
        Map<String, Object> evaluation = new LinkedHashMap<String, Object>();
        try {
            for (String aspect : Evaluations.SCORES) {
                BigDecimal score = new BigDecimal(p.get(aspect));
                if (score.signum() < 0 || score.compareTo(new BigDecimal(5)) > 0) {
                    return ApiServer.fail("评分不正确");
                }
                evaluation.put(aspect, score);
            }
        } catch (RuntimeException e) {
            return ApiServer.fail("评分不正确");
        }
        evaluation.put("orderId", orderId);
        evaluation.put("assembleId", order.get("assembleSnapshotId"));
        evaluation.put("headOri", user.field("headOri"));
        evaluation.put("pictures", Users.isEmpty(p.get("hashKey")) ? new String[0] : p.get("hashKey").split(","));
        evaluations.add((Long) order.get("assembleUserId"), user.field("nickName"), (String) order.get("title"),
                p.get("evaluationContent"), evaluation);
        order.put("orderStatus", 5);
        notify(order, (Long) order.get("assembleUserId"), 5, "新评价", user.field("nickName") + "评价了" + order.get("title"));
        return ApiServer.ok(null);
    }

    private Map<String, Object> delete(Map<String, Object> order, long userId) {
        if ((Integer) order.get("orderStatus") < 4) {
            return ApiServer.fail("订单未结束，不能删除");
        }
        deleted.add(order.get("id") + "/" + userId);
        return ApiServer.ok(null);
    }

    /** A page of the orders of the user's packages (type 0) or of those the user placed (type 1). */
    private Map<String, Object> list(Users.User user, Map<String, String> p) {
        boolean placed = "1".equals(p.get("type"));
        String mode = p.get("mode");
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> order : orders.values()) {
            int status = (Integer) order.get("orderStatus");
            boolean shown = "2".equals(mode) ? status == 0 : "3".equals(mode) ? status > 0 && status < 4
                    : !"4".equals(mode) || status >= 4;
            if (shown && order.get(placed ? "userId" : "assembleUserId").equals(user.id)
                    && !deleted.contains(order.get("id") + "/" + user.id)) {
                found.add(0, row(order, placed));
            }
        }
        return ApiServer.page(found, p);
    }

    /** The order as a row of the list, with the other side of it. */
    private static Map<String, Object> row(Map<String, Object> order, boolean placed) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (String key : new String[] {"id", "orderStatus", "isAgree", "reference1", "totalPrice", "title",
                "subscribe"}) {
            row.put(key, order.get(key));
        }
        row.put("assembleId", order.get("assembleSnapshotId"));
        row.put("imgMiddleBig", order.get("imgbig"));
        row.put("amountPocket", order.get("pocketPrice"));
        row.put("nickname", order.get(placed ? "assembleNickName" : "nickName"));
        row.put("teamName", placed ? order.get("teamName") : null);
        row.put("toUserId", order.get(placed ? "assembleUserId" : "userId"));
        return row;
    }

    private void notify(Map<String, Object> order, long to, int type, String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        notice.put("to", to);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("id", order.get("id"));
        notice.put("type", type);
        notice.put("userId", order.get("userId"));
        notice.put("assembleUserId", order.get("assembleUserId"));
        notices.add(notice);
    }

    private static String state(Map<String, Object> order) {
        return order.get("orderStatus") + "/" + order.get("isAgree");
    }
}
