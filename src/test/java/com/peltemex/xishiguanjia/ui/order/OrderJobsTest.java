/*
 * Walks orders through the app's screens against a test server. It covers reserving a package,
 * paying by Alipay and WeChat, and the provider refusing or accepting, with a bond and without. It
 * also covers the remaining payment and finishing, cancelling and deleting, the detail screen's
 * actions, the pushed order notices and a team's transaction records. Each test builds its state
 * with the OrderJobs helpers and checks the server's orderStatus/isAgree through state(). A pay
 * attempt succeeds only after PayTask.setPaid(true), which stays set until the @After resets it.
 * tap() replays a server notice as a chat CMD message and returns the intent of the notification
 * that results.
 */
package com.peltemex.xishiguanjia.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.service.OrderService;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.team.TeamTransactionRecordsActivity;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The order and payment jobs, through the app's screens, against stubs/server. */
public class OrderJobsTest extends OrderJobs {

    @Test
    public void reserveAPackageForADaySlotBondAndNoteThenSeeTheReservedOrder() {
        long assemble = providerWithPackage();
        // the book button of the package's detail, as a profile's package grid opens it
        Activity detail = start(new Intent(app, AssembleDetailActivity.class).putExtra("assembleId", assemble)
                .putExtra("isEdit", false));
        // The header's title follows the package's load, hence assertShows rather than a direct
        // read.
        assertShows("婚礼主持", detail, R.id.common_header_middle_text);
        detail.findViewById(R.id.btn_buy).performClick();
        Activity reserve = start(assertStarted(OrderReserveActivity.class, next()));
        idle();
        // The reservation screen comes prefilled with the package title and the logged-on
        // customer's nickname.
        assertEquals("婚礼主持", text(reserve, R.id.tv_title));
        assertEquals("小王", text(reserve, R.id.et_contact_name));

        // Submitting with no contact phone only shows a toast, and the server gets no order.
        reserve.findViewById(R.id.btn_submit).performClick();
        assertToast(app.getString(R.string.order_reserve_phone_not_null));
        assertTrue(server.bookings().placedBy(buyer.id).isEmpty());

        type(reserve, R.id.et_contact_phone, BUYER);
        reserve.findViewById(R.id.et_date).performClick();
        idle();
        Calendar day = Calendar.getInstance();
        // A day ten days ahead is picked by calling the date dialog's callback directly; the
        // dialog is found by its tag tag_date.
        day.add(Calendar.DAY_OF_MONTH, 10);
        ((DatePickerDialog) ((FragmentActivity) reserve).getSupportFragmentManager().findFragmentByTag("tag_date"))
                .onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        idle();
        // The evening slot is stored as subscribeType 3.
        reserve.findViewById(R.id.rb_evening).performClick();
        reserve.findViewById(R.id.et_bond).performClick();
        pickFromLatestDialog(10);
        // After the bond dialog's choice, the field reads 10% of the 2000 price, ￥200.00.
        assertEquals("10%(￥200.00)", text(reserve, R.id.et_bond));
        clickDialog(app.getString(R.string.order_reserve_alter_bond_dialog_ok));
        ((EditTextMultiLine) reserve.findViewById(R.id.et_memo)).getContentEditText().setText("请提前半小时到");
        reserve.findViewById(R.id.btn_submit).performClick();
        assertToast(app.getString(R.string.order_toast_create_ok));

        Map<String, Object> order = server.bookings().placedBy(buyer.id).get(0);
        // %tF gives the date as year-month-day, which is matched against the first ten characters
        // of subscribe.
        String date = String.format("%tF", day);
        assertEquals(date, ((String) order.get("subscribe")).substring(0, 10));
        assertEquals("3", order.get("subscribeType"));
        assertEquals("0.1", order.get("bondRatio"));
        assertEquals("请提前半小时到", order.get("memo"));
        // 600 is 30% of 2000, per the package's ratio, and the bond is 10% of 2000. 2000 − 600 =
        // 1400 is left to pay.
        assertEquals("600 200.00 1400", order.get("payablePrice") + " " + order.get("bondPrice") + " " + order.get("retainagePrice"));
        // A successful submit opens the reserved order, which loads its number, slot, memo and
        // bond.
        Activity reserved = start(assertStarted(OrderReserveShowActivity.class, next()));
        assertShows((String) order.get("orderNo"), reserved, R.id.ltv_order_no);
        assertEquals("婚礼主持", text(reserved, R.id.assemble_title_view));
        assertShows(date + " 晚上", reserved, R.id.ltv_subscribe);
        assertShows("请提前半小时到", reserved, R.id.ltv_memo);
        assertShows("¥200.00", reserved, R.id.ltv_bond);
    }

