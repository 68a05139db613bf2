/*
 * Runs the deposit payment screen for one order. The order and the optional discount bean arrive
 * as intent extras. Background tasks re-fetch the order, and also the discount when its title is
 * blank. A button click checks that a pay method is selected and that the bond price is above
 * zero, then starts a deposit pay task for Alipay or WeChat. WeChat results come back as a
 * PayResultEvent on RxBus, which is registered from onResume until onDestroy, and onDestroy also
 * clears the handler and cancels running fetch tasks.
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
import com.peltemex.xishiguanjia.event.PayResultEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.DateUtils2;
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
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 定金支付界面.
 */
public class OrderDepositCashActivity extends AbstractBaseActivity implements View.OnClickListener, PayTypeChangeListener, TitleBarClickListener {
    /**
     * -------------------------------------UI相关----------------------------------
     */
    /**
     * 标题栏
     */
    private CommonTitleBarView titleBar;
    /** 服务产品 */
    TextLabelView subscribeLabel;
    /** 结算金额 */
    TextLabelView totalPriceLabel;
    /** 使用优惠 */
    TextLabelView assembleLabel;
    /** 支付方式 */
    private PayRadioGroup payGroup;
    /** 支付宝支付 */
    private PayRadioPurified alipayRadio;
    /** 微信支付 */
    private PayRadioPurified wechatRadio;
    /** 保证金支付的价格 */
    TextView bondPriceView;
    /** 继续支付的按钮 */
    private MyRoundButton payButton;
    /**
     * -------------------------------------Task部分----------------------------------
     */
    private DepositPayTask payTask;
    /**
     * Created only in initData, and only when the discount bean's title is blank.
     */
    private AssembleSnapshotTask2 assembleTask;
    /**
     * Created in initData for every launch unless an earlier instance is still alive.
     */
    private OrderFetchTask orderTask;
    /**
     * -------------------------------------Model部分----------------------------------
     */
    OrderBean orderBean = null;
    /**
     * May be null; when present, its title prefixes the service text in the subscribe label.
     */
    AssembleBean assembleBean = null;
    /** WeChat API */
    IWXAPI wxApi = null;
    /**
     * Bound to this activity; its queued messages and callbacks are dropped in onDestroy.
     */
    Handler handler = new PayResultHandler3(this);

    // -------------------------------------方法定义----------------------------------

    /** 仅在有服务类型文字时刷新服务产品一栏 */
    void refreshSubscribeLabel() {
        // With no order or blank type text, the label keeps whatever it already shows; with no
        // discount bean the prefix is empty, so the text is just the formatted date, a space and
        // the type text.
        if (orderBean != null && StringUtils.isNotBlank(orderBean.getSubscribeTypeText())) {
            String subscribe = DateUtils2.formatDefaultDate(orderBean.getSubscribe());
            String prefix = assembleBean != null ? assembleBean.getTitle() + "-" : "";
            subscribeLabel.setTextContent(prefix + subscribe + " " + orderBean.getSubscribeTypeText());
        }
    }

    void startWeChatPay(WeChatPayReqBean bean) {
        // A null bean sends nothing to WeChat and shows a load-failure toast built from the WeChat
        // order string.
        if (bean == null) {
            FileCache.showShortToast(getApplicationContext(),
                    getString(R.string.get_data_fail_format, getString(R.string.wechat_pay_order)));
        } else {
            // Each field of the prepared request is copied one to one into the SDK's PayReq.
            PayReq req = new PayReq();
            req.appId = bean.appid;
            req.partnerId = bean.partnerid;
            req.prepayId = bean.prepayid;
            req.packageValue = bean.packageValue;
            req.nonceStr = bean.noncestr;
            req.timeStamp = bean.timestamp;
            req.sign = bean.sign;
            // Uses the wxApi instance created and registered in the WeChat branch of onClick.
            wxApi.sendReq(req);
        }
    }

    void startPayThread(String payInfo) {
        // Each call starts a new plain thread for the Alipay runnable, so the payment call does
        // not run on the caller's thread.
        AlipayPayRunnable3 runnable = new AlipayPayRunnable3(this, payInfo);
        new Thread(runnable).start();
    }

    void showOrderInfo() {
        if (orderBean != null) {
            String subscribe = DateUtils2.formatDefaultDate(orderBean.getSubscribe());
            // Unlike a null bean, a bean with a blank title also yields no prefix here.
            String prefix = assembleBean != null && StringUtils.isNotBlank(assembleBean.getTitle())
                    ? assembleBean.getTitle() + "-" : "";
            subscribeLabel.setTextContent(prefix + subscribe + " " + orderBean.getSubscribeTypeText());
            // Both prices go through the two-decimal formatter before being placed into the shared
            // price format string.
            totalPriceLabel.setTextContent(getString(R.string.price_format,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(orderBean.getTotalPrice())));
            bondPriceView.setText(getString(R.string.price_format,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(orderBean.getBondPrice())));
            // A blank nickname shows a single space instead of empty text.
            assembleLabel.setTextContent(StringUtils.isBlank(orderBean.assembleNickName) ? " "
                    : orderBean.assembleNickName);
        }
    }

