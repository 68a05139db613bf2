/*
 * Pays the remaining balance of an order. launch passes an OrderBean and an AssembleBean as
 * serializable extras. initData reads both, reloads the assemble by order id when its title is
 * blank, and starts OrderLoadTask for the order. Submit checks that a pay type is chosen and that
 * the remaining price is positive, then runs PayRequestTask with 2 for balance or 3 for WeChat;
 * the WeChat path first creates wxApi, which sendWechatPayRequest later uses. WeChat results
 * arrive as RxBus PayResultEvents, registered in onResume and unregistered in onDestroy, and
 * success opens the result screen in finish mode.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.pay.WeChatPayReqBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.event.PayResultEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PayRadioGroup;
import com.peltemex.xishiguanjia.view.PayRadioPurified;
import com.peltemex.xishiguanjia.view.PayTypeChangeListener;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class OrderRemainingPaymentAcitvity extends AbstractBaseActivity implements
        View.OnClickListener, PayTypeChangeListener, TitleBarClickListener {

    private CommonTitleBarView titleBar;
    TextLabelView subscribeLabel, priceLabel, assembleLabel;
    private PayRadioGroup payTypeGroup;
    private PayRadioPurified balancePayRadio, wechatPayRadio;
    TextView retainageText;
    private MyRoundButton submitButton;
    private AssembleTask assembleTask; // 加载拼单任务
    private OrderLoadTask orderTask; // 加载订单任务
    /**
     * Guarded like the other tasks, so a second submit while a request is live starts nothing.
     */
    private PayRequestTask payTask;
    /**
     * Read from the intent in initData, which calls order.getId() at once, so launch must be given
     * a non-null order.
     */
    OrderBean order = null;
    AssembleBean assemble = null;
    /**
     * Created only on the WeChat submit path; sendWechatPayRequest calls sendReq on it and so
     * relies on that path having run.
     */
    IWXAPI wxApi = null;

    public static void launch(Activity activity, OrderBean order, AssembleBean assemble) {
        Intent intent = new Intent(activity, OrderRemainingPaymentAcitvity.class);
        // These keys must match the getSerializableExtra calls in initData.
        intent.putExtra("orderBean", order);
        intent.putExtra("assembleBean", assemble);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_order_remaining_payment;
    }

    @Override
    protected final void initViews() {
        // 初始化控件
        titleBar = (CommonTitleBarView) findViewById(R.id.remaining_payment_title_bar);
        titleBar.setMiddleText(R.string.remaining_payment);
        submitButton = (MyRoundButton) findViewById(R.id.bt_order_submit);
        subscribeLabel = (TextLabelView) findViewById(R.id.remaining_subscribe_time);
        priceLabel = (TextLabelView) findViewById(R.id.order_price_amount);
        assembleLabel = (TextLabelView) findViewById(R.id.remaining_assemble_number);
        retainageText = (TextView) findViewById(R.id.tv_remainder_payment_price);
        payTypeGroup = (PayRadioGroup) findViewById(R.id.rg_pay_type);
        balancePayRadio = (PayRadioPurified) findViewById(R.id.rb_balance_pay);
        wechatPayRadio = (PayRadioPurified) findViewById(R.id.rb_wechat_pay);

        wechatPayRadio.setPayTitle(R.string.label_wechat_pay);
        balancePayRadio.setPayTitle(R.string.label_balance_pay);
        // Balance payment starts out checked.
        payTypeGroup.setCheckedId(R.id.rb_balance_pay);
    }

    @Override
    protected final void bindListeners() {
        // 绑定事件
        submitButton.setOnClickListener(this);
        payTypeGroup.setOnCheckedChangeListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // 填充数据
        order = (OrderBean) getIntent().getSerializableExtra("orderBean");
        assemble = (AssembleBean) getIntent().getSerializableExtra("assembleBean");
        // The assemble is reloaded only when it was passed in and its title fails isBlank. The reload
        // is keyed by the order id, not by the assemble's own id.
        if (assemble != null && StringUtils.isBlank(assemble.getTitle())) {
            if (CommonUtils.isNullOrCancelled(assembleTask)) {
                assembleTask = new AssembleTask(this);
                assembleTask.execute(order.getId());
            }
        }
        if (CommonUtils.isNullOrCancelled(orderTask)) {
            orderTask = new OrderLoadTask(this);
            // The order is reloaded by its id even though a copy came in through the intent.
            orderTask.execute(order.getId());
        }
    }

    @Override
    public final void onLeftClick() {
        finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 提交
            case R.id.bt_order_submit:
                boolean validate = true;
                // 应支付的不为0或为空
                if (payTypeGroup.getCheckedRadioButtonId() < 0) {
                    FileCache.showShortToast(getApplicationContext(), R.string.notice_pay_type_empty);
                    validate = false;
                } else {
                    // A null remaining price is rejected, and so is one of zero or less; for
                    // example, 0.00 compares equal to ZERO and gives the empty-payment toast.
                    BigDecimal retainage = order.getRetainagePrice();
                    if (retainage == null || retainage.compareTo(BigDecimal.ZERO) <= 0) {
                        FileCache.showShortToast(getApplicationContext(), R.string.notice_payment_empty);
                        validate = false;
                    }
                }
                if (validate) {
                    // 余额支付
                    if (payTypeGroup.getCheckedRadioButtonId() == R.id.rb_balance_pay) {
                        if (CommonUtils.isNullOrCancelled(payTask)) {
                            payTask = new PayRequestTask(this);
                            payTask.execute(2);
                        }
                        // 微信支付
                    } else if (payTypeGroup.getCheckedRadioButtonId() == R.id.rb_wechat_pay) {
                        // A fresh WXAPI is created and registered on every WeChat submit,
                        // replacing any earlier instance.
                        wxApi = WXAPIFactory.createWXAPI(this, null);
                        wxApi.registerApp("WECHAT_APP_ID");
                        // If checkWechatPay fails, no request task starts from this tap.
                        if (CommonUtils.checkWechatPay(this, wxApi)) {
                            if (CommonUtils.isNullOrCancelled(payTask)) {
                                payTask = new PayRequestTask(this);
                                payTask.execute(3);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPayTypeChanged(PayRadioGroup group, int checkId) {
        // Every child of the group is cast to PayRadioPurified and given the checked id so that
        // each can switch its own image.
        for (int i = 0; i < group.getChildCount(); i++) {
            ((PayRadioPurified) group.getChildAt(i)).setChangeImg(checkId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops repeated resumes from registering twice; unregistering
        // happens only in onDestroy, so events still arrive while the screen is paused.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        // Pending messages and callbacks on the handler are dropped so that none run after
        // destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (CommonUtils.isPending(orderTask)) {
            orderTask.cancel(true);
        }
        if (CommonUtils.isPending(assembleTask)) {
            assembleTask.cancel(true);
        }
    }

    @BusReceiver
    public void onEventMainThread(final PayResultEvent event) {
        DebugLog.debug("OrderRemainingPaymentActivity->收到微信支付结果");
        if (event != null) {
            // resultCode 0 means success and opens the result screen, -2 shows the cancel toast,
            // and any other code shows the failure toast.
            if (event.resultCode == 0) {
                openPaymentResult();
            } else if (event.resultCode == -2) {
                FileCache.showLongToast(getApplicationContext(), R.string.wecaht_pay_cancel);
            } else {
                FileCache.showLongToast(getApplicationContext(), R.string.wechat_pay_fail);
            }
        }
    }

    /**
     * Created when the activity is constructed, so it is never null by the time onDestroy runs.
     */
    Handler handler = new PayResultHandler(this);

    final void openPaymentResult() {
        // Success opens the result screen in finish mode, not success mode, and then closes this
        // screen.
        OrderPaymentResultActivity.launchFinish(this, order.getId());
        finishWithExitAnimation();
    }

    void updateSubscribeTitle() {
        if (order != null && StringUtils.isNotBlank(order.getSubscribeTypeText())) {
            String subscribe = DateUtils2.formatDefaultDate(order.getSubscribe());
            // Unlike showOrderInfo, the prefix here depends only on assemble being non-null, and
            // the label changes only when the subscribe type text is not blank.
            String title = assemble != null ? assemble.getTitle() + "-" : "";
            subscribeLabel.setTextContent(title + subscribe + " " + order.getSubscribeTypeText());
        }
    }

    // 发起微信支付请求
    void sendWechatPayRequest(WeChatPayReqBean bean) {
        // A null bean only shows a toast built from the WeChat pay title; no request is sent.
        if (bean == null) {
            FileCache.showShortToast(getApplicationContext(),
                    getString(R.string.notice_pay_request_failure, getString(R.string.wechat_pay_title)));
        } else {
            // Each field of the server-side bean is copied one to one into PayReq before it is
            // handed to wxApi.
            PayReq req = new PayReq();
            req.appId = bean.appid;
            req.partnerId = bean.partnerid;
            req.prepayId = bean.prepayid;
            req.packageValue = bean.packageValue;
            req.nonceStr = bean.noncestr;
            req.timeStamp = bean.timestamp;
            req.sign = bean.sign;
            wxApi.sendReq(req);
        }
    }

    void startPayThread(String payInfo) {
        // The payment string is processed on a new background thread, not on the main thread.
        PayRunnable runnable = new PayRunnable(this, payInfo);
        new Thread(runnable).start();
    }

    // 显示订单信息
    void showOrderInfo() {
        if (order != null) {
            String subscribe = DateUtils2.formatDefaultDate(order.getSubscribe());
            // The title prefix is added only when the assemble's title passes isNotBlank. Otherwise the
            // label starts with the date.
            String title = assemble != null && StringUtils.isNotBlank(assemble.getTitle())
                    ? assemble.getTitle() + "-" : "";
            subscribeLabel.setTextContent(title + subscribe + " " + order.getSubscribeTypeText());
            // Both amounts are formatted to two decimals and placed into the shared price format
            // string.
            priceLabel.setTextContent(getString(R.string.price_format,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(order.getTotalPrice())));
            retainageText.setText(getString(R.string.price_format,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(order.getRetainagePrice())));
            // A blank assemble nickname is shown as a single space.
            assembleLabel.setTextContent(StringUtils.isBlank(order.assembleNickName) ? " " : order.assembleNickName);
        }
    }

    void notifyOrderChanged() {
        // Posts RefreshEvent(1) so that other subscribers can reload, then closes this screen.
        RxBus.getDefault().post(new RefreshEvent(1));
        finishWithExitAnimation();
    }
}
