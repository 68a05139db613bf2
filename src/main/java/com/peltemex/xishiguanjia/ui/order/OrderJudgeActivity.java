/*
 * Shows one order with buttons to pay the deposit or write a judgement, plus shortcuts to the
 * group-buy snapshot, a phone call or a chat with the other party. initData takes the order id
 * from either a notification intent or a serialized OrderListBean and starts FetchOrderTask and
 * FetchAssembleTask with it. bindOrder and bindAssemble fill the views that initViews looked up
 * from the order and assemble fields. Much of the screen depends on whether the logged-in user
 * placed the order: that user sees the assembler's name and contact, and anyone else sees the
 * customer's. onAcceptSuccess and onRejectSuccess post a RefreshEvent on RxBus and close the
 * screen.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonEditTextDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonPasswordDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.dialog.CustomAlertDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class OrderJudgeActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {
    private CommonTitleBarView titleBar;
    MyRoundButton payButton;
    MyRoundButton commentButton;
    RelativeLayout ownerLayout;                                                          // 拼团方信息
    private RelativeLayout assembleLayout;                                               // 拼团信息容器
    TextView teamNameView;                                                               // 拼团名称
    RoundImageView imageView;                                                            // 拼团图片
    TextView priceView;                                                                  // 拼团价格
    TextView titleView;                                                                  // 拼团标题
    TextLabelView orderNoView;                                                           // 约单单号
    TextLabelView createTimeView;                                                        // 创建约单时间
    TextLabelView subscribeView;                                                         // 客户预约时间
    TextLabelView addressView;                                                           // 客户输入的预约地址
    TextLabelView memoView;                                                              // 客户输入的备注信息
    TextLabelView contactView;                                                           // 活动预约联系人
    TextView statusLabel;
    private RelativeLayout chatLayout;  // 对话
    private RelativeLayout phoneLayout;  // 电话
    TextLabelView payableView;                                                           // 消费金额
    TextLabelView bondView;                                                              // 活动押金
    TextLabelView retainageView;                                                         // 客户尾款
    StepsView stepsView;     // 流程进度图
    /**
     * Kept so that initData only starts a fetch when isNullOrCancelled allows it; both fetch tasks
     * receive the same orderId.
     */
    private FetchOrderTask orderTask;                 // 单子详情
    private FetchAssembleTask assembleTask;

    /**
     * Null until assigned; the bind methods do nothing while it is null, and each click handler
     * that reads it checks for null first.
     */
    OrderBean order = null;               // 约单详情
    AssembleBean assemble = null;         // 拼团详情
    /**
     * Set by initData from the notification extra (-1 when that extra is absent) or from the list
     * bean's id. It is passed to both fetch tasks and, after a zero-bond accept, to the detail
     * screen.
     */
    Long orderId = null;

    /**
     * Fills every order view and sets the role-dependent texts, payment status marks, step bar and
     * button visibility from the current order. It can be called again, because the step view is
     * reset before new labels are set.
     */
    static void bindOrder(OrderJudgeActivity activity) {
        if (activity.order != null) {
            // 当前用户是否为下单用户
            boolean isOrderUser = BaseApplication.isLoggedIn()
                    && activity.order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue();
            if (!isOrderUser) {
                activity.ownerLayout.setVisibility(View.GONE);
            } else {
                activity.ownerLayout.setVisibility(View.VISIBLE);
                // Joins team name and assemble nickname with an em dash and drops a part that is
                // blank. Team "A" and nickname "B" give "A—B", a blank team gives just "B", and a
                // blank nickname leaves "A—" with the dash.
                activity.teamNameView.setText(new StringBuilder()
                        .append(StringUtils.isBlank(activity.order.teamName) ? "" : activity.order.teamName + "\u2014")
                        .append(StringUtils.isBlank(activity.order.assembleNickName) ? "" : activity.order.assembleNickName)
                        .toString());
            }
            // Blank values here and in the fields below are shown as a single space.
            activity.orderNoView.setTextContent(StringUtils.isBlank(activity.order.getOrderNo()) ? " " : activity.order.getOrderNo());
            activity.createTimeView.setTextContent(activity.order.getCreateTime() != null
                    ? DateUtils2.formatShortDateTime(activity.order.getCreateTime().getTime()) : " ");
            String subscribeTime = DateUtils2.formatDefaultDate(activity.order.getSubscribe());
            // The subscribe type text follows the formatted date after a space.
            activity.subscribeView.setTextContent(subscribeTime + " " + activity.order.getSubscribeTypeText());
            activity.addressView.setTextContent(StringUtils.isBlank(activity.order.getAddress()) ? " " : activity.order.getAddress());
            activity.memoView.setTextContent(StringUtils.isBlank(activity.order.getMemo()) ? " " : activity.order.getMemo());
            // The user who placed the order sees the assembler as contact; anyone else sees the
            // customer's contact name.
            if (isOrderUser) {
                activity.statusLabel.setText(activity.getString(R.string.order_contact_assemble));
                activity.contactView.setTextContent(StringUtils.isBlank(activity.order.assembleNickName) ? " "
                        : activity.order.assembleNickName);
            } else {
                activity.statusLabel.setText(activity.getString(R.string.order_contact_customer));
                activity.contactView.setTextContent(StringUtils.isBlank(activity.order.getContactName()) ? " "
                        : activity.order.getContactName());
            }
            // Payable and retainage prices are read without a null check, so both must be set; a
            // null bond price shows a single space instead.
            activity.payableView.setTextContent(activity.getString(R.string.price_with_mark, activity.order.getPayablePrice().toString()));
            activity.retainageView.setTextContent(activity.getString(R.string.price_with_mark, activity.order.getRetainagePrice().toString()));
            activity.bondView.setTextContent(activity.order.getBondPrice() == null ? " "
                    : activity.getString(R.string.price_with_mark, activity.order.getBondPrice().toString()));
            // Status marks accumulate with orderStatus. Status 1 marks only payable. Status 2 or
            // higher also marks the bond when isAgree is 1. Statuses 3, 4 and 5 mark payable, bond
            // and retainage whatever isAgree is. Example: status 2 with isAgree 0 marks only
            // payable, while status 4 marks all three.
            if (activity.order.getOrderStatus().intValue() == 1) {
                activity.payableView.setTextStatus(activity.getString(R.string.order_payable_status));
            }
            if (activity.order.getOrderStatus().intValue() >= 2) {
                activity.payableView.setTextStatus(activity.getString(R.string.order_payable_status));
                if (activity.order.getIsAgree().intValue() == 1) {
                    activity.bondView.setTextStatus(activity.getString(R.string.order_bond_status));
                }
            }
            if (activity.order.getOrderStatus().intValue() == 3 || activity.order.getOrderStatus().intValue() == 4
                    || activity.order.getOrderStatus().intValue() == 5) {
                activity.payableView.setTextStatus(activity.getString(R.string.order_payable_status));
                activity.bondView.setTextStatus(activity.getString(R.string.order_bond_status));
                activity.retainageView.setTextStatus(activity.getString(R.string.order_retainage_status));
            }
            // [0] 流程标题数组资源, [1] 当前步骤
            Integer[] stepInfo = CommonUtils.getOrderStatusIcon(activity.order.getOrderStatus().intValue(),
                    activity.order.getIsAgree().intValue(), activity.order.getReference1());
            // Step titles come from whichever array resource getOrderStatusIcon picked for the
            // status, the agreement flag and reference1.
            String[] stepLabels = activity.getResources().getStringArray(stepInfo[0]);
            // Reset only when labels were set before, so a repeated bind starts from a cleared
            // step view.
            if (activity.stepsView.getLabels() != null) {
                activity.stepsView.reset();
            }
            // The step position and the three colors are all set before build(), the last call in
            // the chain.
            activity.stepsView.setLabels(stepLabels).setCurrentStep(stepInfo[1])
                    .setProgressColor(activity.getResources().getColor(R.color.step_progress))
                    .setBarColor(activity.getResources().getColor(R.color.step_normal))
                    .setLabelColor(activity.getResources().getColor(R.color.step_normal)).build();
            // Both action buttons show only for status 1 with isAgree 0; every other combination
            // hides them. In that case a bond that is null or equal to zero switches the pay
            // button text to the accept string, and 0.00 counts as zero because compareTo ignores
            // scale. A positive bond leaves the button's existing text.
            if (activity.order.getOrderStatus().intValue() == 1 && activity.order.getIsAgree().intValue() == 0) {
                if (activity.order.getBondPrice() == null || activity.order.getBondPrice() != null
                        && activity.order.getBondPrice().compareTo(BigDecimal.ZERO) == 0) {
                    activity.payButton.setText(R.string.order_accept);
                }
                activity.payButton.setVisibility(View.VISIBLE);
                activity.commentButton.setVisibility(View.VISIBLE);
            } else {
                activity.payButton.setVisibility(View.GONE);
                activity.commentButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills title, price and image from assemble and does nothing while it is null; the price goes
     * through formatTwoDecimals before it is placed in the price_with_mark string.
     */
    static void bindAssemble(OrderJudgeActivity activity) {
        if (activity.assemble != null) {
            activity.titleView.setText(StringUtils.isBlank(activity.assemble.getTitle()) ? " " : activity.assemble.getTitle());
            activity.priceView.setText(activity.getString(R.string.price_with_mark,
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.formatTwoDecimals(activity.assemble.getPrice())));
            String imgbig = activity.assemble.getImgbig();
            // Only null falls back to the bundled default image; any other value is split and its
            // first entry loaded.
            if (imgbig == null) {
                activity.imageView.setImageResource(R.drawable.default_image);
            } else {
                // 多张图片以逗号分隔，只显示第一张
                String[] images = imgbig.split(",");
                // Example: "a.jpg,b.jpg" loads only "a.jpg".
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(activity, activity.imageView, images[0]);
            }
        }
    }

    /**
     * Posts RefreshEvent(1) first, then routes by bond. A bond above zero, for example 50, shows a
     * toast and opens the deposit screen with the order and assemble. A null or zero bond opens
     * the order detail by orderId. Both paths finish this activity, so Back does not return here,
     * and both need order to be non-null.
     */
    static void onAcceptSuccess(OrderJudgeActivity activity) {
        RxBus.getDefault().post(new RefreshEvent(1));
        if (activity.order.getBondPrice() != null && activity.order.getBondPrice().compareTo(BigDecimal.ZERO) > 0) {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.order_accept_need_deposit);
            OrderDepositCashActivity.start4(activity, activity.order, activity.assemble);
            activity.finishActivity();
        } else {
            OrderDetailInfoAcitvity.startWithOrderId(activity, activity.orderId);
            activity.finishActivity();
        }
    }

    /**
     * Posts the same refresh event, shows the rejected toast and closes without opening another
     * screen.
     */
    static void onRejectSuccess(OrderJudgeActivity activity) {
        RxBus.getDefault().post(new RefreshEvent(1));
        FileCache.showShortToast(activity.getApplicationContext(), R.string.order_rejected);
        activity.finishActivity();
    }

    /**
     * Passes the list item as a serializable extra, which initData reads back when the intent
     * lacks the notification action.
     */
    public static void start(Activity activity, OrderListBean orderListBean) {
        Intent intent = new Intent(activity, OrderJudgeActivity.class);
        intent.putExtra("orderListBean", orderListBean);
        activity.startActivity(intent);
    }

    /**
     * Built from the application context, so no activity is needed. The action makes initData read
     * orderId instead of a list bean.
     */
    public static Intent createNotificationIntent(Long orderId) {
        Intent intent = new Intent(BaseApplication.getInstance(), OrderJudgeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.setAction("action_with_notification");
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected final int getLayoutId() {
        return R.layout.activity_order_judge;
    }

    /**
     * Only looks up views and sets the title; ownerLayout starts hidden until bindOrder decides
     * whether the viewer placed the order.
     */
    @Override protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.titlebar);
        titleBar.setMiddleText(R.string.order_judge_detail);
        payButton = (MyRoundButton) findViewById(R.id.pay_bt);
        commentButton = (MyRoundButton) findViewById(R.id.comment_bt);

        ownerLayout = (RelativeLayout) findViewById(R.id.record_user);
        ownerLayout.setVisibility(View.GONE);
        assembleLayout = (RelativeLayout) findViewById(R.id.assemble_container);
        teamNameView = (TextView) findViewById(R.id.assemble_team);
        imageView = (RoundImageView) findViewById(R.id.assemble_image);
        priceView = (TextView) findViewById(R.id.assemble_price);
        titleView = (TextView) findViewById(R.id.assemble_title);
        orderNoView = (TextLabelView) findViewById(R.id.order_no_tv);
        createTimeView = (TextLabelView) findViewById(R.id.create_order_time_tv);
        subscribeView = (TextLabelView) findViewById(R.id.subscribe_time_tv);
        addressView = (TextLabelView) findViewById(R.id.customer_address_tv);
        memoView = (TextLabelView) findViewById(R.id.customer_memo_tv);
        contactView = (TextLabelView) findViewById(R.id.contact_tv);
        statusLabel = (TextView) findViewById(R.id.order_status);
        chatLayout = (RelativeLayout) findViewById(R.id.order_chat);
        phoneLayout = (RelativeLayout) findViewById(R.id.order_phone);
        payableView = (TextLabelView) findViewById(R.id.payable_fr);
        findViewById(R.id.server_fee_mark_txt);
        findViewById(R.id.assemble_bond_mark_txt);
        bondView = (TextLabelView) findViewById(R.id.assemble_bond_fr);
        findViewById(R.id.retainage_mark_txt);
        retainageView = (TextLabelView) findViewById(R.id.retainage_fr);
        stepsView = (StepsView) findViewById(R.id.progress_bar);
    }

    /**
     * Every clickable view goes to this activity's onClick, and the title bar's side buttons go to
     * onLeftClick and onRightClick.
     */
    @Override protected final void bindListeners() {
        payButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        assembleLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        titleBar.setViewClickListener(this);
    }

    /**
     * Without a usable order source, initData shows the error dialog and returns before any fetch
     * starts. commitAllowingStateLoss lets that dialog be added even after the activity state was
     * saved.
     */
    @Override protected final void initData() {

        //判断是消息跳转还是直接跳转
        Intent intent = getIntent();
        String action = intent.getAction();
        // The comparison goes through equals with the constant first, so an intent with no action
        // takes the list-bean path.
        if (StringUtils.equals("action_with_notification", action)) {
            // A notification intent without the extra yields -1, which is still passed to both
            // fetch tasks.
            orderId = intent.getLongExtra("orderId", -1);
        } else {
            OrderListBean orderListBean = (OrderListBean) getIntent().getSerializableExtra("orderListBean");
            if (orderListBean == null) {
                final CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.err_order_cannot_find));
                getSupportFragmentManager().beginTransaction().add(fragment, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
                return;
            } else {

                orderId = orderListBean.getId();
            }
        }

        // Each task is guarded separately, so calling initData again while a fetch runs does not
        // start a second one of that kind.
        if (CommonUtils.isNullOrCancelled(orderTask)) {
            orderTask = new FetchOrderTask(this, (byte) 0);
            orderTask.execute(new Long[]{orderId});
        }

        if (CommonUtils.isNullOrCancelled(assembleTask)) {
            assembleTask = new FetchAssembleTask(this, (byte) 0);
            assembleTask.execute(new Long[]{orderId});
        }
    }

    @Override public void onClick(View v) {

        switch (v.getId()) {
            //支付押金
            case R.id.pay_bt:
                if (order == null) return;

                // A null bond is shown as 0 in the confirmation text instead of failing.
                final String money = getString(R.string.price_with_mark, (order.getBondPrice() == null ? BigDecimal.ZERO : order.getBondPrice()).toString());
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.order_judge_pay_message, money));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                // The red span covers the four characters that start ten from the end of the
                // formatted message. It therefore depends on the wording of
                // order_judge_pay_message, which must be at least ten characters long.
                sb.setSpan(colorSpan, sb.length() - 10, sb.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Confirmation is handled by JudgeSubmitConfirmListener, which receives this
                // activity.
                CustomAlertDialog commonAlertDialog = new CustomAlertDialog(getString(R.string.assemble_pay_detail), sb,
                        getString(R.string.pay_now), getString(R.string.cancel),
                        new JudgeSubmitConfirmListener(this));
                commonAlertDialog.show(getSupportFragmentManager(), CommonAlertDialog.class.getName() + "-accept");
                break;
            //评价
            case R.id.comment_bt:
                if (order == null) return;
                final Map<String, String> paramsList = new HashMap<>();
                paramsList.put("title", getString(R.string.order_judgement));
                // The edit-text dialog gets only a title entry, and its result goes to
                // JudgeDialogListener with this activity.
                final CommonEditTextDialog editTextDialog = new CommonEditTextDialog(paramsList, false, false, 1, new JudgeDialogListener(this));
                getSupportFragmentManager().beginTransaction().add(editTextDialog, CommonPasswordDialog.class.getName() + "-mutil").commit();
                break;
            //打开拼团详情
            case R.id.assemble_container:
                // Opens the snapshot using the order's own id, not an assemble id.
                if (order != null)
                    AssembleDetailActivity.startSnapshot(this, order.getId());
                break;

            //确认后通过号码打电话
            case R.id.order_phone: {
                if (order == null) return;
                String numberShow;
                String nickNameShow;
                //判断显示拼团方/联系人
                if (BaseApplication.isLoggedIn() && order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue()) {
                    // String.valueOf turns a null phone into the text "null", which isBlank does
                    // not catch, so the isMobileNumber check decides whether that value gets
                    // through.
                    numberShow = String.valueOf(order.assembleCellphone);
                    nickNameShow = order.assembleNickName;
                } else {
                    numberShow = String.valueOf(order.getContactPhoneNumber());
                    nickNameShow = order.getContactName();
                }
                if (StringUtils.isBlank(numberShow) || !com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(numberShow)) {
                    FileCache.showShortToast(getApplicationContext(), R.string.err_network);
                    break;
                }

                // The dialog shows only the contact's name (empty when blank), and the number goes
                // to ShowMessageDialogListener. A user who is not logged in is sent to login
                // instead.
                if (BaseApplication.isLoggedIn()) {
                    final String finalName = StringUtils.isBlank(nickNameShow) ? "" : nickNameShow;
                    ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.confirm_tip_dialog, finalName), new ShowMessageDialogListener(this, numberShow));
                    confirmDialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName());
                } else {
                    LogonActivity.start3(this);
                }
                break;
            }

            //直接通过环信对话
            case R.id.order_chat: {
                if (order == null) return;
                String userId;
                String nickName;

                // Nothing happens unless the order passes the isBlank check on its nickname.
                if (!StringUtils.isBlank(order.getNickName())) {
                    if (BaseApplication.isLoggedIn()) {
                        //判断显示拼团方/联系人
                        if (order.getUserId().longValue() == BaseApplication.getCurrentUserId().longValue()) {
                            // Chat ids come from assembleName or name, converted to text. A null
                            // field leaves userId null, and TextUtils.isEmpty then skips the chat
                            // silently.
                            userId = order.assembleName == null ? null : String.valueOf(order.assembleName);
                            nickName = order.assembleNickName;
                        } else {
                            userId = order.name == null ? null : String.valueOf(order.name);
                            nickName = order.getContactName();
                        }
                        if (!TextUtils.isEmpty(userId)) {
                            // When the chat connection is down, a toast is shown,
                            // ChatStatusEvent(3) is posted on RxBus and no chat screen opens.
                            if (!EMChatManager.getInstance().isConnected()) {
                                FileCache.showShortToast(getApplicationContext(), R.string.message_denied);
                                RxBus.getDefault().post(new ChatStatusEvent(3));
                                break;
                            }
                            // ChatActivity receives chat type 1, the peer id and the nickname to
                            // display.
                            Intent in = new Intent(this, ChatActivity.class);
                            in.putExtra("chatType", 1);
                            in.putExtra("userId", userId);
                            in.putExtra("nickname", nickName);
                            startActivity(in);
                        }
                    } else {
                        LogonActivity.start3(this);
                    }
                }
                break;
            }
        }
    }

    /**
     * The left title-bar button closes the screen, and the right one does nothing.
     */
    @Override public final void onLeftClick() {
        finishActivity();
    }

    @Override public final void onRightClick() {
    }
}