    /**
     * The extra keys must match the ones initData reads back; assembleBean may be passed as null.
     */
    public static void start4(Activity context, OrderBean orderBean, AssembleBean assembleBean) {
        Intent intent = new Intent(context, OrderDepositCashActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("assembleBean", assembleBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setMiddleText(R.string.pay_deposit_title);
        payButton = (MyRoundButton) findViewById(R.id.pay_deposit_cash_button);
        subscribeLabel = (TextLabelView) findViewById(R.id.order_book_detail_label);
        totalPriceLabel = (TextLabelView) findViewById(R.id.order_book_totalprice_label);
        assembleLabel = (TextLabelView) findViewById(R.id.order_book_assemble_label);
        bondPriceView = (TextView) findViewById(R.id.order_deposit_channel_price_layout);
        payGroup = (PayRadioGroup) findViewById(R.id.order_book_pay_group);
        alipayRadio = (PayRadioPurified) findViewById(R.id.order_book_alipay_type);
        wechatRadio = (PayRadioPurified) findViewById(R.id.order_book_wechat_type);
        wechatRadio.setPayTitle(R.string.pay_type_wechat);
        alipayRadio.setPayTitle(R.string.pay_type_alipay);
        // Alipay is checked by default, so the method check in onClick passes unless the selection
        // is cleared.
        payGroup.check(R.id.order_book_alipay_type);
    }

    @Override
    protected final void bindListeners() {
        payButton.setOnClickListener(this);
        // The group reports changes through onPayTypeChanged, which redraws each option's icon.
        payGroup.setOnCheckedChangeListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // Both beans are read with the same keys that start4 writes.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        assembleBean = (AssembleBean) getIntent().getSerializableExtra("assembleBean");
        // 优惠标题为空时重新获取优惠信息
        if (assembleBean != null && StringUtils.isBlank(assembleBean.getTitle())) {
            // The null-or-cancelled guard stops a second fetch from starting while one is still
            // live.
            if (CommonUtils.isNullOrCancelled(assembleTask)) {
                assembleTask = new AssembleSnapshotTask2(this, (byte) 0);
                assembleTask.execute(new Long[]{orderBean.getId()});
            }
        }
        if (CommonUtils.isNullOrCancelled(orderTask)) {
            orderTask = new OrderFetchTask(this, (byte) 0);
            // Both fetches use the order id from the intent's order bean.
            orderTask.execute(new Long[]{orderBean.getId()});
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pay_deposit_fragment;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_deposit_cash_button: {
                boolean gogogo = true;
                // 判断是否选择支付方式
                if (payGroup.getCheckedRadioButtonId() < 0) {
                    gogogo = false;
                    FileCache.showShortToast(getApplicationContext(), R.string.order_alert_choicepay);
                }
                if (gogogo) {
                    // 判断是否有订单价格
                    if (orderBean.getBondPrice() == null || BigDecimal.ZERO.compareTo(orderBean.getBondPrice()) >= 0) {
                        gogogo = false;
                        FileCache.showShortToast(getApplicationContext(), R.string.order_alert_paytoolow);
                    }
                }
                if (gogogo) {
                    // 支付宝支付
                    if (payGroup.getCheckedRadioButtonId() == R.id.order_book_alipay_type) {
                        // 支付逻辑
                        if (CommonUtils.isNullOrCancelled(payTask)) {
                            payTask = new DepositPayTask(this, (byte) 0);
                            payTask.execute(new Integer[]{2});
                        }
                    }
                    // 微信支付
                    else if (payGroup.getCheckedRadioButtonId() == R.id.order_book_wechat_type) {
                        // 微信支付之前的检查
                        wxApi = WXAPIFactory.createWXAPI(this, null);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        // The task starts only if this check passes; otherwise nothing further
                        // happens on this click.
                        if (CommonUtils.checkWechatPay(this, wxApi)) {
                            if (CommonUtils.isNullOrCancelled(payTask)) {
                                payTask = new DepositPayTask(this, (byte) 0);
                                // The WeChat branch passes 3 to the same task type.
                                payTask.execute(new Integer[]{3});
                            }
                        }
                    }
                }
            }
                break;
        }
    }

    final void navigateToResult() {
        // Opens the success screen for this order id and then closes the deposit screen, so back
        // does not return here.
        OrderPaymentResultActivity.launchSuccess(this, orderBean.getId());
        finishActivity();
    }

    @Override
    public final void onPayTypeChanged(PayRadioGroup radioGroup, int checkedId) {
        radioGroup.getCheckedRadioButtonId();
        // 按选中项刷新每个选项的图标
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            // Every child is cast to PayRadioPurified, so the group must hold only that view type.
            PayRadioPurified radioPurified = (PayRadioPurified) radioGroup.getChildAt(index);
            // Each option receives the newly checked id and updates its own icon from it.
            radioPurified.setChangeImg(checkedId);
        }
    }

    @BusReceiver
    public void onEventMainThread(PayResultEvent e) {
        DebugLog.debug("OrderDepositCashActivity->收到微信支付结果");
        // A null event is ignored; result code 0 goes to the success screen, -2 shows the cancel
        // toast, and any other code shows the error toast.
        if (e != null) {
            if (e.resultCode.intValue() == 0) {
                navigateToResult();
            } else if (e.resultCode.intValue() == -2) {
                FileCache.showLongToast(getApplicationContext(), R.string.wechat_pay_cancel);
            } else {
                FileCache.showLongToast(getApplicationContext(), R.string.wechat_pay_error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check keeps repeated resumes from registering twice; unregistering happens only in
        // onDestroy, so events still arrive while the screen is paused.
        if (!com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)) {
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)) {
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // A null token removes every pending callback and message for this handler.
            handler.removeCallbacksAndMessages(null);
        }
        // 取消请求，防止内存泄漏的
        if (CommonUtils.isRunning(orderTask)) {
            orderTask.cancel(true);
        }
        if (CommonUtils.isRunning(assembleTask)) {
            assembleTask.cancel(true);
        }
    }
}
