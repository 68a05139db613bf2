package com.peltemex.xishiguanjia.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;

import org.junit.After;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Users;

/** What the order, evaluation and wallet job tests share: a provider (小李) with a package of 2000 yuan at a 30%
 * commission and a customer (小王), and the calls that bring an order on, made as the app makes them with the
 * session of the one logged on. */
abstract class OrderJobs extends JobsTest {

    static final String SELLER = "13800000002";
    static final String BUYER = "13800000001";

    Users.User seller;
    Users.User buyer;

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** The provider and his package, then the customer, who is left logged on; the package's id. */
    long providerWithPackage() {
        seller = loggedIn(SELLER, "secret2", "小李");
        server.users().saveFields(seller, Collections.singletonMap("cellphone", SELLER));
        Map<String, String> p = new HashMap<>();
        p.put("title", "婚礼主持");
        p.put("price", "2000");
        p.put("ratio", "0.3");
        p.put("serviceScope", "北京");
        long id = call("/xzbAssemble", p, Long.class).data;
        buyer = loggedIn(BUYER, "secret1", "小王");
        return id;
    }

    /** The customer's order of the package for this morning with a bond of that ratio; its id. */
    long book(long assembleId, String bondRatio) {
        Map<String, String> p = new HashMap<>();
        p.put("assembleSnapshotId", String.valueOf(assembleId));
        p.put("assembleUserId", String.valueOf(seller.id));
        p.put("subscribe", DateUtils2.formatLongDateTime(System.currentTimeMillis()));
        p.put("subscribeType", "1");
        p.put("contactName", "小王");
        p.put("contactPhoneNumber", BUYER);
        p.put("bondRatio", bondRatio);
        return call("/xzbOrder", p, Long.class).data;
    }

    /** Pays a step of the order by Alipay, paid: 1 the payable, 2 the bond, 3 the rest. */
    static void pay(long orderId, int step, String amount) {
        Map<String, String> p = new HashMap<>();
        p.put("amountPayable", amount);
        p.put("orderStatus", String.valueOf(step));
        PayTask.setPaid(true);
        new PayTask(null).pay(call("/xzbOrder/alipay/" + orderId, p, String.class).data);
        PayTask.setPaid(false);
    }

    /** An order with a bond of 10% that the provider accepted and the customer paid in full, finished or not. */
    long paidOrder(long assembleId, boolean finished) {
        long id = book(assembleId, "0.1");
        pay(id, 1, "600");
        logOnAs(SELLER, "secret2");
        call("/xzbOrder/acceptV2/" + id + "/1/0", null, Object.class);
        pay(id, 2, "200");
        logOnAs(BUYER, "secret1");
        pay(id, 3, "1400");
        if (finished) {
            call("/xzbOrder/finish/" + id, null, Object.class);
        }
        return id;
    }

    /** The customer's evaluation of the order, with the same score in each aspect, as the evaluation screen sends
     * it. */
    static void evaluate(long orderId, String score, String content) {
        Map<String, String> scores = new HashMap<>();
        for (String aspect : new String[] {"overallEvaluation", "dressEtiquette", "communication", "serviceQuality",
                "executionEfficiency"}) {
            scores.put(aspect, score);
        }
        scores.put("evaluationContent", content);
        scores.put("orderId", String.valueOf(orderId));
        call("/xzbEvaluation", scores, Object.class);
    }

    /** A call of the app's HTTP layer with the session of the user logged on, which must succeed. */
    static <T> BaseBean<T> call(String path, Map<String, String> params, Class<T> type) {
        BaseBean<T> answer = HttpUtils.getInstance().getDataByPost("http://api.example" + path, params, type);
        assertTrue(path + ": " + answer.msg, answer.success);
        return answer;
    }

    /** Logs the registered user on again through the logon screen. */
    void logOnAs(String phone, String password) {
        logOn(start(new Intent(app, LogonActivity.class)), phone, password);
        assertStarted(MainActivity.class, next());
    }

    /** The rows of the order list's first page as the titles and states that they show, once the list shows them
     * (none: once its load is done). */
    static List<String> rows(Activity list, String... expected) {
        idle();
        if (expected.length == 0) {
            settle();
        }
        idleUntil(() -> rowTexts(firstPageList(list), R.id.order_title, R.id.order_status)
                .equals(Arrays.asList(expected)));
        List<String> shown = rowTexts(firstPageList(list), R.id.order_title, R.id.order_status);
        assertEquals(Arrays.asList(expected), shown);
        return shown;
    }

    /** The list on the first page of the order list. */
    private static ListView firstPageList(Activity list) {
        return (ListView) ((ViewGroup) list.findViewById(R.id.orders_pager)).getChildAt(0)
                .findViewById(R.id.store_list_view);
    }

    /** The rows of the list on the first page of the order list, as its adapter makes them (its footer left out). */
    static List<View> rowViews(Activity list) {
        ListView listView = firstPageList(list);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = row(listView, i);
            if (row.findViewById(R.id.order_title) != null) {
                views.add(row);
            }
        }
        return views;
    }

    /** Waits for the screen's view to show the text (it follows a load), then checks it. */
    static void assertShows(String expected, Activity activity, int id) {
        idleUntil(() -> text(activity, id).contains(expected));
        assertEquals(expected, text(activity, id).contains(expected) ? expected : text(activity, id));
    }

    /** The state of the order on the server: orderStatus/isAgree. */
    String state(long orderId) {
        Map<String, Object> order = server.bookings().find(orderId);
        return order.get("orderStatus") + "/" + order.get("isAgree");
    }
}
