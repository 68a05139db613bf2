/*
 * Bottom-sheet dialog that shows one schedule's details with close, share, phone, map, voice, edit
 * and delete actions. show2 creates it, stores the activity, schedule, userId and sourceType and
 * calls show; onCreate then inflates the sliding layout, binds the views, routes button clicks to
 * onClick, and posts ScheduleDetailFiller 200 ms later to fill the views from schedule. Helper
 * classes work through its package-visible fields: ScheduleSlideListener resizes panel,
 * ScheduleDismissListener stops playback, and the confirm callbacks act on schedule. Edit and
 * delete requests leave the dialog as RxBus events instead of being carried out here.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.ClosableSlidingLayout;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.BaiduMapActivityV2;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent2;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ImageViewButton;
import com.peltemex.xishiguanjia.view.lib.progressbutton.MasterLayout;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 日程详情Dialog
 * 
 */
public final class ScheduleDetailDialog extends Dialog implements
        DialogInterface, View.OnClickListener {

    /**
     * Mirrored by the setCanceledOnTouchOutside override and applied to the window again in
     * onCreate.
     */
    private boolean cancelableOnTouchOutside = true;
    /**
     * 是否允许手势向下拉动关闭面板,默认允许
     */
    private boolean slideDown = true;
    /**
     * Host used for sharing, for the fragment manager of the confirm and alert dialogs, and for
     * starting the login and map screens.
     */
    private BaseFragmentActivity activity;

    /**
     * Body of the sheet; handed to the sliding layout as mTarget and widened to 400 dip by
     * ScheduleSlideListener when the sheet opens.
     */
    LinearLayout panel;

    private ImageView close;

    private ImageView share;

    TextView titleView;

    TextView typeView;

    TextView contentView;

    TextView memoView;

    TextView mapLabel;

    TextView addressView;

    LinearLayout locationRow;

    LinearLayout memoRow;
    /**
     * 编辑日程按钮
     */
    private LinearLayout editRow;
    /**
     * 删除日程按钮
     */
    private LinearLayout deleteRow;

    LinearLayout referenceRow;

    /**
     * 语音播放按钮
     */
    MasterLayout voiceButton;
    /**
     * 语音播放管理器
     */
    VoicePlayer audioPlayer;

    /**
     * Set by show2 before show; onClick and ScheduleDetailFiller read it, and the filler shows a
     * toast instead of details when it is null.
     */
    public ScheduleEntity schedule;

    /**
     * Owner of the schedule; delete is offered only when it equals the logged-in user's id, and it
     * is copied into ScheduleDeleteEvent.
     */
    public Long userId;
    
    /**
     * Passed on as ScheduleDeleteEvent.sourceType; UnEffectiveScheduleFragment acts only on events
     * whose value is 2.
     */
    public int sourceType;

    ImageView mapArrow;

    /**
     * 地址解锁按钮
     */
    private ImageViewButton unlockButton;

    /**
     * Changed by the filler only for schedules whose reference3 is "1".
     */
    TextView statusView;

    /**
     * Placeholder views that ScheduleDetailFiller toggles when memo or voice data is missing.
     */
    View emptyMemo;

    View emptyVoice;

    /**
     * Drawable read from the bs_handle style attribute and shown on the drag handle by
     * ScheduleSlideListener.onOpened.
     */
    Drawable handle;


    /**
     * The theme argument is ignored; Theme_Bottom_Dialog is the style in every case.
     */
    private ScheduleDetailDialog(Context context, int theme) {
        super(context, R.style.Theme_Bottom_Dialog);
    }

    private ScheduleDetailDialog(Context context)  {
        this(context, R.style.Theme_Bottom_Dialog);
        // Reads the BottomSheet style attributes, keeping bs_handle in handle; recycle runs in
        // finally even if a read throws.
        TypedArray styleObtain = getContext().obtainStyledAttributes(null,
                R.styleable.BottomSheet,
                R.attr.bs_bottomSheetStyle, 0);
        try {
            styleObtain.getDrawable(
                    R.styleable.BottomSheet_bs_background);
            handle = styleObtain.getDrawable(
                    R.styleable.BottomSheet_bs_handle);
            styleObtain.getString(R.styleable.BottomSheet_bs_title);
            styleObtain.getBoolean(
                    R.styleable.BottomSheet_bs_slideDown, true);
        } finally {
            styleObtain.recycle();
        }
    }

    /**
     * 显示日程详情
     * 
     * @param activity
     *            所在界面
     * @param schedule
     *            日程业务实体
     * @param userId
     *            当前用户编号
     * @param sourceType
     *            来源类型
     * @return 日程详情对话框
     */
    public static ScheduleDetailDialog show2(BaseFragmentActivity activity,
            ScheduleEntity schedule, Long userId, int sourceType) {

        // The constructors are private, so this is the way to create the dialog; the fields are
        // set before show so onCreate and the delayed filler see them.
        ScheduleDetailDialog detailDialog = new ScheduleDetailDialog(activity);
        detailDialog.activity = activity;
        detailDialog.schedule = schedule;
        detailDialog.activity = activity;
        detailDialog.userId = userId;
        detailDialog.sourceType = sourceType;
        detailDialog.show();
        return detailDialog;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection ConstantConditions
        Context context = getContext();
        // Goes through the override below, which also keeps cancelableOnTouchOutside in step with
        // the window.
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        View v = View.inflate(context,
                R.layout.dialog_schedule_detail_with_title, null);
        ClosableSlidingLayout slidingLayout = (ClosableSlidingLayout) v;
        // Every findViewById call below needs this content view to be set first.
        setContentView(slidingLayout);

        // 初始化元素
        close = ((ImageView) findViewById(R.id.image_schedule_close));
        share = ((ImageView) findViewById(R.id.image_schedule_share));

        titleView = (TextView) findViewById(R.id.text_schedule_title);
        addressView = (TextView) findViewById(R.id.text_schedule_address);
        unlockButton = (ImageViewButton) findViewById(R.id.image_schedule_lock);
        typeView = (TextView) findViewById(R.id.text_schedule_type);
        referenceRow = (LinearLayout) findViewById(R.id.linear_schedule_reference);
        locationRow = (LinearLayout) findViewById(R.id.linear_schedule_location);
        contentView = (TextView) findViewById(R.id.text_schedule_content);
        memoView = (TextView) findViewById(R.id.text_schedule_memo);
        voiceButton = (MasterLayout) findViewById(R.id.master_schedule_voice);
        editRow = (LinearLayout) findViewById(R.id.linear_schedule_edit);
        deleteRow = (LinearLayout) findViewById(R.id.linear_schedule_delete);
        memoRow = (LinearLayout) findViewById(R.id.linear_schedule_memo);
        mapLabel = (TextView) findViewById(R.id.text_schedule_address_map);
        mapArrow = (ImageView) findViewById(R.id.image_schedule_address_arrow);

        emptyMemo = findViewById(R.id.image_schedule_memo_empty);
        emptyVoice = findViewById(R.id.image_schedule_voice_empty);

        statusView = (TextView) findViewById(R.id.schedule_detail_status);
        // 关闭按钮
        close.setOnClickListener(this);
        share.setOnClickListener(this);
        // 日程编辑按钮
        editRow.setOnClickListener(this);
        // 日程删除按钮
        deleteRow.setOnClickListener(this);
        // 地址解锁按钮
        unlockButton.setOnClickListener(this);
        if (!slideDown) {
            slidingLayout.swipeable = (slideDown);
        }
        // 滑动监听事件
        slidingLayout.setSlideListener(new ScheduleSlideListener(this));
        panel = (LinearLayout) findViewById(R.id.linear_bottom_detail);
        // panel must be found before it is handed to the sliding layout and before
        // ScheduleSlideListener can resize it.
        slidingLayout.mTarget = (panel);

        // 延迟200毫秒填充数据
        final Handler handler = new Handler();
        // The filler also registers this dialog as click listener for the location row and the
        // voice button, so those two respond only after it has run.
        handler.postDelayed(new ScheduleDetailFiller(this), 200L);
        // Stops voice playback whichever way the dialog is dismissed: close button, slide, back
        // key or an outside touch.
        setOnDismissListener(new ScheduleDismissListener(this));
        // The window is pinned to the bottom with wrap_content height; its width comes from the
        // theme's layout_width, with MATCH_PARENT used when the attribute is absent.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        TypedArray a = getContext().obtainStyledAttributes(new
                int[]{android.R.attr.layout_width});
        try {
            attributes.width = a.getLayoutDimension(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } finally {
            a.recycle();
        }
        getWindow().setAttributes(attributes);
    }

    /**
     * Dispatches by view id; location and voice clicks arrive here only once ScheduleDetailFiller
     * has set the dialog as their listener.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_schedule_close:
                dismiss();
                break;
            case R.id.image_schedule_share:
                // 分享日程
                String content = getContext().getString(R.string.share_schedule, BaseApplication.getInstance().getCurrentUser().getNickName(), StringUtils.substringBefore(schedule.getStartTime()," "), schedule.getTypeText()) ;
                // The share text combines the current user's nickname, the start time cut at its
                // first space, and the schedule's type text.
                ShareManager.getInstance().showSimpleSheet(activity, content, null);
                break;
            case R.id.image_schedule_lock:
                // Acts only when reference4 holds text; a logged-in user gets a confirm dialog
                // whose ok hands that value to ScheduleDeleteListener, anyone else is sent to the
                // login screen.
                if (schedule != null
                        && !StringUtils.isBlank(schedule.getReference4())) {
                    if (BaseApplication.isLoggedIn()) {
                        String name = schedule.getTitle();
                        // A blank or missing title becomes an empty string so the confirm message
                        // never shows null.
                        if(StringUtils.isBlank(schedule.getTitle())){
                            name ="";
                        }
                        new ConfirmDialog(
                                getContext().getString(R.string.schedule_schedule_telphone_confirm,name),
                                new ScheduleDeleteListener(this))
                        .show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
                    } else {
                        LogonActivity.start3(activity);
                    }
                }
                break;
            case R.id.linear_schedule_location:
                // content, reference1 and reference2 must all be non-blank; reference1 is read as
                // longitude and reference2 as latitude, in the order BaiduMapActivityV2.start
                // takes them.
                if (StringUtils.isNotBlank(schedule.getContent())&&StringUtils.isNotBlank(schedule.getReference1())&&StringUtils.isNotBlank(schedule.getReference2())) {
                    float longitude = Float.valueOf(schedule.getReference1());
                    float latitude = Float.valueOf(schedule.getReference2());
                    BaiduMapActivityV2.start(activity,longitude,latitude,schedule.getContent());
                }
                break;
            case R.id.master_schedule_voice:
                // Playback needs a writable SD card; otherwise a toast is shown and onClick
                // returns at once.
                if (!CommonUtils.isSdcardWritable()) {
                    FileCache.showShortToast(getContext().getApplicationContext(), R.string.sdcard_not_accessable);
                    return;
                }
                if (null != schedule && schedule.isVoice()) {
                    voiceButton.reset();
                    // 初始化一个语音播放帮助类
                    if(null == audioPlayer){
                            	audioPlayer = new VoicePlayer(schedule.getFilePath(), schedule.getVideoName(),activity,voiceButton);
                    } else {
                    	audioPlayer.setSource(schedule.getFilePath(), schedule.getVideoName(),voiceButton);
                    } 
                    // isPlaying is a static flag, so this click stops whatever playback
                    // VoicePlayer reports as running, not only this dialog's.
                    if(VoicePlayer.isPlaying){
                        audioPlayer.stop();
                    } else {
                        audioPlayer.play();
                    }
                }
                break;
            case R.id.linear_schedule_edit:
                // 编辑日程
                dismiss();
                // The dialog is dismissed first, then the schedule is posted on RxBus as a
                // ScheduleDeleteEvent2 for its subscribers to handle.
                ScheduleDeleteEvent2 event2 = new ScheduleDeleteEvent2(schedule);
                RxBus.getDefault().post(event2);
                break;
            case R.id.linear_schedule_delete:
                /*
                 * 权限验证
                 */
                boolean isVed = (BaseApplication.isLoggedIn() && (BaseApplication
                        .getCurrentUserId().longValue() == userId.longValue()));
                // Only the logged-in owner may delete; for anyone else the click does nothing.
                if (isVed) {
                    if (schedule != null) {
                        // 只有正常日程才支持删除
                        if(StringUtils.equalsIgnoreCase(schedule.getReference3(), "1")) {
                            // reference3 equal to "1" marks a finished schedule, the same value
                            // for which the filler shows schedule_status_done; it gets an alert
                            // instead of a delete prompt.
                            new CommonAlertDialog(getContext().getString(
                                    R.string.schedule_schedule_complete_cannot_modify),null).show(activity.getSupportFragmentManager(), CommonAlertDialog.class.getName());
                        } else {
                            // Confirming lets ScheduleTypeListener post a ScheduleDeleteEvent;
                            // nothing is deleted in this dialog.
                            new ConfirmDialog(
                                    getContext().getString(R.string.schedule_schedule_type_confirm),
                                    new ScheduleTypeListener(this))
                            .show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
                        }
                    }
                }
                break;
            default:
                break;

        }
    }


    /**
     * Keeps the field in step with the window so onCreate re-applies the last value set.
     */
    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelableOnTouchOutside = cancel;
    }

}