    @Test
    public void payAnOrderStaysUnpaidByAlipayOrWeChatUntilATestPaysIt() {
        long id = book(providerWithPackage(), "0.1");
        String orderNo = (String) server.bookings().find(id).get("orderNo");
        // Only the id is set, and the screen loads the rest of the order from the server.
        OrderBean reserved = new OrderBean();
        reserved.setId(id);
        Activity shown = start(new Intent(app, OrderReserveShowActivity.class).putExtra("orderBean", reserved));
        assertShows("婚礼主持", shown, R.id.assemble_title_view);
        shown.findViewById(R.id.button_pay).performClick();
        Activity payment = start(assertStarted(OrderReservePaymentActivity.class, next()));
        // The payable is the 600 of the 2000 package.
        assertShows("¥600", payment, R.id.text_payable);

        // Alipay is the default. With PayTask not set to paid, the attempt fails and the order
        // stays 0/0.
        payment.findViewById(R.id.button_pay).performClick();
        assertToast(app.getString(R.string.wallet_credit_alipay_fail));
        assertEquals("0/0", state(id));

        // A WeChat package is registered in the package manager so that the app will offer WeChat.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 0x22000001;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The requests sent so far are counted first, so the wait below sees only this payment's
        // request.
        int sent = WXAPIFactory.sentRequests().size();
        payment.findViewById(R.id.wxpay_radio).performClick();
        payment.findViewById(R.id.button_pay).performClick();
        idleUntil(() -> WXAPIFactory.sentRequests().size() != sent);
        // The prepay id is the order number with -1 appended.
        assertEquals(orderNo + "-1", ((PayReq) WXAPIFactory.sentRequests().get(sent)).prepayId);
        idle();
        // Sending a WeChat request alone does not pay the order.
        assertEquals("0/0", state(id));

        payment.findViewById(R.id.alipay_radio).performClick();
        // With PayTask paid, the Alipay attempt succeeds. The result screen shows success and the
        // order number, the order moves to 1/0, and the provider gets one notice.
        PayTask.setPaid(true);
        payment.findViewById(R.id.button_pay).performClick();
        Activity result = start(assertStarted(OrderPaymentResultActivity.class, next()));
        assertEquals(app.getString(R.string.payment_success), text(result, R.id.status_text));
        assertShows(orderNo, result, R.id.order_number);
        assertEquals("1/0", state(id));
        assertEquals(1, server.bookings().notices(seller.id).size());
    }

    @Test
    public void providerRefusesOneOrderAndAcceptsAnotherFromHisListAndTheCustomersListShowsIt() {
        long assemble = providerWithPackage();
        // Two orders with no bond, each with its payable paid, both wait for the provider.
        long refused = book(assemble, "0");
        pay(refused, 1, "600");
        long accepted = book(assemble, "0");
        pay(accepted, 1, "600");
        logOnAs(SELLER, "secret2");
        Activity list = selfCentre(R.id.item_order, OrderListActivity.class);
        // The list runs newest first, so row 0 is accepted and row 1 is refused.
        rows(list, "婚礼主持 待接单", "婚礼主持 待接单");

        rowViews(list).get(1).findViewById(R.id.order_action_text).performClick();
        Activity judge = start(assertStarted(OrderJudgeActivity.class, next()));
        assertShows((String) server.bookings().find(refused).get("orderNo"), judge, R.id.order_no_tv);
        judge.findViewById(R.id.comment_bt).performClick();
        clickDialog(app.getString(R.string.confirm));
        // Confirming with no reason only shows a toast. The dialog stays up so a reason can be
        // typed.
        assertToast(app.getString(R.string.order_reject_error_reason));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("当天已有安排");
        clickDialog(app.getString(R.string.confirm));
        assertToast(app.getString(R.string.order_rejected));
        // A refusal moves the order to 8/2 and its row to 已拒绝.
        assertEquals("8/2", state(refused));
        rows(list, "婚礼主持 待接单", "婚礼主持 已拒绝");

        rowViews(list).get(0).findViewById(R.id.order_action_text).performClick();
        judge = start(assertStarted(OrderJudgeActivity.class, next()));
        // With no bond, the judge screen offers a plain accept. Accepting opens the order's detail
        // and moves the order straight to 2/1.
        assertShows(app.getString(R.string.order_accept), judge, R.id.pay_bt);
        judge.findViewById(R.id.pay_bt).performClick();
        clickDialog(app.getString(R.string.pay_now));
        assertEquals(accepted, assertStarted(OrderDetailInfoAcitvity.class, next()).getLongExtra("orderId", -1));
        assertEquals("2/1", state(accepted));

        logOnAs(BUYER, "secret1");
        list = selfCentre(R.id.item_order, OrderListActivity.class);
        list.findViewById(R.id.tab_all).performClick();
        // On the customer's full list, the accepted order waits for the rest and the refused one
        // stays refused. The refused order's detail shows order_piece_payed_refuse_text in
        // payablePriceLabel.
        rows(list, "婚礼主持 待付尾款", "婚礼主持 已拒绝");
        Activity detail = start(new Intent(app, OrderDetailInfoAcitvity.class).putExtra("orderId", refused));
        assertShows(app.getString(R.string.order_piece_payed_refuse_text), detail, R.id.payablePriceLabel);
    }

