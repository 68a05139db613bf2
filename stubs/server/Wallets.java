/* Part of the stand-in for the app's API server (see ApiServer): the users' wallets, in memory, as the app's
 * UserAccountBean, UserAccountTradeBean, BankCardBean and UserAccountWithdrawBean read them: the account
 * (/xzbUserAccount/detailV2) with its total, the part held until an order ends (blocked) and the part being
 * withdrawn; its trades, the newest first (/xzbUserAccount/trade/list); a withdrawal to the bound account with
 * its withdraw password, from 100 up to what is available (/xzbUserAccount/withdraw/{id}); binding a bank card
 * (/xzbUserBankCard/{id}, card type 1) or an Alipay account (/xzbUserBankCard/alipayAccount/{id}, type 3),
 * showing it (/xzbUserBankCard/detail/{id}) and unbinding it with the password (DELETE /xzbUserBankCard/{id}).
 * The orders pay into the accounts through credit() and release(). */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Wallets implements ApiServer.Area {

    /** The trade types of UserAccountTradeBean. */
    static final int WITHDRAW = 0;
    static final int BOND = 2;
    static final int REMAINING = 3;
    private static final BigDecimal MINIMUM = new BigDecimal(100);

    private final Map<Long, Map<String, Object>> accounts = new HashMap<Long, Map<String, Object>>();
    private final Map<Long, Map<String, Object>> cards = new HashMap<Long, Map<String, Object>>();
    private final List<Map<String, Object>> trades = new ArrayList<Map<String, Object>>();
    private long nextId = 1;

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        String path = call.path;
        boolean bind = path.startsWith("/xzbUserBankCard/");
        if (!bind && !path.startsWith("/xzbUserAccount/")) {
            return null;
        } else if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Long id = ApiServer.lastId(path);
        if (path.equals("/xzbUserAccount/detailV2")) {
            return ApiServer.ok(account(call.user.id));
        } else if (path.equals("/xzbUserAccount/trade/list")) {
            List<Map<String, Object>> own = trades(call.user.id);
            Collections.reverse(own);
            return ApiServer.page(own, call.params);
        } else if (!call.isUser(id)) {
            return ApiServer.fail("无权操作该账户");
        } else if (path.startsWith("/xzbUserAccount/withdraw/")) {
            return withdraw(id, call.params.get("amount"), call.params.get("withdrawPwd"));
        } else if (path.startsWith("/xzbUserBankCard/detail/")) {
            return cards.containsKey(id) ? ApiServer.ok(cards.get(id)) : ApiServer.fail("未绑定提现账户");
        } else if (call.method.equals("DELETE")) {
            Map<String, Object> card = cards.get(id);
            if (card == null || !card.get("withdrawPassword").equals(call.params.get("withdraw"))) {
                return ApiServer.fail("提现密码不正确");
            }
            cards.remove(id);
            return ApiServer.ok(null);
        }
        return bind(id, path.startsWith("/xzbUserBankCard/alipayAccount/") ? 3 : 1, call.params);
    }

    /** Adds a trade to the user's account; a blocked amount is held until release(). */
    synchronized void credit(long userId, BigDecimal amount, int type, boolean blocked, String memo) {
        if (amount.signum() <= 0) {
            return;
        }
        Map<String, Object> account = account(userId);
        account.put("amountTotal", ((BigDecimal) account.get("amountTotal")).add(amount));
        if (blocked) {
            account.put("amountBlocked", ((BigDecimal) account.get("amountBlocked")).add(amount));
        }
        Map<String, Object> trade = trade(userId, amount, type, memo);
        trade.put("isBlocked", blocked);
    }

    /** Makes a blocked amount of the user's available. */
    synchronized void release(long userId, BigDecimal amount) {
        Map<String, Object> account = account(userId);
        account.put("amountBlocked", ((BigDecimal) account.get("amountBlocked")).subtract(amount));
    }

    /** The user's account, made empty on first use. */
    public synchronized Map<String, Object> account(long userId) {
        Map<String, Object> account = accounts.get(userId);
        if (account == null) {
            account = new LinkedHashMap<String, Object>();
            account.put("id", nextId++);
            account.put("userId", userId);
            account.put("amountTotal", BigDecimal.ZERO);
            account.put("amountBlocked", BigDecimal.ZERO);
            account.put("amountWithdrawing", BigDecimal.ZERO);
            account.put("createTime", ApiServer.now());
            accounts.put(userId, account);
        }
        Map<String, Object> card = cards.get(userId);
        account.put("cardId", card == null ? null : card.get("id"));
        return account;
    }

    /** The user's trades, the oldest first. */
    public synchronized List<Map<String, Object>> trades(long userId) {
        return ApiServer.where(trades, "userId", userId);
    }

    /** The user's bound card or Alipay account, null without one. */
    public synchronized Map<String, Object> card(long userId) {
        return cards.get(userId);
    }

    private Map<String, Object> bind(long userId, int type, Map<String, String> p) {
        for (String field : new String[] {"cardNo", "bankName", "bankDeposit", "accountName", "withdrawPassword"}) {
            if (Users.isEmpty(p.get(field))) {
                return ApiServer.fail("账户信息不完整");
            }
        }
        if (cards.containsKey(userId)) {
            return ApiServer.fail("已绑定提现账户，请先解除绑定");
        }
        Map<String, Object> card = new LinkedHashMap<String, Object>(p);
        card.put("id", nextId++);
        card.put("userId", userId);
        card.put("cardType", type);
        card.put("isDefault", 1);
        card.put("createTime", ApiServer.now());
        cards.put(userId, card);
        return ApiServer.ok(null);
    }

    private Map<String, Object> withdraw(long userId, String text, String password) {
        Map<String, Object> card = cards.get(userId);
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (RuntimeException e) {
            return ApiServer.fail("提现金额不正确");
        }
        Map<String, Object> account = account(userId);
        BigDecimal withdrawing = (BigDecimal) account.get("amountWithdrawing");
        BigDecimal available = ((BigDecimal) account.get("amountTotal"))
                .subtract((BigDecimal) account.get("amountBlocked")).subtract(withdrawing);
        if (card == null) {
            return ApiServer.fail("未绑定提现账户");
        } else if (!card.get("withdrawPassword").equals(password)) {
            return ApiServer.fail("提现密码不正确");
        } else if (amount.compareTo(MINIMUM) < 0) {
            return ApiServer.fail("提现金额不能少于100元");
        } else if (amount.compareTo(available) > 0) {
            return ApiServer.fail("提现金额超过可用余额");
        }
        account.put("amountWithdrawing", withdrawing.add(amount));
        Map<String, Object> trade = trade(userId, amount, WITHDRAW, "提现到" + card.get("bankName"));
        trade.put("withdrawStatus", 0);
        Map<String, Object> withdrawal = new LinkedHashMap<String, Object>();
        withdrawal.put("id", trade.get("id"));
        withdrawal.put("userId", userId);
        withdrawal.put("amount", amount);
        withdrawal.put("createTime", trade.get("createTime"));
        withdrawal.put("cardNo", card.get("cardNo"));
        withdrawal.put("bankName", card.get("bankName"));
        withdrawal.put("accountType", card.get("cardType"));
        return ApiServer.ok(withdrawal);
    }

    private Map<String, Object> trade(long userId, BigDecimal amount, int type, String memo) {
        Map<String, Object> trade = new LinkedHashMap<String, Object>();
        trade.put("id", nextId++);
        trade.put("userId", userId);
        trade.put("amount", amount);
        trade.put("type", type);
        trade.put("memo", memo);
        trade.put("isBlocked", false);
        trade.put("createTime", ApiServer.now());
        trades.add(trade);
        return trade;
    }
}
