/*
 * Shows one order's details and lets the viewer act on it, choosing buttons, prices and wording
 * from the order's status and from whether the logged-in user is the order's user. An order id
 * arrives through one of the three static starters. initData, or onNewIntent when the screen is
 * already open, reads that id and runs an OrderDetailTask and an AssembleSnapshotTask3 with it.
 * The order and assemble fields hold the loaded data; showOrderInfo and showAssembleInfo render
 * them and do nothing while they are null. Clicks go through onClick to chat, a call dialog,
 * payment or evaluation screens, or a finish or cancel confirmation, and onDestroy cancels any
 * task still pending.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.stepview.StepsView;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.Date;

import static com.peltemex.xishiguanjia.ui.BaseFragmentActivity.isCurrentUser;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 订单详情界面
 */
public class OrderDetailInfoAcitvity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    /**
     * initViews sets the default title_order_info title; showOrderInfo replaces the middle text
     * for statuses 0, 1, 2 and 3 in the branches that offer an action.
     */
    CommonTitleBarView titleBar;
    /**
     * priceLayout, priceLabel and priceText form the bottom price strip. showOrderInfo shows it
     * only in the branches where the primary button leads to a payment, and fills it with that
     * step's amount.
     */
    RelativeLayout priceLayout;
    TextView priceText;
    TextView priceLabel;
    /**
     * Container for the action buttons; showOrderInfo hides it in each branch where the viewer has
     * no button to press.
     */
    RelativeLayout buttonBar;
    MyRoundButton primaryButton;

    /**
     * Shown only for status 3, and only when isCurrentUser accepts the order's user id.
     */
    MyRoundButton finishButton;
    MyRoundButton cancelButton;
    /**
     * Visible only to the order's own logged-in user; tapping it opens the profile for
     * assembleUserId.
     */
    RelativeLayout userRow;
    private RelativeLayout assembleRow;
    TextView teamText;
    RoundImageView coverImage;
    TextView assemblePriceText;
    TextView assembleTitleText;
    TextLabelView orderNoLabel;
    TextLabelView createTimeLabel;
    TextLabelView subscribeLabel;
    TextLabelView addressLabel;
    TextLabelView memoLabel;
    TextLabelView contactLabel;
    TextView contactTitleText;
    private RelativeLayout chatRow;
    private RelativeLayout contactPhoneRow;

    TextLabelView payablePriceLabel;
    TextLabelView bondPriceLabel;
    TextLabelView retainagePriceLabel;

    StepsView stepsView;
    LinearLayout contentLayout;
    ScrollView scrollView;

    /**
     * Reused rather than restarted while isNullOrCancelled reports it as live, and cancelled in
     * onDestroy while pending. assembleTask follows the same rules and is run with the same order
     * id.
     */
    private OrderDetailTask orderTask;
    private AssembleSnapshotTask3 assembleTask;
    /**
     * onDestroy removes hideRunnable from this handler only when the handler is non-null.
     */
    Handler handler;

    /**
     * Both fields stay null until loaded, and every click path checks order before using it.
     */
    OrderBean order = null;
    AssembleBean assemble = null;
    /**
     * Read from the launching intent. A missing extra gives -1, which fails the positive-id check,
     * so the error dialog is shown and nothing is loaded.
     */
    Long orderId = null;
    Runnable hideRunnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.ac_order_detail_info3;
    }

    /**
     * The whole list bean travels as a serializable extra under "orderListBean"; initData takes
     * only its id.
     */
    public static void startWithListBean(Activity from, OrderListBean bean) {
        Intent intent = new Intent(from, OrderDetailInfoAcitvity.class);
        intent.putExtra("orderListBean", bean);
        from.startActivity(intent);
    }

    /**
     * Uses the "orderId" key that initData falls back to when no list bean is present.
     */
    public static void startWithOrderId(Activity from, Long orderId) {
        Intent intent = new Intent(from, OrderDetailInfoAcitvity.class);
        intent.putExtra("orderId", orderId);
        from.startActivity(intent);
    }

    /**
     * Built on the application context so no activity is needed. The action string makes initData
     * read orderId directly and skip the list bean lookup.
     */
    public static Intent createNotificationIntent(Long orderId) {
        Intent intent = new Intent(BaseApplication.getInstance(), OrderDetailInfoAcitvity.class);
        intent.putExtra("orderId", orderId);
        intent.setAction("action_with_notification");
        return intent;
    }

    /**
     * Posts a RefreshEvent before closing so other screens can react to the cancelled order.
     */
    void onCancelSuccess() {
        FileCache.showShortToast(getApplicationContext(), R.string.operating_success);
        RxBus.getDefault().post(new RefreshEvent(Integer.valueOf(1)));
        finishActivity();
    }

    /**
     * Works in four passes over order: it picks buttons, price strip and title by status and
     * viewer, fills the detail labels, marks paid price lines, and rebuilds the step bar.
     */
    void showOrderInfo() {
        if (order != null) {
            // Status 0: the order's user gets the pay and cancel buttons, the payable price and
            // the matching title. Any other viewer gets no buttons and no price.
            if (order.getOrderStatus().intValue() == 0) {
                finishButton.setVisibility(View.GONE);
                if (isCurrentUser(order.getUserId())) {
                    primaryButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.order_reserve_pay_payment_text));
                    titleBar.setMiddleText(getString(R.string.order_detail_info_middle_payable));
                    buttonBar.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    priceLabel.setText(getString(R.string.order_detail_info_boot_payable));
                    priceText.setText(getString(R.string.universal_price_string, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(order.getPayablePrice())));
                } else {
                    priceLayout.setVisibility(View.GONE);
                    primaryButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    buttonBar.setVisibility(View.GONE);
                }
            } else if (order.getOrderStatus().intValue() == 1) {
                buttonBar.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.GONE);
                if (isCurrentUser(order.getUserId())) {
                    primaryButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    primaryButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    primaryButton.setText(getString(R.string.order_reserve_pay_deposit_text));
                    titleBar.setMiddleText(getString(R.string.order_detail_info_middle_bond));
                    priceLayout.setVisibility(View.VISIBLE);
                    priceLabel.setText(getString(R.string.order_detail_info_boot_bond));
                    priceText.setText(getString(R.string.universal_price_string, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(order.getBondPrice())));
                }
            } else if (order.getOrderStatus().intValue() == 2) {
                finishButton.setVisibility(View.GONE);
                if (isCurrentUser(order.getUserId())) {
                    primaryButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.order_reserve_pay_remaining_text));
                    titleBar.setMiddleText(getString(R.string.order_detail_info_middle_remaining));
                    buttonBar.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    priceLabel.setText(getString(R.string.order_detail_info_boot_remaining));
                    priceText.setText(getString(R.string.universal_price_string, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(order.getRetainagePrice())));
                } else {
                    priceLayout.setVisibility(View.GONE);
                    primaryButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    buttonBar.setVisibility(View.GONE);
                }
            } else if (order.getOrderStatus().intValue() == 3) {
                priceLayout.setVisibility(View.GONE);
                buttonBar.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                if (isCurrentUser(order.getUserId())) {
                    finishButton.setVisibility(View.VISIBLE);
                    titleBar.setMiddleText(getString(R.string.order_detail_info_middle_finish));
                } else {
                    finishButton.setVisibility(View.GONE);
                }
            } else if (order.getOrderStatus().intValue() == 4) {
                priceLayout.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
                if (isCurrentUser(order.getUserId())) {
                    primaryButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    primaryButton.setText(getString(R.string.order_reserve_pay_evaluation_text));
                    buttonBar.setVisibility(View.VISIBLE);
                } else {
                    primaryButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    buttonBar.setVisibility(View.GONE);
                }
            } else {
                priceLayout.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                buttonBar.setVisibility(View.GONE);
            }
            // Unlike isCurrentUser above, this compares ids directly. The short-circuit keeps
            // getCurrentUserId from being read when nobody is logged in.
            boolean isOwner = BaseApplication.isLoggedIn()
                    && order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue();
            if (!isOwner) {
                userRow.setVisibility(View.GONE);
            } else {
                userRow.setVisibility(View.VISIBLE);
                // Joins team name and nickname with an em dash and drops blank parts. teamName "A"
                // with assembleNickName "B" gives "A—B"; a blank teamName gives just "B".
                teamText.setText(new StringBuilder()
                        .append(StringUtils.isBlank(order.teamName) ? "" : order.teamName + "\u2014")
                        .append(StringUtils.isBlank(order.assembleNickName) ? "" : order.assembleNickName).toString());
            }
            // Blank fields are shown as a single space here and in the labels below.
            orderNoLabel.setTextContent(StringUtils.isBlank(order.getOrderNo()) ? " " : order.getOrderNo());
            createTimeLabel.setTextContent(order.getCreateTime() != null
                    ? DateUtils2.formatShortDateTime(order.getCreateTime().getTime()) : " ");
            String subscribeDate = DateUtils2.formatDefaultDate(order.getSubscribe());
            // Date and subscribe type text are joined by one space, so a 2-slot example "date"
            // plus "type" reads "date type".
            subscribeLabel.setTextContent(subscribeDate + " " + order.getSubscribeTypeText());
            addressLabel.setTextContent(StringUtils.isBlank(order.getAddress()) ? " " : order.getAddress());
            memoLabel.setTextContent(StringUtils.isBlank(order.getMemo()) ? " " : order.getMemo());
            // The owner is shown the seller side (assembleNickName under the sold title). Any
            // other viewer is shown the buyer's contact name.
            if (isOwner) {
                contactTitleText.setText(getString(R.string.order_detail_info_contact_sold));
                contactLabel.setTextContent(StringUtils.isBlank(order.assembleNickName) ? " " : order.assembleNickName);
            } else {
                contactTitleText.setText(getString(R.string.order_detail_info_contact_buyer));
                contactLabel.setTextContent(StringUtils.isBlank(order.getContactName()) ? " " : order.getContactName());
            }
            // Unlike the price strip, these labels print the prices with toString and no
            // two-decimal formatting. Only the bond price is null-checked; when null its label
            // shows a space.
            payablePriceLabel.setTextContent(getString(R.string.assemble_detail_price, order.getPayablePrice().toString()));
            retainagePriceLabel.setTextContent(getString(R.string.assemble_detail_price, order.getRetainagePrice().toString()));
            bondPriceLabel.setTextContent(order.getBondPrice() == null ? " "
                    : getString(R.string.assemble_detail_price, order.getBondPrice().toString()));
            // Paid markers accumulate with status: 1 marks payable; 2 adds bond; 3, 4 or 5 adds
            // retainage. Status 8 with isAgree 2 puts the refuse text on payable. Other statuses
            // set no marker.
            int status = order.getOrderStatus().intValue();
            if (status == 1) {
                payablePriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_payable));
            } else if (status == 2) {
                payablePriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_payable));
                bondPriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_bond));
            } else if (status == 3 || status == 4 || status == 5) {
                payablePriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_payable));
                bondPriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_bond));
                retainagePriceLabel.setTextStatus(getString(R.string.order_detail_info_boot_finish_remaining));
            } else if (status == 8 && order.getIsAgree().intValue() == 2) {
                payablePriceLabel.setTextStatus(getString(R.string.order_piece_payed_refuse_text));
            }
            // [0] = label array resource, [1] = completed step
            Integer[] steps = CommonUtils.getOrderStatusIcon(order.getOrderStatus().intValue(),
                    order.getIsAgree().intValue(), order.getReference1());
            String[] labels = getResources().getStringArray(steps[0]);
            // reset runs only when labels are already set from an earlier build, so a repeated
            // call starts from a cleared step bar.
            if (stepsView.getLabels() != null) {
                stepsView.reset();
            }
            // Labels come from the array resource in steps[0] and the highlighted step from
            // steps[1], before colours are applied and build draws the bar.
            stepsView.setLabels(labels).setCurrentStep(steps[1]).setLabelColor(getResources().getColor(R.color.stepsview_gray))
                    .setProgressColor(getResources().getColor(R.color.stepsview_green)).setBarColor(getResources().getColor(R.color.stepsview_green)).build();
        }
    }

    /**
     * Fills the title, price and cover for the assemble snapshot. It does nothing while assemble
     * is null.
     */
    void showAssembleInfo() {
        if (assemble != null) {
            assembleTitleText.setText(StringUtils.isBlank(assemble.getTitle()) ? " " : assemble.getTitle());
            assemblePriceText.setText(getString(R.string.assemble_detail_price, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(assemble.getPrice())));
            String imgbig = assemble.getImgbig();
            // A null imgbig shows the no-picture drawable. Otherwise only the first
            // comma-separated entry is loaded: "a.jpg,b.jpg" loads "a.jpg".
            if (imgbig == null) {
                coverImage.setImageResource(R.drawable.share_list_no_pic);
            } else {
                String[] images = imgbig.split(",");
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(this, coverImage, images[0]);
            }
        }
    }

    /**
     * Handles a new intent for an already open screen and reloads for the new id with the same
     * checks as initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.debug("OrderDetailInfoActivity-onNewIntent");
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the screen.
        setIntent(intent);
        // Only the "orderId" extra is read here. The notification action and list bean are not
        // consulted, so a list-bean intent ends in the error dialog.
        orderId = intent.getLongExtra("orderId", -1);
        if (orderId != null && orderId > 0) {
            // A task is restarted only when isNullOrCancelled accepts the current one, so a
            // running load is not duplicated.
            if (CommonUtils.isNullOrCancelled(orderTask)) {
                orderTask = new OrderDetailTask(this, (byte) 0);
                orderTask.execute(new Long[]{orderId});
            }
            if (CommonUtils.isNullOrCancelled(assembleTask)) {
                assembleTask = new AssembleSnapshotTask3(this, (byte) 0);
                assembleTask.execute(new Long[]{orderId});
            }
        } else {
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where a plain commit would throw.
            CommonErrorDialogFragment dialog = CommonErrorDialogFragment.newInstance(getString(R.string.base_common_error_tip));
            getSupportFragmentManager().beginTransaction().add(dialog, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected final void initViews() {
        // Binds every view field. This must run before bindListeners and the show methods, which
        // dereference these fields without null checks.
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setMiddleText(R.string.title_order_info);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price_status);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceLabel = (TextView) findViewById(R.id.tv_price_label);
        buttonBar = (RelativeLayout) findViewById(R.id.rl_button_bottom);
        primaryButton = (MyRoundButton) findViewById(R.id.primaryButton);
        finishButton = (MyRoundButton) findViewById(R.id.finishButton);
        cancelButton = (MyRoundButton) findViewById(R.id.cancelButton);
        userRow = (RelativeLayout) findViewById(R.id.rl_view);
        assembleRow = (RelativeLayout) findViewById(R.id.assembleRow);
        teamText = (TextView) findViewById(R.id.tv_conlor);
        coverImage = (RoundImageView) findViewById(R.id.ri_assemble_cover);
        assemblePriceText = (TextView) findViewById(R.id.tv_assemble_price);
        assembleTitleText = (TextView) findViewById(R.id.assembleTitleText);
        orderNoLabel = (TextLabelView) findViewById(R.id.orderNoLabel);
        createTimeLabel = (TextLabelView) findViewById(R.id.createTimeLabel);
        subscribeLabel = (TextLabelView) findViewById(R.id.orderSubscribe);
        addressLabel = (TextLabelView) findViewById(R.id.addressLabel);
        memoLabel = (TextLabelView) findViewById(R.id.memoLabel);
        contactLabel = (TextLabelView) findViewById(R.id.contactLabel);
        contactTitleText = (TextView) findViewById(R.id.contactTitleText);
        chatRow = (RelativeLayout) findViewById(R.id.rl_chat);
        contactPhoneRow = (RelativeLayout) findViewById(R.id.rl_contact_phone);
        payablePriceLabel = (TextLabelView) findViewById(R.id.payablePriceLabel);
        findViewById(R.id.payablePriceTipText);
        bondPriceLabel = (TextLabelView) findViewById(R.id.prePriceLabel);
        findViewById(R.id.prePriceTipText);
        retainagePriceLabel = (TextLabelView) findViewById(R.id.preRemainPriceLabel);
        findViewById(R.id.preRemainPriceTipText);
        stepsView = (StepsView) findViewById(R.id.stepsView);
        contentLayout = (LinearLayout) findViewById(R.id.llBottom);
        scrollView = (ScrollView) findViewById(R.id.srollViewScroll);
    }

    @Override
    protected final void bindListeners() {
        // A global layout listener is attached to contentLayout, so it is called on each layout
        // pass of that view's tree. Every row and button below is routed to onClick, and the title
        // bar to onLeftClick and onRightClick.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TourLayoutListener(this));
        primaryButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        assembleRow.setOnClickListener(this);
        userRow.setOnClickListener(this);
        chatRow.setOnClickListener(this);
        contactPhoneRow.setOnClickListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // Id precedence: a notification intent uses the "orderId" extra. Otherwise the list bean's
        // id is used if a bean is present, and the "orderId" extra if it is not.
        Intent intent = getIntent();
        if (StringUtils.equals("action_with_notification", intent.getAction())) {
            orderId = intent.getLongExtra("orderId", -1);
        } else {
            OrderListBean listBean = (OrderListBean) intent.getSerializableExtra("orderListBean");
            if (listBean == null) {
                orderId = intent.getLongExtra("orderId", -1);
            } else {
                orderId = listBean.getId();
            }
        }
        // Both tasks get the order id. The assemble snapshot is looked up by order, not by
        // assemble id.
        if (orderId != null && orderId > 0) {
            if (CommonUtils.isNullOrCancelled(orderTask)) {
                orderTask = new OrderDetailTask(this, (byte) 0);
                orderTask.execute(new Long[]{orderId});
            }
            if (CommonUtils.isNullOrCancelled(assembleTask)) {
                assembleTask = new AssembleSnapshotTask3(this, (byte) 0);
                assembleTask.execute(new Long[]{orderId});
            }
        } else {
            CommonErrorDialogFragment dialog = CommonErrorDialogFragment.newInstance(getString(R.string.base_common_error_tip));
            getSupportFragmentManager().beginTransaction().add(dialog, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v) {
        // Each case first checks that the data it needs is loaded, so a tap before the tasks
        // finish does nothing.
        switch (v.getId()) {
            case R.id.assembleRow:
                if (order != null && assemble != null) {
                    // Only reference7 equal to "1" opens the demand browser with the assemble id.
                    // Any other value, including null or "null", opens the snapshot detail by
                    // order id.
                    if (order.getReference7() != null && !order.getReference7().equals("null") && order.getReference7().equals("1")) {
                        BrowserDemandActivity.openDemand(this, assemble.assembleId);
                    } else {
                        AssembleDetailActivity.startSnapshot(this, order.getId());
                    }
                }
                break;
            case R.id.rl_view:
                if (order != null) {
                    startActivity(PersonalInfomationActivity.createUserIdIntent(order.assembleUserId));
                }
                break;
            case R.id.rl_chat:
                // Chat needs a non-blank nickname on the order. If nobody is logged in, the login
                // screen opens instead.
                if (order != null && !StringUtils.isBlank(order.getNickName())) {
                    if (BaseApplication.isLoggedIn()) {
                        // The order's own user chats with the assemble side (assembleName,
                        // assembleNickName). Anyone else chats with the order side (name,
                        // contactName).
                        boolean isContractor = order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue();
                        String userId;
                        String userName;
                        if (isContractor) {
                            userId = order.assembleName == null ? null : String.valueOf(order.assembleName);
                            userName = order.assembleNickName;
                        } else {
                            userId = order.name == null ? null : String.valueOf(order.name);
                            userName = order.getContactName();
                        }
                        // A blank peer id ends the tap silently. A disconnected chat server shows
                        // a toast and posts ChatStatusEvent(3) instead of opening ChatActivity.
                        if (!TextUtils.isEmpty(userId)) {
                            if (!EMChatManager.getInstance().isConnected()) {
                                FileCache.showShortToast(getApplicationContext(), R.string.em_tip_chat_server_not_connected);
                                RxBus.getDefault().post(new ChatStatusEvent(3));
                            } else {
                                Intent intent = new Intent(this, ChatActivity.class);
                                intent.putExtra("chatType", 1);
                                intent.putExtra("userId", userId);
                                intent.putExtra("nickname", userName);
                                startActivity(intent);
                            }
                        }
                    } else {
                        LogonActivity.start3(this);
                    }
                }
                break;
            case R.id.rl_contact_phone:
                // Picks the number with the same owner rule as chat: the owner calls the assemble
                // side's cellphone, anyone else calls the order's contact phone.
                if (order != null) {
                    boolean isContractor = BaseApplication.isLoggedIn()
                            && order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue();
                    String mobile;
                    String userName;
                    if (isContractor) {
                        mobile = String.valueOf(order.assembleCellphone);
                        userName = order.assembleNickName;
                    } else {
                        mobile = String.valueOf(order.getContactPhoneNumber());
                        userName = order.getContactName();
                    }
                    // The number format is checked before login. A logged-out user with a valid
                    // number is sent to login, while an invalid number only gets the format toast.
                    if (!StringUtils.isBlank(mobile) && com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(mobile)) {
                        if (BaseApplication.isLoggedIn()) {
                            final String name = StringUtils.isBlank(userName) ? "" : userName;
                            // The dialog text names the person, or uses an empty name when blank.
                            // DialogCopyOkListener receives the number for when the user confirms.
                            new ConfirmDialog(getString(R.string.msg_call_dialog, name), new DialogCopyOkListener(this, mobile)).show(getSupportFragmentManager(), ConfirmDialog.class.getName());
                        } else {
                            LogonActivity.start3(this);
                        }
                    } else {
                        FileCache.showShortToast(getApplicationContext(), R.string.me_personal_phone_format);
                    }
                }
                break;
            case R.id.primaryButton:
                onPrimaryClick();
                break;
            case R.id.finishButton:
                if (order != null) {
                    // Finishing is allowed only on or after the subscribe day. Before it, only a
                    // toast is shown.
                    if (DateUtils2.isOnOrAfterDay(new Date(), order.getSubscribe())) {
                        // The "-finish" and "-cancel" tag suffixes keep the two confirmation
                        // dialogs apart in the fragment manager.
                        new ConfirmDialog(getString(R.string.msg_finish_order), new DialogConfirmOkListener(this)).show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-finish");
                    } else {
                        FileCache.showShortToast(getApplicationContext(), R.string.msg_finish_order_not_this_day);
                    }
                }
                break;
            case R.id.cancelButton:
                cancel();
                break;
        }
    }

    /**
     * Sends the order and assemble to the screen for the current step: status 0 to reserve
     * payment, 1 to deposit, 2 to remaining payment, 4 to evaluation. Any other status does
     * nothing.
     */
    private void onPrimaryClick() {
        if (this.order != null) {
            if (order.getOrderStatus() == 0) {
                OrderReservePaymentActivity.start5(this, this.order, this.assemble);
                // Closing here removes this detail screen from the back stack once the next step
                // is open.
                finish();
            } else if (order.getOrderStatus() == 1) {
                OrderDepositCashActivity.start4(this, this.order, this.assemble);
                finish();
            } else if (order.getOrderStatus() == 2) {
                OrderRemainingPaymentAcitvity.launch(this, this.order, this.assemble);
                finish();
            } else if (order.getOrderStatus() == 4) {
                EvaluateWriteActivity.start(this, this.order, this.assemble);
                finish();
            }
        }
    }

    /**
     * Chooses the confirmation text by status 0, 1 or 2. These are the only statuses in which
     * showOrderInfo makes the cancel button visible.
     */
    private void cancel() {
        if (this.order != null) {
            String tip = null;
            if (order.getOrderStatus() == 0) {
                tip = getString(R.string.msg_cancel_order_reserve_payment);
            } else if (order.getOrderStatus() == 1) {
                tip = getString(R.string.msg_cancel_order_deposit_cash);
            } else if (order.getOrderStatus() == 2) {
                tip = getString(R.string.msg_cancel_order_remaining_payment);
            }
            // CancelOrderConfirmListener receives this activity, so it can act on the order once
            // the user confirms.
            new ConfirmDialog(tip, new CancelOrderConfirmListener(this)).show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");
        }
    }

    @Override
    public final void onLeftClick() {
        // The title bar's left button closes the screen through finishActivity, just as a
        // successful cancel does.
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CommonUtils.isPending(orderTask)) {
            orderTask.cancel(true);
        }
        if (CommonUtils.isPending(assembleTask)) {
            assembleTask.cancel(true);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }
}