    @Test
    public void providerPaysTheBondThenTheCustomerPaysTheRestFromHisListAndFinishes() {
        // This order carries a 10% bond, so accepting it needs the provider to pay 200.
        long id = book(providerWithPackage(), "0.1");
        pay(id, 1, "600");
        logOnAs(SELLER, "secret2");
        // Opens the judge screen through the intent its notification would carry.
        Activity judge = start(OrderJudgeActivity.createNotificationIntent(id));
        assertShows("¥200.00", judge, R.id.assemble_bond_fr);
        judge.findViewById(R.id.pay_bt).performClick();
        clickDialog(app.getString(R.string.pay_now));
        // Accepting with a bond first shows a toast that a deposit is needed and opens the deposit
        // screen. The order stays 1/1 until the deposit is paid.
        assertToast(app.getString(R.string.order_accept_need_deposit));
        Activity deposit = start(assertStarted(OrderDepositCashActivity.class, next()));
        assertShows("¥200.00", deposit, R.id.order_deposit_channel_price_layout);
        assertEquals("1/1", state(id));
        // PayTask stays paid from here on, so the customer's remaining payment below also goes
        // through.
        PayTask.setPaid(true);
        deposit.findViewById(R.id.pay_deposit_cash_button).performClick();
        assertStarted(OrderPaymentResultActivity.class, next());
        // The paid deposit moves the order to 2/1.
        assertEquals("2/1", state(id));

        logOnAs(BUYER, "secret1");
        Activity list = selfCentre(R.id.item_order, OrderListActivity.class);
        list.findViewById(R.id.tab_all).performClick();
        rows(list, "婚礼主持 待付尾款");
        View row = rowViews(list).get(0);
        // The row's end-count slot offers the balance payment and opens the remaining-payment
        // screen.
        assertEquals(app.getString(R.string.remain_date_balance), text(row, R.id.order_end_count));
        row.findViewById(R.id.order_end_count).performClick();
        Activity remaining = start(assertStarted(OrderRemainingPaymentAcitvity.class, next()));
        // 1400 is 2000 minus the 600 already paid, shown with a thousands separator.
        assertShows("¥1,400.00", remaining, R.id.tv_remainder_payment_price);
        remaining.findViewById(R.id.bt_order_submit).performClick();
        Activity finished = start(assertStarted(OrderPaymentResultActivity.class, next()));
        assertEquals(app.getString(R.string.payment_finish), text(finished, R.id.status_text));
        // The remaining payment moves the order to 3/1, and the provider's wallet holds 1400, all
        // of it blocked.
        assertEquals("3/1", state(id));
        // This account map is read again after the finish, so the second check sees the server's
        // later changes to the same map.
        Map<String, Object> account = server.wallets().account(seller.id);
        assertEquals("1400 1400", account.get("amountTotal") + " " + account.get("amountBlocked"));

        // the result screen finishes the order, then opens its evaluation
        finished.findViewById(R.id.bt_order_finish).performClick();
        clickDialog(app.getString(R.string.confirm));
        assertShows(app.getString(R.string.order_reserve_pay_evaluation_text), finished, R.id.bt_order_finish);
        // Finishing moves the order to 4/1 and turns the result button into evaluation.
        assertEquals("4/1", state(id));
        // The total grows from 1400 to 1600.00, 200 more, and nothing stays blocked.
        assertEquals("1600.00 0", account.get("amountTotal") + " " + account.get("amountBlocked"));
        finished.findViewById(R.id.bt_order_finish).performClick();
        assertStarted(EvaluateWriteActivity.class, next());
    }

