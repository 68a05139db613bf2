/*
 * Shows the outcome of a payment for one order. Each of the three static launchers starts this
 * screen with an int "type" extra and an "orderId" extra. initData reads them, picks the status
 * and hint texts, and starts an OrderDetailLoadTask, whose order is kept in the order field and
 * drawn by showOrderInfo. The chat and dial taps choose the other party from that order, depending
 * on whether the logged-in user created it. The finish button either confirms finishing the order
 * or opens the evaluation, according to its tag, and onDestroy cancels both background tasks if
 * they are still pending.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.UserListAdapter;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextLabelView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.util.ArrayList;
import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 支付结果：
 * <p/>
 * 支付成功 {@link #launchSuccess(Activity, Long)}
 * <p/>
 * 支付失败 {@link #launchFailure(Activity, Long)}
 * <p/>
 * 订单全部完成 {@link #launchFinish(Activity, Long)}
 */
public class OrderPaymentResultActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    /**
     * Values of the "type" extra; initData falls back to PAYMENT_SUCCESS when the extra is absent.
     */
    private final static int PAYMENT_SUCCESS = 1;
    private final static int PAYMENT_FAILURE = 2;
    private final static int PAYMENT_FINISH = 3;

    private CommonTitleBarView titleBar;
    private TextView statusText, hintText;
    private RelativeLayout chatLayout;
    private RelativeLayout phoneLayout;
    private LinearLayout payLayout;
    private OrderDetailLoadTask paymentTask;
    /**
     * Stays -1 until initData copies the "type" extra into it.
     */
    private int resultType = -1;
    /**
     * -1L is also the default passed to getLongExtra, so a launch without an id leaves it at -1.
     */
    Long orderId = -1L;
    /**
     * Null until the order is loaded; the chat and dial handlers return early while it is null.
     */
    OrderBean order;
    /**
     * Holds the RecommendUsersTask started by loadRecommendUsers, not an order loader.
     */
    RecommendUsersTask orderTask;
    UserListAdapter userAdapter;
    TextLabelView subscribeLabel, orderNoLabel, createTimeLabel, assembleLabel, addressLabel, memoLabel;
    TextView actionText;
    UIButton finishButton;
    ListView listView;
    /**
     * The same list instance is handed to UserListAdapter in initViews, so the list shows whatever
     * is put into this list.
     */
    List<UserBean> userList = new ArrayList<UserBean>();

    /**
     * 跳转至本页面
     *
     * @param activity
     * @param orderId
     */
    public static void launchSuccess(Activity activity, Long orderId) {
        // The "type" and "orderId" keys must match the ones read in initData; the other two
        // launchers differ only in the type value.
        Intent intent = new Intent(activity, OrderPaymentResultActivity.class);
        intent.putExtra("type", PAYMENT_SUCCESS);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }


    public static void launchFailure(Activity activity, Long orderId) {
        Intent intent = new Intent(activity, OrderPaymentResultActivity.class);
        intent.putExtra("type", PAYMENT_FAILURE);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    public static void launchFinish(Activity activity, Long orderId) {
        Intent intent = new Intent(activity, OrderPaymentResultActivity.class);
        intent.putExtra("type", PAYMENT_FINISH);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_order_payment_result;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        // The right title text is set here, but onRightClick only closes the screen.
        titleBar.setRightText(getString(R.string.please_question));
        titleBar.setMiddleText(R.string.payment_result);
        findViewById(R.id.rl_order_info);
        statusText = (TextView) findViewById(R.id.status_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        finishButton = (UIButton) findViewById(R.id.bt_order_finish);
        userAdapter = new UserListAdapter(this, userList);
        listView = (ListView) findViewById(R.id.lv_other_users);
        listView.setAdapter(userAdapter);
        View lineView = findViewById(R.id.bottom_line);
        // The bottom divider is always hidden on this screen.
        lineView.setVisibility(View.GONE);
        orderNoLabel = (TextLabelView) findViewById(R.id.order_number);
        createTimeLabel = (TextLabelView) findViewById(R.id.order_create_time);
        subscribeLabel = (TextLabelView) findViewById(R.id.order_subscribe_time);
        addressLabel = (TextLabelView) findViewById(R.id.order_contact_address);
        memoLabel = (TextLabelView) findViewById(R.id.order_memo);
        assembleLabel = (TextLabelView) findViewById(R.id.order_assemble_number);

        actionText = (TextView) findViewById(R.id.tv_dial);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
        payLayout = (LinearLayout) findViewById(R.id.bottom_part);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_dial);
        // 初始化控件
    }

    @Override
    protected final void bindListeners() {
        // 绑定事件
        chatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        titleBar.setViewClickListener(this);
        listView.setOnItemClickListener(new UserItemClickListener(this));
    }

    @Override
    protected final void initData() {
        // 填充数据
        Intent intent = getIntent();
        // A missing type shows the success texts; a value other than 1, 2 or 3 leaves the texts
        // from the layout unchanged.
        resultType = intent.getIntExtra("type", PAYMENT_SUCCESS);
        orderId = intent.getLongExtra("orderId", -1L);
        switch (resultType) {
            case PAYMENT_SUCCESS:
                statusText.setText(R.string.payment_success);
                hintText.setText(R.string.payment_success_hint);
                break;
            case PAYMENT_FAILURE:
                statusText.setText(R.string.payment_failure);
                hintText.setText(R.string.payment_failure_hint);
                break;
            // The finish case hides the pay section and shows the finish button, and it leaves the
            // hint text as it was.
            case PAYMENT_FINISH:
                payLayout.setVisibility(View.GONE);
                statusText.setText(R.string.payment_finish);
                finishButton.setVisibility(View.VISIBLE);
                break;

        }
        // A new load starts only when no task exists or the previous one was cancelled, so a
        // second call never runs two loads at once.
        if (CommonUtils.isNullOrCancelled(paymentTask)) {
            paymentTask = new OrderDetailLoadTask(this);
            paymentTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 和他沟通
            case R.id.rl_chat: {
                // Nothing happens until the order is loaded and has a non-blank nickname.
                if (order == null || StringUtils.isBlank(order.getNickName()))
                    return;
                if (BaseApplication.isLoggedIn()) {
                    // The creator chats with the assemble side (assembleName/assembleNickName);
                    // anyone else chats with the order's name/contact name.
                    boolean isCreator = order.getUserId().longValue() == BaseApplication.getCurrentUserId();
                    String peerId = "";
                    String peerName = "";
                    if (isCreator) {
                        peerId = String.valueOf(order.assembleName);
                        peerName = order.assembleNickName;
                    } else {
                        peerId = String.valueOf(order.name);
                        peerName = order.getContactName();
                    }
                    if (!TextUtils.isEmpty(peerId)) {
                        // When the chat connection is down, the user only gets a toast and a
                        // ChatStatusEvent(3) is posted; no chat opens, so the user must tap again.
                        if (!EMChatManager.getInstance().isConnected()) {
                            FileCache.showShortToast(getApplicationContext(), R.string.maybe_connecting);
                            RxBus.getDefault().post(new ChatStatusEvent(3));
                        } else {
                            // Chat type 1, the peer id and the nickname are passed to
                            // ChatActivity.
                            Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("chatType", 1);
                            intent.putExtra("userId", peerId);
                            intent.putExtra("nickname", peerName);
                            startActivity(intent);
                        }
                    }
                } else {
                    LogonActivity.start3(this);
                }
                break;
            }
            // 临时拨打电话
            case R.id.rl_dial: {
                if (order == null)
                    return;
                String telephone = "";
                String name = "";
                // Login is checked first here, so a logged-out user is never treated as the
                // creator and gets the contact phone.
                boolean isCreator = BaseApplication.isLoggedIn()
                        && order.getUserId().longValue() == BaseApplication.getCurrentUserId();
                if (isCreator) {
                    telephone = String.valueOf(order.assembleCellphone);
                    name = order.assembleNickName;
                } else {
                    telephone = String.valueOf(order.getContactPhoneNumber());
                    name = order.getContactName();
                }
                // The number must be non-blank and pass isMobileNumber; otherwise the dial-failure
                // toast is shown and no dialog opens.
                if (!StringUtils.isBlank(telephone)
                        && com.peltemex.xishiguanjia.tip.help.CommonUtils.isMobileNumber(telephone)) {
                    if (BaseApplication.isLoggedIn()) {
                        // A blank name becomes "" so the formatted prompt never contains the raw
                        // blank value.
                        name = StringUtils.isBlank(name) ? "" : name;
                        // The call itself is deferred to PaymentNoticeDialogListener, which
                        // receives the chosen number when the user confirms.
                        new ConfirmDialog(getString(R.string.payment_dial_hint, name),
                                new PaymentNoticeDialogListener(this, telephone)).show(getSupportFragmentManager(),
                                ConfirmDialog.class.getName());
                    } else {
                        LogonActivity.start3(this);
                    }
                } else {
                    FileCache.showShortToast(getApplicationContext(), R.string.notice_dial_failure);
                }
                break;
            }
            // 完成订单
            case R.id.bt_order_finish: {
                // The tag "finish" selects the confirm-finish dialog; any other tag opens the
                // evaluation instead.
                if (finishButton.getTag().equals("finish")) {
                    new ConfirmDialog(getString(R.string.notice_finish_order), new FinishOrderDialogListener(this)).show(
                            getSupportFragmentManager(), ConfirmDialog.class.getName() + "-finish");
                } else {
                    // 评价
                    AssembleBean assemble = new AssembleBean();
                    // The evaluation uses an AssembleBean built from the order's snapshot id, with
                    // the contact name as its title, and this screen closes after launching it.
                    assemble.setId(order.getAssembleSnapshotId());
                    assemble.setTitle(order.getContactName());
                    EvaluateWriteActivity.start(this, order, assemble);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onLeftClick() {
        // Both title-bar buttons only close the screen with the exit animation.
        finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {
        finishWithExitAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task still pending is cancelled so that it does not deliver results to a destroyed
        // activity.
        if (CommonUtils.isPending(orderTask)) {
            orderTask.cancel(true);
        }
        if (CommonUtils.isPending(paymentTask)) {
            paymentTask.cancel(true);
        }
    }

    void loadRecommendUsers(OrderBean bean) {
        // This uses the same guard as paymentTask, so repeated calls start at most one live
        // recommendation task.
        if (CommonUtils.isNullOrCancelled(orderTask)) {
            orderTask = new RecommendUsersTask(this);
            orderTask.execute(bean);
        }
    }

    // 显示订单信息
    void showOrderInfo() {
        if (order != null) {
            // The creator check matches the dial handler: a logged-in user whose id equals the
            // order's user id.
            boolean isCreator = BaseApplication.isLoggedIn()
                    && order.getUserId().longValue() == BaseApplication.getCurrentUserId();
            orderNoLabel.setTextContent(order.getOrderNo());
            createTimeLabel.setTextContent(order.getCreateTime() != null
                    ? DateUtils2.formatShortDateTime(order.getCreateTime().getTime()) : " ");
            String subscribe = DateUtils2.formatDefaultDate(order.getSubscribe());
            // The label reads the formatted subscribe date, a space, then the subscribe type text.
            subscribeLabel.setTextContent(subscribe + " " + order.getSubscribeTypeText());
            addressLabel.setTextContent(StringUtils.isBlank(order.getAddress()) ? " " : order.getAddress());
            memoLabel.setTextContent(StringUtils.isBlank(order.getMemo()) ? " " : order.getMemo());
            // The creator sees the assemble side's nickname and the call-assemble label; others
            // see the contact name and the call-order label.
            if (isCreator) {
                actionText.setText(getString(R.string.call_assemble_user));
                assembleLabel.setTextContent(StringUtils.isBlank(order.assembleNickName) ? " " : order.assembleNickName);
            } else {
                actionText.setText(getString(R.string.call_order_user));
                assembleLabel.setTextContent(StringUtils.isBlank(order.getContactName()) ? " " : order.getContactName());
            }
        }
    }
}
