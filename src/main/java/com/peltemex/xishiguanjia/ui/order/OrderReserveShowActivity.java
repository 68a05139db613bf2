/*
 * Shows a reserved order's details and progress. From here the user can go to payment, the service
 * or demand page, the provider's profile or chat, or open a phone-number dialog. startWithAssemble
 * packs the order with an assemble, and startWithReserve packs it with an OrderReserveBean and an
 * isDemand flag. initData fills the service card from whichever bean fits, loads a snapshot when
 * neither was passed, and always starts LoadOrderV2Task. fillOrderDetails writes the order fields,
 * rebuilds the StepsView and marks which amounts are paid. The pay button hands the order and
 * assemble to OrderReservePaymentActivity and closes this screen.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.OrderReserveBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.stepview.StepsView;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class OrderReserveShowActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    private CommonTitleBarView titleBar;

    /**
     * Set from intent extras in initData. initData reads orderBean's id without a null check, so
     * every launch must supply it.
     */
    OrderBean orderBean = null;
    AssembleBean assembleBean = null;
    private OrderReserveBean reserveBean = null;
    /**
     * True selects demand mode. In demand mode the card is filled from reserveBean, tapping the
     * card opens the demand, and the pay button no longer requires assembleBean.
     */
    private boolean isDemand = false;

    StepsView stepsView;

    private RelativeLayout profileLayout, assembleLayout, chatLayout, phoneLayout;
    TextView nickNameView, contactTitleView;
    private TextView titleText, priceView, ratioView;
    private MyRoundButton payButton;
    private RoundImageView avatarView;

    TextLabelView orderNoLabel;
    TextLabelView createTimeLabel;
    TextLabelView subscribeLabel;
    TextLabelView addressLabel;
    TextLabelView memoLabel;
    TextLabelView contactLabel;
    TextLabelView payablePriceLabel;
    TextLabelView bondLabel;
    TextLabelView retainageLabel;

    /**
     * Each task is created in initData only when its current reference passes isNullOrCancelled.
     */
    private LoadOrderV2Task detailLoadTask;
    private LoadAssembleSnapshotTask reserveLoadTask;

    /** 填充订单详情与进度 */
    void fillOrderDetails() {
        // Does nothing without an order. Blank text becomes a single space in the labels, or an
        // empty string in nickNameView, and a null create time shows a space. Payable, retainage
        // and bond prices use BigDecimal.toString, and status and isAgree are unboxed, so all of
        // these must be non-null.
        if (orderBean != null) {
            nickNameView.setText(StringUtils.isBlank(orderBean.assembleNickName) ? ""
                    : orderBean.assembleNickName);
            orderNoLabel.setTextContent(orderBean.getOrderNo());
            createTimeLabel.setTextContent(orderBean.getCreateTime() != null
                    ? DateUtils2.formatShortDateTime(orderBean.getCreateTime().getTime()) : " ");
            String subscribe = DateUtils2.formatDefaultDate(orderBean.getSubscribe());
            subscribeLabel.setTextContent(subscribe + " " + orderBean.getSubscribeTypeText());
            addressLabel.setTextContent(StringUtils.isBlank(orderBean.getAddress()) ? " "
                    : orderBean.getAddress());
            memoLabel.setTextContent(StringUtils.isBlank(orderBean.getMemo()) ? " "
                    : orderBean.getMemo());
            contactTitleView.setText("联系商家");
            contactLabel.setTextContent(StringUtils.isBlank(orderBean.assembleNickName) ? " "
                    : orderBean.assembleNickName);
            payablePriceLabel.setTextContent(getString(R.string.assemble_price, orderBean.getPayablePrice().toString()));
            retainageLabel.setTextContent(getString(R.string.assemble_price, orderBean.getRetainagePrice().toString()));
            bondLabel.setTextContent(getString(R.string.assemble_price, orderBean.getBondPrice().toString()));
            // [0]: 步骤文字数组资源, [1]: 当前完成的步骤
            Integer[] stepInfo = CommonUtils.getOrderStatusIcon(orderBean.getOrderStatus().intValue(),
                    orderBean.getIsAgree().intValue(), orderBean.getReference1());
            String[] stepLabels = getResources().getStringArray(stepInfo[0]);
            // Resetting when labels already exist lets a second fill rebuild the steps instead of
            // adding to the old ones.
            if (stepsView.getLabels() != null) {
                stepsView.reset();
            }
            stepsView.setLabels(stepLabels).setCurrentStep(stepInfo[1]).setLabelColor(getResources().getColor(R.color.step_label_color))
                    .setProgressColor(getResources().getColor(R.color.step_bar_color)).setBarColor(getResources().getColor(R.color.step_bar_color)).build();
            // Paid marks depend on status. Status 1 marks the payable amount, and 2 also marks the
            // bond. Statuses 3, 4 and 5 reach the final else and mark all three amounts. Status 8
            // with isAgree 2 marks the payable amount as returned, and any other status marks
            // nothing. For example, status 4 fails the tests for 1 and 2 and the not-3/4/5 test,
            // so it reaches the else.
            if (orderBean.getOrderStatus().intValue() == 1) {
                payablePriceLabel.setTextStatus(getString(R.string.status_payable_paid));
            } else if (orderBean.getOrderStatus().intValue() == 2) {
                payablePriceLabel.setTextStatus(getString(R.string.status_payable_paid));
                bondLabel.setTextStatus(getString(R.string.status_bond_paid));
            } else if (orderBean.getOrderStatus().intValue() != 3 && orderBean.getOrderStatus().intValue() != 4
                    && orderBean.getOrderStatus().intValue() != 5) {
                if (orderBean.getOrderStatus().intValue() == 8 && orderBean.getIsAgree().intValue() == 2) {
                    payablePriceLabel.setTextStatus(getString(R.string.status_payable_returned));
                }
            } else {
                payablePriceLabel.setTextStatus(getString(R.string.status_payable_paid));
                bondLabel.setTextStatus(getString(R.string.status_bond_paid));
                retainageLabel.setTextStatus(getString(R.string.status_retainage_paid));
            }
        }
    }

    /**
     * isDemand is not put here, so initData reads false and fills the card from assembleBean.
     */
    public static void startWithAssemble(Activity mActivity, OrderBean orderBean, AssembleBean assembleBean) {
        Intent intent = new Intent(mActivity, OrderReserveShowActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("assembleBean", assembleBean);
        mActivity.startActivity(intent);
    }

    /**
     * No assembleBean extra is passed. With isDemand true the card comes from reserveBean. With
     * isDemand false, fillAssembleInfo finds no assemble and leaves the card as laid out, and the
     * pay button returns without acting.
     */
    public static void startWithReserve(Activity mActivity, OrderBean orderBean, OrderReserveBean reserveBean, boolean isDemand) {
        Intent intent = new Intent(mActivity, OrderReserveShowActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("orderReserveBean", reserveBean);
        intent.putExtra("isDemand", isDemand);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_reserve_details;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.reserve_show_title_bar);
        titleBar.setMiddleText(R.string.payment);

        stepsView = (StepsView) findViewById(R.id.step_view);

        // These four layouts are the tap targets that onClick dispatches by view id.
        profileLayout = (RelativeLayout) findViewById(R.id.rl_profile);
        assembleLayout = (RelativeLayout) findViewById(R.id.rl_assemble_info);
        nickNameView = (TextView) findViewById(R.id.text_assembler_name);
        avatarView = (RoundImageView) findViewById(R.id.head_image);
        priceView = (TextView) findViewById(R.id.assemble_price_view);
        titleText = (TextView) findViewById(R.id.assemble_title_view);

        orderNoLabel = (TextLabelView) findViewById(R.id.ltv_order_no);
        createTimeLabel = (TextLabelView) findViewById(R.id.ltv_create_time);
        subscribeLabel = (TextLabelView) findViewById(R.id.ltv_subscribe);
        addressLabel = (TextLabelView) findViewById(R.id.ltv_address);
        memoLabel = (TextLabelView) findViewById(R.id.ltv_memo);
        contactLabel = (TextLabelView) findViewById(R.id.ltv_contact);
        contactTitleView = (TextView) findViewById(R.id.text_contact_title);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        bondLabel = (TextLabelView) findViewById(R.id.ltv_bond);
        findViewById(R.id.layout_bond);
        payablePriceLabel = (TextLabelView) findViewById(R.id.ltv_amount_payable);
        findViewById(R.id.layout_amount_payable);
        retainageLabel = (TextLabelView) findViewById(R.id.ltv_retainage);
        findViewById(R.id.layout_retainage);

        payButton = (MyRoundButton) findViewById(R.id.button_pay);

        ratioView = (TextView) findViewById(R.id.text_details_subtitle2);
    }

    @Override
    protected final void bindListeners() {
        payButton.setOnClickListener(this);
        assembleLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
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
        obj = intent.getSerializableExtra("orderReserveBean");
        if (obj != null) {
            reserveBean = (OrderReserveBean) obj;
        }
        isDemand = intent.getBooleanExtra("isDemand", false);

        //填充服务信息
        if (assembleBean == null && reserveBean == null) {
            if (CommonUtils.isNullOrCancelled(reserveLoadTask)) {
                reserveLoadTask = new LoadAssembleSnapshotTask(this);
                // The snapshot is looked up by the order id.
                reserveLoadTask.execute(new Long[]{orderBean.getId()});
            }
        } else if (!isDemand) {
            fillAssembleInfo();
        } else {
            // Demand mode with no reserveBean leaves the card untouched, since assembleBean was
            // what skipped the first branch.
            if (reserveBean != null) {
                titleText.setText(getString(R.string.assemble_desc, reserveBean.getProfession()));
                priceView.setText(getString(R.string.assemble_price, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatInteger(reserveBean.getPrice())));
                avatarView.setImageResource(R.drawable.bg_new_assemble_default);

                // The commission text is built the same way as for an assemble: the commission
                // template, the price and the ratio go into formatCommissionRaw.
                String commission = CommonUtils.formatCommissionRaw(getString(R.string.commission),
                        reserveBean.getPrice(), reserveBean.getRatio());
                ratioView.setText(commission);
            }
        }

        // The order details are requested every time, whichever card branch ran above.
        if (CommonUtils.isNullOrCancelled(detailLoadTask)) {
            detailLoadTask = new LoadOrderV2Task(this);
            detailLoadTask.execute(new Long[]{orderBean.getId()});
        }
    }

    /**
     * Shows the assemble's title (a space when blank), formatted price, first image and
     * commission. Without an assemble it does nothing.
     */
    final void fillAssembleInfo() {
        if (assembleBean != null) {
            titleText.setText(StringUtils.isBlank(assembleBean.getTitle()) ? " " : assembleBean.getTitle());
            priceView.setText(getString(R.string.assemble_price,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatInteger(assembleBean.getPrice())));
            List<XzbFile> assembleFiles = assembleBean.getXzbFiles();
            String imageUrl = null;
            // Only the first XzbFile is used. Its imgbig may hold several comma-separated URLs,
            // and only the first is loaded, so "a.jpg,b.jpg" shows a.jpg. No file or a null imgbig
            // falls back to the default drawable.
            if (assembleFiles != null && assembleFiles.size() > 0) {
                imageUrl = assembleBean.getXzbFiles().get(0).getImgbig();
            }
            if (imageUrl == null) {
                avatarView.setImageResource(R.drawable.bg_new_assemble_default);
            } else {
                String[] images = imageUrl.split(",");
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(this, avatarView, images[0]);
            }

            String commission = CommonUtils.formatCommissionRaw(getString(R.string.commission),
                    assembleBean.getPrice(), assembleBean.getRatio());
            ratioView.setText(commission);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay:
                // Outside demand mode an assemble is required. In demand mode assembleBean may be
                // null, and the payment screen then drops its title prefix. This screen finishes
                // after launching payment.
                if (orderBean == null || (!isDemand && assembleBean == null))
                    return;
                OrderReservePaymentActivity.start5(this, orderBean, assembleBean);
                finishActivity();
                break;
            case R.id.rl_assemble_info:
                if (orderBean == null)
                    return;
                // Demand mode reads reserveBean's demand id, so reserveBean must be present
                // whenever isDemand is true. Otherwise the assemble snapshot is opened by order
                // id.
                if (isDemand) {
                    BrowserDemandActivity.openDemandFromPay(this, reserveBean.getDemandId(), true);
                } else {
                    AssembleDetailActivity.startSnapshot(this, orderBean.getId());
                }
                break;
            case R.id.rl_profile:
                if (orderBean == null)
                    return;
                startActivity(PersonalInfomationActivity.createUserIdIntent(orderBean.assembleUserId));
                break;
            case R.id.rl_chat:
                if (orderBean == null)
                    return;

                // The guards run in this order. A blank nickname or an empty assembleName stops
                // silently, and a logged-out user is sent to the logon screen. A disconnected chat
                // client shows a toast and posts ChatStatusEvent(3) on RxBus before stopping.
                if (StringUtils.isBlank(orderBean.assembleNickName)) {
                    return;
                }
                if (!BaseApplication.isLoggedIn()) {
                    LogonActivity.start3(this);
                    return;
                }

                if (TextUtils.isEmpty(orderBean.assembleName))
                    return;

                if (!EMChatManager.getInstance().isConnected()) {
                    FileCache.showShortToast(getApplicationContext(), R.string.fail_to_connect_chat_server);
                    RxBus.getDefault().post(new ChatStatusEvent(3));
                    return;
                }

                // Chat opens with chatType 1, the provider's assembleName as the user id, and the
                // nickname for display.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", orderBean.assembleName);
                intent.putExtra("nickname", orderBean.assembleNickName);
                startActivity(intent);
                break;
            case R.id.rl_phone:
                if (orderBean == null)
                    return;

                String phone = orderBean.assembleCellphone;
                // The number is validated before the login check, so even a logged-out user sees
                // phone_number_error for a bad number.
                if (StringUtils.isBlank(phone) || !com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(phone)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.phone_number_error);
                    return;
                }
                if (!BaseApplication.isLoggedIn()) {
                    LogonActivity.start3(this);
                    return;
                }
                // A blank nickname becomes an empty string in the copy_phone_number message. The
                // number itself is handed to CopyOkListener along with this activity, and the
                // dialog is tagged with ConfirmDialog's class name.
                String nickname = StringUtils.isBlank(orderBean.assembleNickName) ? "" : orderBean.assembleNickName;
                String msg = this.getString(R.string.copy_phone_number, nickname);
                ConfirmDialog dialog = new ConfirmDialog(msg, new CopyOkListener(this, phone));
                dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName());
                break;
        }
    }

    /**
     * The title bar's left button closes this screen, and onRightClick does nothing.
     */
    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