    @Test
    public void customerCancelsThenDeletesAnOrderFromHisListAndTheProviderStillListsIt() {
        long assemble = providerWithPackage();
        // paid waits for the provider, while open is unpaid and newer, so it comes first.
        long paid = book(assemble, "0");
        pay(paid, 1, "600");
        long open = book(assemble, "0");
        Activity list = selfCentre(R.id.item_order, OrderListActivity.class);
        // The default tab shows neither order; rows() with nothing expected waits for the load to
        // finish.
        rows(list);
        list.findViewById(R.id.tab_all).performClick();
        // The header's left_text then shows the order_tab_one string.
        assertEquals(app.getString(R.string.order_tab_one), text(list, R.id.left_text));
        rows(list, "婚礼主持 待付预付款", "婚礼主持 待接单");

        // Confirming the cancel on the unpaid order moves it to 7/0.
        rowViews(list).get(0).findViewById(R.id.order_action_text).performClick();
        clickDialog(app.getString(R.string.confirm));
        assertToast(app.getString(R.string.cancel_order_successed));
        assertEquals("7/0", state(open));
        rows(list, "婚礼主持 已取消", "婚礼主持 待接单");
        // A cancelled row's action turns into delete, and deleting removes the row only from the
        // customer's list.
        assertEquals(app.getString(R.string.order_handling_sub_), text(rowViews(list).get(0), R.id.order_action_text));
        rowViews(list).get(0).findViewById(R.id.order_action_text).performClick();
        clickDialog(app.getString(R.string.confirm));
        assertToast(app.getString(R.string.delete_order_successed));
        rows(list, "婚礼主持 待接单");

        logOnAs(SELLER, "secret2");
        // The provider's list still has both rows, with the cancelled one first.
        rows(selfCentre(R.id.item_order, OrderListActivity.class), "婚礼主持 已取消", "婚礼主持 待接单");
    }

    @Test
    public void orderDetailPaysChatsCallsFinishesAndEvaluates() {
        long assemble = providerWithPackage();
        // One order is unpaid, and one is paid in full but not finished.
        long unpaid = book(assemble, "0");
        long paid = paidOrder(assemble, false);
        Activity detail = start(new Intent(app, OrderDetailInfoAcitvity.class).putExtra("orderId", unpaid));
        // For the unpaid order, the primary button offers payment and opens the payment screen.
        assertShows(app.getString(R.string.order_reserve_pay_payment_text), detail, R.id.primaryButton);
        detail.findViewById(R.id.primaryButton).performClick();
        assertStarted(OrderReservePaymentActivity.class, next());

        detail = start(new Intent(app, OrderDetailInfoAcitvity.class).putExtra("orderId", paid));
        assertShows(app.getString(R.string.order_detail_info_boot_finish_remaining), detail, R.id.preRemainPriceLabel);
        // the chat server connection that the app's services open after the logon
        logChatIn(BUYER, "secret1");
        // Chat opens with the provider's phone as the chat user id.
        detail.findViewById(R.id.rl_chat).performClick();
        assertEquals(SELLER, assertStarted(ChatActivity.class, next()).getStringExtra("userId"));
        detail.findViewById(R.id.rl_contact_phone).performClick();
        // After confirming, the call goes to the provider's phone with ACTION_CALL.
        clickDialog(app.getString(R.string.confirm));
        Intent call = next();
        assertEquals(Intent.ACTION_CALL + " " + SELLER, call.getAction() + " " + call.getDataString());

        // A fully paid order shows the finish button. Finishing moves it to 4/1, and on reopening,
        // the primary button offers evaluation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.finishButton).getVisibility());
        detail.findViewById(R.id.finishButton).performClick();
        clickDialog(app.getString(R.string.confirm));
        assertToast(app.getString(R.string.operating_success));
        assertEquals("4/1", state(paid));
        detail = start(new Intent(app, OrderDetailInfoAcitvity.class).putExtra("orderId", paid));
        assertShows(app.getString(R.string.order_reserve_pay_evaluation_text), detail, R.id.primaryButton);
        detail.findViewById(R.id.primaryButton).performClick();
        assertStarted(EvaluateWriteActivity.class, next());
    }

