/*
 * Lets the user pay for a reserved order with Alipay or WeChat Pay. start5 packs the order and an
 * optional assemble as Serializable intent extras. initData reads them back, always starts
 * LoadOrderTask, and starts LoadAssembleTask when the assemble title is blank. fillOrderInfo and
 * updateSubscribeInfo write order data into the labels. Tapping pay checks the chosen method and
 * the amount, then runs an OrderPayTask. startPayThread runs an AlipayPayRunnable2 on a new
 * thread, and sendWechatPayRequest hands a filled PayReq to the WeChat API. WeChat results arrive
 * as PayResultEvent over RxBus, which is registered in onResume and released in onDestroy.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.pay.WeChatPayReqBean;
import com.peltemex.xishiguanjia.event.PayResultEvent;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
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

public class OrderReservePaymentActivity extends AbstractBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PayTypeChangeListener, TitleBarClickListener {

    /**
     * Both beans are set only from intent extras in initData. orderBean is assumed non-null:
     * initData, onClick and onPaySuccess read its id and price without a check. A null
     * assembleBean only drops the title prefix.
     */
    OrderBean orderBean = null;
    AssembleBean assembleBean = null;

    TextLabelView dateLabel;
    TextLabelView totalPriceLabel;
    TextLabelView nickNameLabel;
    TextView payableText;

    private CommonTitleBarView titleBar;
    private PayRadioGroup payTypeGroup;
    private PayRadioPurified alipayRadio, wechatRadio;

    private MyRoundButton submitButton;

    private OrderPayTask payTask;
    private LoadAssembleTask assembleTask;
    private LoadOrderTask orderTask;

    /**
     * Created anew on every WeChat tap in onClick. sendWechatPayRequest calls it without a check,
     * so that branch must have run first.
     */
    IWXAPI wxApi = null;

    /**
     * Every message and callback queued on this handler is removed in onDestroy.
     */
    Handler handler = new PayResultHandler2(this);

    /** 刷新预约时间信息 */
    void updateSubscribeInfo() {
        // Rewrites only the date label, and only when the order has non-blank subscribe-type text.
        // Unlike fillOrderInfo, it adds the prefix whenever assembleBean exists, even with a blank
        // title. For example, title "Photo" gives "Photo-" + formatted date + " " + type text.
        if (orderBean != null && StringUtils.isNotBlank(orderBean.getSubscribeTypeText())) {
            String subscribe = DateUtils2.formatDefaultDate(orderBean.getSubscribe());
            String titlePrefix = assembleBean != null ? assembleBean.getTitle() + "-" : "";
            dateLabel.setTextContent(titlePrefix + subscribe + " " + orderBean.getSubscribeTypeText());
        }
    }

    /** 发起微信支付请求 */
    void sendWechatPayRequest(WeChatPayReqBean bean) {
        // A null bean shows the pay_info_failed toast, formatted with the WeChat title, and sends
        // no request.
        if (bean == null) {
            FileCache.showShortToast(getApplicationContext(),
                    getString(R.string.pay_info_failed, getString(R.string.wechat_pay_title)));
        } else {
            // Each server-supplied field is copied one-to-one into the SDK's PayReq. The return
            // value of sendReq is not checked here.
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

    /** 在后台线程中发起支付 */
    void startPayThread(String payInfo) {
        // AlipayPayRunnable2 receives this activity and the pay-info string. It runs on a new
        // Thread, so its work stays off the UI thread.
        AlipayPayRunnable2 payRunnable = new AlipayPayRunnable2(this, payInfo);
        new Thread(payRunnable).start();
    }

    /** 填充订单信息 */
    void fillOrderInfo() {
        // Does nothing until orderBean is set. The title prefix is added only for a non-blank
        // assemble title. Total and payable prices go through formatInteger into the order_price
        // string, and a blank nickname becomes a single space.
        if (orderBean != null) {
            String subscribe = DateUtils2.formatDefaultDate(orderBean.getSubscribe());
            String titlePrefix = assembleBean != null && StringUtils.isNotBlank(assembleBean.getTitle())
                    ? assembleBean.getTitle() + "-" : "";
            dateLabel.setTextContent(titlePrefix + subscribe + " " + orderBean.getSubscribeTypeText());
            totalPriceLabel.setTextContent(getString(R.string.order_price,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatInteger(orderBean.getTotalPrice())));
            payableText.setText(getString(R.string.order_price,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatInteger(orderBean.getPayablePrice())));
            nickNameLabel.setTextContent(StringUtils.isBlank(orderBean.assembleNickName) ? " "
                    : orderBean.assembleNickName);
        }
    }

    /**
     * initData reads these extras back under the same "orderBean" and "assembleBean" keys.
     * assembleBean may be null: OrderReserveShowActivity passes a null one in demand mode.
     */
    public static void start5(Activity mActivity, OrderBean orderBean, AssembleBean assembleBean) {
        Intent intent = new Intent(mActivity, OrderReservePaymentActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("assembleBean", assembleBean);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_reserve_payment;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setMiddleText(R.string.payment);

        submitButton = (MyRoundButton) findViewById(R.id.button_pay);
        dateLabel = (TextLabelView) findViewById(R.id.ltv_date);
        totalPriceLabel = (TextLabelView) findViewById(R.id.ltv_total_price);
        nickNameLabel = (TextLabelView) findViewById(R.id.ltv_nick_name);
        payableText = (TextView) findViewById(R.id.text_payable);

        payTypeGroup = (PayRadioGroup) findViewById(R.id.pay_type_group);
        alipayRadio = (PayRadioPurified) findViewById(R.id.alipay_radio);
        alipayRadio.setPayTitle(R.string.alipay);
        wechatRadio = (PayRadioPurified) findViewById(R.id.wxpay_radio);
        wechatRadio.setPayTitle(R.string.wechat_pay);

        // Alipay is preselected, so getCheckedRadioButtonId starts at the Alipay id rather than a
        // negative value.
        payTypeGroup.check(alipayRadio.getId());
    }

    @Override
    protected final void bindListeners() {
        submitButton.setOnClickListener(this);
        payTypeGroup.setOnCheckedChangeListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        Object obj = intent.getSerializableExtra("orderBean");
        if (obj != null) {
            orderBean = (OrderBean) obj;
        }
        obj = intent.getSerializableExtra("assembleBean");
        if (obj != null) {
            assembleBean = (AssembleBean) obj;
        }

        //设置标题信息
        if (assembleBean != null) {
            // The assemble is reloaded only when its title is blank, and the request is keyed by
            // the order id.
            if (StringUtils.isBlank(assembleBean.getTitle()) && CommonUtils.isNullOrCancelled(assembleTask)) {
                assembleTask = new LoadAssembleTask(this);
                assembleTask.execute(new Long[]{orderBean.getId()});
            }
        }

        // The order is requested by id on every initData, whatever the extras contain. A missing
        // orderBean would throw here.
        if (CommonUtils.isNullOrCancelled(orderTask)) {
            orderTask = new LoadOrderTask(this);
            orderTask.execute(new Long[]{orderBean.getId()});
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay:
                boolean isGo = true;
                // 判断支付方式
                if (payTypeGroup.getCheckedRadioButtonId() < 0) {
                    isGo = false;
                    FileCache.showShortToast(getApplicationContext(), R.string.please_select_a_payment);
                } else {
                    BigDecimal amount = orderBean.getPayablePrice();
                    if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
                        isGo = false;
                        FileCache.showShortToast(getApplicationContext(), R.string.payment_amount_error);
                    }
                }
                if (!isGo) {
                    return;
                }

                if (payTypeGroup.getCheckedRadioButtonId() == alipayRadio.getId()) {
                    // A new OrderPayTask replaces payTask only while isNullOrCancelled(payTask)
                    // holds. The Alipay branch passes 2 as its argument.
                    if (CommonUtils.isNullOrCancelled(payTask)) {
                        payTask = new OrderPayTask(this);
                        payTask.execute(new Integer[]{2});
                    }
                } else if (payTypeGroup.getCheckedRadioButtonId() == wechatRadio.getId()) {
                    // The WeChat branch passes 3, but only after checkWechatPay accepts the
                    // freshly registered wxApi. Otherwise nothing starts.
                    wxApi = WXAPIFactory.createWXAPI(this, null);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    if (CommonUtils.checkWechatPay(this, wxApi) && CommonUtils.isNullOrCancelled(payTask)) {
                        payTask = new OrderPayTask(this);
                        payTask.execute(new Integer[]{3});
                    }
                }
                break;
        }
    }

    //支付选择
    @Override
    public final void onPayTypeChanged(final PayRadioGroup group, final int id) {
        group.getCheckedRadioButtonId();
        // Every child is cast to PayRadioPurified, so the group must hold only those. Each child
        // receives the newly checked id through setChangeImg.
        for (int i = 0; i < group.getChildCount(); i++) {
            PayRadioPurified radio = (PayRadioPurified) group.getChildAt(i);
            radio.setChangeImg(id);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    /** 支付成功 */
    final void onPaySuccess() {
        // Opens the success result screen for this order id, then closes the payment screen.
        OrderPaymentResultActivity.launchSuccess(this, orderBean.getId());
        finishActivity();
    }

    /** 微信支付回调 */
    @BusReceiver
    public void onEventMainThread(PayResultEvent event) {
        DebugLog.debug("OrderReservePaymentActivity->收到微信支付结果");
        if (event == null) {
            return;
        }
        // resultCode 0 leads to onPaySuccess, -2 to the user-abort toast, and any other value to
        // the failure toast. A null resultCode would throw on intValue.
        if (event.resultCode.intValue() == 0) {
            onPaySuccess();
        } else if (event.resultCode.intValue() == -2) {
            FileCache.showLongToast(getApplicationContext(), R.string.wxpay_user_abort);
        } else {
            FileCache.showLongToast(getApplicationContext(), R.string.wxpay_failed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume, guarded by isRegistered, avoids double registration on each
        // return to the foreground. Unregistering happens only in onDestroy, so PayResultEvent
        // still reaches the activity while it is paused.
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

        if (handler != null) {
            // A null token matches all entries, so every queued message and callback is dropped.
            // Order and assemble loads that are still pending are cancelled as well.
            handler.removeCallbacksAndMessages(null);
        }
        if (CommonUtils.isPending(orderTask)) {
            orderTask.cancel(true);
        }
        if (CommonUtils.isPending(assembleTask)) {
            assembleTask.cancel(true);
        }
    }




}