    @Test
    public void orderNoticesOpenTheJudgeTheDetailOrTheEvaluations() {
        long id = book(providerWithPackage(), "0");
        pay(id, 1, "600");
        logOnAs(SELLER, "secret2");
        // The provider's first notice, sent when the customer paid, opens the judge screen for
        // that order.
        Intent tapped = tap(server.bookings().notices(seller.id).get(0));
        assertStarted(OrderJudgeActivity.class, tapped);
        assertEquals(id, tapped.getLongExtra("orderId", -1));

        // Accepting through the API sends the customer a notice that opens the order detail.
        call("/xzbOrder/acceptV2/" + id + "/1/0", null, Object.class);
        logOnAs(BUYER, "secret1");
        tapped = tap(server.bookings().notices(buyer.id).get(0));
        assertStarted(OrderDetailInfoAcitvity.class, tapped);
        assertEquals(id, tapped.getLongExtra("orderId", -1));

        pay(id, 3, "1400");
        call("/xzbOrder/finish/" + id, null, Object.class);
        evaluate(id, "5.0", "很专业");
        logOnAs(SELLER, "secret2");
        List<Map<String, Object>> notices = server.bookings().notices(seller.id);
        // After the rest is paid and the order is finished and evaluated, the provider's latest
        // notice opens his evaluation list.
        tapped = tap(notices.get(notices.size() - 1));
        assertStarted(EvaluateListActivity.class, tapped);
        assertEquals(seller.id, tapped.getLongExtra("userId", -1));
    }

    @Test
    public void aTeamsTransactionRecordsFollowTheOrdersOfItsMembers() {
        long id = book(providerWithPackage(), "0");
        pay(id, 1, "600");
        logOnAs(SELLER, "secret2");
        // A team of the provider. The records screen gets the team id and the member names for its
        // filter.
        long team = (Long) server.teams().create(seller.id, "小李婚庆", "北京").get("id");
        // as the team page's menu opens it for its manager
        Activity records = start(new Intent(app, TeamTransactionRecordsActivity.class).putExtra("teamId", team)
                .putExtra("teamMember", new String[] {"全部成员", "小李"}));
        ListView list = (ListView) records.findViewById(R.id.common_refresh_list_view);
        // Waits for at least two adapter entries before reading row 0.
        idleUntil(() -> list.getAdapter().getCount() >= 2);
        View row = row(list, 0);
        // Row 0 shows the package title, its 2000 price, the 600 paid and the customer's nickname.
        assertEquals("婚礼主持 2,000元 600元 小王", text(row, R.id.team_order_cell_title_text_view) + " "
                + text(row, R.id.team_order_release_name_view) + " " + text(row, R.id.team_order_pay_amount_view) + " "
                + text(row, R.id.team_order_nickname_view));
    }

    /** Delivers the notice as the server pushes it (an Easemob CMD "order" message), lets the service that the
     * app starts for it run, and taps its notification; the intent that the tap starts. */
    private Intent tap(Map<String, Object> notice) {
        // The notice is rebuilt as a received CMD message whose action is order.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        message.addBody(new CmdMessageBody("order"));
        // String attributes are copied as strings and numbers as int; other values are left out.
        for (Map.Entry<String, Object> attribute : notice.entrySet()) {
            if (attribute.getValue() instanceof String) {
                message.setAttribute(attribute.getKey(), (String) attribute.getValue());
            } else if (attribute.getValue() instanceof Number) {
                message.setAttribute(attribute.getKey(), ((Number) attribute.getValue()).intValue());
            }
        }
        // Delivering the message must start OrderService, and the started intent is checked to be
        // that service.
        EMChatManager.getInstance().deliverIncomingMessage(message);
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(OrderService.class.getName(), service.getComponent().getClassName());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = ((Number) notice.get("id")).intValue();
        // Notifications are cleared first, so the wait below sees only the one this run posts.
        notifications.cancelAll();
        // The service is built and run by hand with the captured intent.
        Robolectric.buildService(OrderService.class, service).create().startCommand(0, 1);
        // The notification is looked up by the notice's id.
        idleUntil(() -> shadowOf(notifications).getNotification(id) != null);
        Notification notification = shadowOf(notifications).getNotification(id);
        assertEquals(notice.get("title"), shadowOf(notification).getContentTitle().toString());
        // Returns the intent saved in the notification's content PendingIntent, which is what a
        // tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
