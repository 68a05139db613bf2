/*
 * Screen for creating or editing a single schedule entry: a day, a morning, afternoon or night
 * slot, a title, link text, a place with coordinates, a memo, an optional voice recording and
 * partner avatars. onCreate runs first, then ButterKnife binds the views in initViews, and
 * bindListeners routes clicks to onClick and a date picker. initData fills the form either from a
 * passed ScheduleEntity (edit mode) or from year, month, day and blocked-slot extras (new mode).
 * The save action validates through showMsg and hands a freshly built entity to SchedulePresenter,
 * which answers through onSuccess or onError. Both of those answers post a change event and finish
 * with RESULT_OK.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.schedule.SchedulePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.ScheduleCheckBean;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.event.ScheduleChangedEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.BaiduNearBySearchActivity;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.dialog.ItemSelectionListener;
import com.peltemex.xishiguanjia.ui.dialog.RecordDialog;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.progressbutton.MasterLayout;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 写日程
 */
public class WriteScheduleV2Activity extends AbstractBaseActivity implements
        View.OnClickListener, CommonShowDialogView, ItemSelectionListener, ClearContentCallback,
        com.peltemex.xishiguanjia.view.lib.progressbutton.OnStateChangeListener, TitleBarClickListener {

    /**
     * Request code matched in onActivityResult; that branch reads the address and coordinates sent
     * back by the place search.
     */
    private static final int REQ_CODE_BAIDU_NEARBY = 4002;

    private RecordDialog recordDialog;

    /**
     * Request code matched in onActivityResult; that branch reads the "newmembers" nickname array.
     */
    private static final int REQ_SELECT_MEMBERS = 6001;

    //标题
    @Bind(R.id.common_titlebar)
    CommonTitleBarView commonTitleBarView;

    @Bind(R.id.organizer_time_rg)
    RadioGroup timeRg;
    @Bind(R.id.organizer_time_morning)
    RadioButton timeMorningRb;
    @Bind(R.id.organizer_time_afternoon)
    RadioButton timeAfternoonRb;
    @Bind(R.id.organizer_time_night)
    RadioButton timeNightRb;


    @Bind(R.id.organizer_subject)
    EditTextV2 title;
    @Bind(R.id.organizer_link_subject)
    EditTextV2 linkTv;
    @Bind(R.id.organizer_location)
    EditTextSelect location;
    /** 协作人 */
    @Bind(R.id.organizer_partner_container)
    LinearLayout partnerAvatarLayout;
    @Bind(R.id.organizer_select_partner)
    RelativeLayout partnerLayout;
    @Bind(R.id.organizer_content)
    EditTextMultiLine description;

    @Bind(R.id.organizer_voice_btn)
    ImageView voiceBtn;
    @Bind(R.id.organizer_play_voice_btn)
    MasterLayout playVoiceBtn;
    @Bind(R.id.organizer_play_del_btn)
    ImageView playDelVoiceIv;
    @Bind(R.id.organizer_play_voice_layout)
    RelativeLayout playVoiceLayout;
    @Bind(R.id.play_voice_tip)
    TextView playTipTv;

    @Bind(R.id.root_scroll_view)
    ScrollView rootScrollView;

    @Bind(R.id.organizer_select_data)
    EditTextSelect scheduleV2Data;

    /** 日期-年份 */
    int year;
    /** 日期-月份 */
    int month;
    /** 日期-day */
    int day;


    String type;//日程类型：1：上午 2：下午 3：晚上
    /**
     * Digits of the slots that are already taken for the chosen day. It is read only in new mode
     * and may be null when the extra is absent.
     */
    private String cantType = "";


    private String audioPath;
    /** 录音时长 */
    private int audioLen;
    /** 标记是否日程编辑：true-编辑 false-新建*/
    private boolean isEdit = false;
    /**
     * Non-null only in edit mode. Its id and create time are copied into the entity saved by
     * onRightClick.
     */
    private ScheduleEntity entity = null;
    /**
     * Nicknames that already have an avatar, used to skip duplicates across repeated member
     * selections.
     */
    private ArrayList<String> partnerNames = new ArrayList<String>();
    /**
     * Kept as -1 when an edited schedule has no stored coordinates. For a new schedule they stay 0
     * until a place search result arrives.
     */
    private float longitude;
    private float latitude;
    /**
     * Created on the first play tap and reused afterwards with a new source.
     */
    private VoicePlayer voicePlayer;

    /**
     * New-schedule entry point. Every launch uses request code 1005, so the caller tells the modes
     * apart only by the "result" extra.
     */
    public static void start(Activity activity, int year, int month, int day, String cantType){
        Intent intent = new Intent(activity, WriteScheduleV2Activity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("cantType", cantType);
        activity.startActivityForResult(intent, 1005);
    }

    /**
     * Edit entry point. The entity travels as a Serializable extra, and its presence alone
     * switches initData into edit mode.
     */
    public static void startForEntity(Activity activity, ScheduleEntity schedule){
        Intent intent = new Intent(activity, WriteScheduleV2Activity.class);
        intent.putExtra("entity", schedule);
        activity.startActivityForResult(intent, 1005);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is a local variable, so onDestroy's removal through the handler field does
        // not reach this 100 ms runnable.
        final Handler handler = new Handler();
        handler.postDelayed(new WriteScheduleFocusRunnable(this), 100);

        // The key makes the layout callback run only once, not on every launch.
        CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_WRITE_SCHEDULE", new WriteScheduleLayoutCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("audioPath", audioPath);
        outState.putInt("audioLen", audioLen);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        audioPath = savedInstanceState.getString("audioPath");
        audioLen = savedInstanceState.getInt("audioLen");
    }



    @Override
    protected final void initViews() {
        // Binding must come first; until it runs, every view field below is null.
        ButterKnife.bind(this);
        description.setMaxLength(getResources().getInteger(R.integer.length_longest));
        timeMorningRb.setText(buildTimeLabel(getString(R.string.schedule_time_morning_duration_line1), getString(R.string.schedule_time_morning_duration_line2)));
        timeAfternoonRb.setText(buildTimeLabel(getString(R.string.schedule_time_afternoon_duration_line1), getString(R.string.schedule_time_afternoon_duration_line2)));
        timeNightRb.setText(buildTimeLabel(getString(R.string.schedule_time_night_duration_line1), getString(R.string.schedule_time_night_duration_line2)));
    }


    @Override
    protected final void bindListeners() {
        voiceBtn.setOnClickListener(this);
        playVoiceBtn.setOnClickListener(this);
        playDelVoiceIv.setOnClickListener(this);
        location.setOnClickListener(this);
        partnerLayout.setOnClickListener(this);
        timeRg.setOnCheckedChangeListener(timeCheckListener);
        playVoiceBtn.setOnStateChangeListener(this);
        partnerLayout.setOnCreateContextMenuListener(new WriteScheduleContextMenuListener(this));
        // The time is captured once, when listeners are bound, and handed to the date picker
        // listener as its reference time.
        final Time now = new Time();
        now.setToNow();
        scheduleV2Data.setOnClickListener(new DatePickerClickListener(this, now));
        commonTitleBarView.setViewClickListener(this);
    }

    /**
     * 时间类型单选监听事件
     */
    private RadioGroup.OnCheckedChangeListener timeCheckListener = new TimeSlotCheckListener(this);

    /**
     * 根据当天各时段的占用情况启用或禁用对应选项，并选中可用的时段
     */
    void applyScheduleCheck(ScheduleCheckBean bean) {
        // The checks run night, then afternoon, then morning, so the last free slot checked wins.
        // For example, AM taken with PM and EV free checks night, then afternoon, leaving
        // afternoon selected and morning disabled. If all three are taken, no new check is made.
        if (!bean.EV) {
            timeNightRb.setEnabled(true);
            timeRg.check(timeNightRb.getId());
        } else {
            timeNightRb.setEnabled(false);
        }
        if (!bean.PM) {
            timeAfternoonRb.setEnabled(true);
            timeRg.check(timeAfternoonRb.getId());
        } else {
            timeAfternoonRb.setEnabled(false);
        }
        if (!bean.AM) {
            timeMorningRb.setEnabled(true);
            timeRg.check(timeMorningRb.getId());
        } else {
            timeMorningRb.setEnabled(false);
        }
    }

    /**
     * 显示所选日期，并查询当天各时段的占用情况
     */
    void setScheduleDate(EditTextSelect select, long time) {
        String dateText;
        // 格式化日期后重置默认时区
        synchronized (TimeZone.class) {
            dateText = DateUtils.formatDateTime(this, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
            // Passing null to setDefault clears the cached default zone, so the next lookup reads
            // the system zone again. The lock on TimeZone.class keeps formatting and reset
            // together.
            TimeZone.setDefault(null);
        }
        select.setText(dateText);
        // The lookup runs asynchronously with the current user id and the chosen time in
        // milliseconds.
        new ScheduleCheckTask(this).execute(new Long[]{BaseApplication.getCurrentUserId(), Long.valueOf(time)});
    }

    @Override
    protected final void initData() {
        commonTitleBarView.setRightText(R.string.save);

        Intent intent = getIntent();
        entity = (ScheduleEntity) intent.getSerializableExtra("entity");
        if (entity == null) {
            isEdit = false;
            // A missing extra leaves -1, and that value flows unchanged into the displayed date
            // and the saved calendar.
            year = intent.getIntExtra("year", -1);
            month = intent.getIntExtra("month", -1);
            day = intent.getIntExtra("day", -1);
            cantType = intent.getStringExtra("cantType");
        } else {
            isEdit = true;
            fillInEdited();
        }

        if (isEdit) {
            commonTitleBarView.setMiddleText(getString(R.string.schedule_edit));
        } else {
            commonTitleBarView.setMiddleText(getString(R.string.schedule_title));

            // Digits are matched as substrings, so "13" disables morning and night.
            if (StringUtils.isNotBlank(cantType)) {
                if (cantType.contains("1")) {
                    timeMorningRb.setEnabled(false);
                }
                if (cantType.contains("2")) {
                    timeAfternoonRb.setEnabled(false);
                }
                if (cantType.contains("3")) {
                    timeNightRb.setEnabled(false);
                }

                // Picks the earliest free slot after morning. Tracing "13": morning is blocked,
                // "2" is absent, so afternoon is checked. With "123", no branch checks anything.
                // Without "1", morning is checked even if other slots are blocked.
                if (cantType.contains("1")) {
                    if (!cantType.contains("2")) {
                        timeRg.check(timeAfternoonRb.getId());
                    } else if (!cantType.contains("3")) {
                        timeRg.check(timeNightRb.getId());
                    }
                } else {
                    timeRg.check(timeMorningRb.getId());
                }

            } else {
                timeRg.check(timeMorningRb.getId());
            }
        }

        // The numbers are joined without zero padding, so month 3 shows as "3". The trailing space
        // keeps the text non-empty, which matters for the date check in showMsg.
        scheduleV2Data.setText(year + "-" + month + "-" + day + " ");

    }

    /**
     * 编辑填充
     */
    private void fillInEdited() {
        ScheduleEntity schedule = entity;
        title.setText(schedule.getTitle());
        linkTv.setText(StringUtils.isNotBlank(schedule.getReference4()) ? schedule.getReference4() : "");
        location.setText(schedule.getContent());
        description.setText(schedule.getMemo());
        title.requestFocus();
        type = schedule.getType();
        // reference1 holds latitude and reference2 longitude; onRightClick writes them back the
        // same way.
        latitude = StringUtils.isBlank(schedule.getReference1()) ? -1f
                : StringUtils.obj2Float(schedule.getReference1()).floatValue();
        longitude = StringUtils.isBlank(schedule.getReference2()) ? -1f
                : StringUtils.obj2Float(schedule.getReference2()).floatValue();
        // Any recording length stored on the entity is dropped for non-voice entries: audioLen
        // becomes -1 and audioPath becomes empty.
        if (schedule.isVoice()) {
            audioPath = schedule.getFilePath();
            audioLen = schedule.getRecordingTime().intValue();
            voiceBtn.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.VISIBLE);
        } else {
            audioPath = "";
            audioLen = -1;
            voiceBtn.setVisibility(View.VISIBLE);
            playVoiceLayout.setVisibility(View.GONE);
        }
        // 选择时间上午下午或晚上
        if (StringUtils.equalsIgnoreCase(schedule.getType(), "1")) {
            timeRg.check(timeMorningRb.getId());
            timeAfternoonRb.setVisibility(View.GONE);
            timeNightRb.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(schedule.getType(), "2")) {
            timeRg.check(timeAfternoonRb.getId());
            timeMorningRb.setVisibility(View.GONE);
            timeNightRb.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCase(schedule.getType(), "3")) {
            timeRg.check(timeNightRb.getId());
            timeMorningRb.setVisibility(View.GONE);
            timeAfternoonRb.setVisibility(View.GONE);
        }

        // Calendar months start at 0, so March comes back as 2 and is stored as 3 by the next
        // lines.
        Calendar cal = DateUtils2.parseShortDateTimeToCalendar(schedule.getStartTime());
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_schedule_organizer_v2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.organizer_select_partner: {
                partnerLayout.showContextMenu();
                break;
            }
            case R.id.organizer_location: {
                final String place = location.getText().toString();
                // With text in the field, the search opens pre-filled with the current
                // coordinates. Otherwise it opens empty.
                if (StringUtils.isNotBlank(place)) {
                    BaiduNearBySearchActivity.startForResult(this, place, latitude, longitude);
                } else {
                    BaiduNearBySearchActivity.start(this);
                }
                break;
            }
            case R.id.organizer_voice_btn: {
                // Recording needs writable external storage; without it only a toast is shown.
                if (!CommonUtils.isSdcardWritable()) {
                    FileCache.showShortToast(getApplicationContext(), R.string.tip_sd_write_failed);
                } else {
                    recordDialog = RecordDialog.create((BaseFragmentActivity) this);
                    recordDialog.setListener(this);
                }
                break;
            }
            case R.id.organizer_play_voice_btn: {
                if (!CommonUtils.isSdcardWritable()) {
                    FileCache.showShortToast(getApplicationContext(), R.string.tip_sd_write_failed);
                } else {
                    // Toggling comes first, so playState below already holds the new state: 1
                    // starts playback, 2 stops it.
                    playVoiceBtn.toggle();

                    if (voicePlayer == null) {
                        // The file name passed to the player is the part after the last "/" of the
                        // path.
                        voicePlayer = new VoicePlayer(audioPath, StringUtils.substringAfterLast(audioPath, "/"), this, playVoiceBtn);
                    } else {
                        voicePlayer.setSource(audioPath, StringUtils.substringAfterLast(audioPath, "/"), playVoiceBtn);
                    }

                    if (playVoiceBtn.playState == 1) {
                        // isPlaying is static, so playback running anywhere in the app keeps this
                        // tap from starting another one.
                        if (!VoicePlayer.isPlaying) {
                            voicePlayer.play();
                        }
                    } else if (playVoiceBtn.playState == 2) {
                        voicePlayer.stop();
                    }

                }
                break;
            }
            case R.id.organizer_play_del_btn: {
                // Playback is stopped before the path is cleared, so the player is not left
                // holding a removed source.
                if (VoicePlayer.isPlaying && voicePlayer != null) {
                    voicePlayer.stop();
                }

                playVoiceLayout.setVisibility(View.GONE);
                voiceBtn.setVisibility(View.VISIBLE);
                // Empty path and zero length make hasUnsavedInput and showMsg treat the entry as
                // having no voice.
                audioLen = 0;
                audioPath = "";
                playTipTv.setText(R.string.press_for_speak);
                break;
            }
        }
    }


    @Override
    public final void onStateChange(int state) {
        // States 1 to 3 only change the tip text and the delete icon. The delete icon is hidden
        // while state 3 is shown and shown again on state 1.
        switch (state) {
            case 1:
                playTipTv.setText(R.string.press_for_play);
                playDelVoiceIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                playTipTv.setText(R.string.play_voice_playing);
                break;
            case 3:
                playTipTv.setText(R.string.play_voice_paused);
                playDelVoiceIv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        item.getMenuInfo();
        // Only item id 0 has an action, which opens the partner chooser without preset members.
        // The superclass still receives every item.
        switch (item.getItemId()) {
            case 0: {
                PartnerChooseActivity.start2(this, null);
                break;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the form keeps its previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_BAIDU_NEARBY: {
                    final String face = data.getStringExtra("address");
                    if (StringUtils.isNotBlank(face)) {
                        location.setText(face);
                    }
                    // Coordinates are overwritten even when the address is blank. A missing extra
                    // gives -1.
                    latitude = data.getFloatExtra("latitude", -1f);
                    longitude = data.getFloatExtra("longitude", -1f);
                    break;
                }
                case REQ_SELECT_MEMBERS: {
                    String[] newmembers = data.getStringArrayExtra("newmembers");
                    if (newmembers != null && newmembers.length > 0) {
                        for (String nickname : newmembers) {
                            // Only names not yet in partnerNames get an avatar, so selecting the
                            // same member twice adds one icon. The list is never shrunk.
                            if (!partnerNames.contains(nickname)) {
                                partnerNames.add(nickname);
                                // Each avatar is 108 by 108 pixels with weight 1 and a 2-pixel
                                // margin. Its view is tagged with the nickname.
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(108, 108, 1);// width
                                // height
                                View view = LayoutInflater.from(this).inflate(R.layout.item_organizer_partner, null);
                                ImageView partnerIcon = (ImageView) view.findViewById(R.id.organizer_partner_icon);
                                llp.setMargins(2, 2, 2, 2);
                                view.setTag(nickname);
                                partnerIcon.setImageResource(R.drawable.ic_me_normal);
                                partnerAvatarLayout.addView(view, llp);
                            }
                        }
                    }

                    break;
                }
            }
        }

    }

    @Override
    public final void onContentCleared() {
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        // The title bar back action and the hardware back key share this logic: ask before
        // discarding typed input, otherwise leave directly.
        boolean hasInput = hasUnsavedInput();
        if (hasInput) {
            if (isEdit) {
                new ClearContentDialog(getString(R.string.dialog_msg_give_up_edit)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            } else {
                new ClearContentDialog(getString(R.string.dialog_msg_give_up_create)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            }
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onRightClick() {

        // Nothing is built or sent when validation fails; showMsg has already shown the reason.
        if (showMsg()) {
            final SchedulePresenter presenter = new SchedulePresenter(this, isEdit);
            final ScheduleEntity schedule = new ScheduleEntity();
            // Edit mode reuses the stored id, so the presenter updates the record instead of
            // adding a new one.
            if (isEdit) {
                schedule.setId(entity.getId());
            }
            // The update time is set to now. A new schedule also takes now as its create time.
            final long current = System.currentTimeMillis();
            final String dateTime = DateUtils2.formatLongDateTime(current);
            schedule.setUserId(BaseApplication.getInstance().getCurrentUser().getId());
            schedule.setState(4);
            schedule.setType(type);
            schedule.setVisible(schedule.getVisibility("默认"));
            // Keeping the stored create time means an edit changes only the update time.
            schedule.setCreateTime(isEdit ? entity.getCreateTime() : dateTime);
            schedule.setUpdateTime(dateTime);
            schedule.setTitle(title.getText().toString());
            schedule.setContent(location.getText().toString());
            final Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based, so month 3 becomes index 2. MILLISECOND is cleared, so
            // the stored value is midnight in the device's default zone.
            cal.set(year, month - 1, day, 0, 0, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // Both start and end are midnight of the chosen day, written as millisecond strings,
            // so the entry spans no hours. The slot is carried separately by type.
            schedule.setStartTime(String.valueOf(cal.getTimeInMillis())); // 时间区间耳朵
            final Calendar endCal = Calendar.getInstance();
            endCal.set(year, month - 1, day, 0, 0, 0);
            endCal.set(Calendar.MILLISECOND, 0);
            schedule.setEndTime(String.valueOf(endCal.getTimeInMillis())); // 时间区间尾巴
            schedule.setMemo(description.getText().toString());
            schedule.setIsRemind(0);
            schedule.setRecordingTime(Long.valueOf(audioLen));
            // Coordinates are saved twice: as strings in reference1 and reference2, and as floats
            // in the latitude and longitude setters below.
            schedule.setReference1(StringUtils.obj2String(Float.valueOf(latitude)));
            schedule.setReference2(StringUtils.obj2String(Float.valueOf(longitude)));
            schedule.setReference4(linkTv.getText().toString());

            schedule.setCyear(year);
            schedule.setCmouth(month);
            schedule.setCday(day);
            schedule.setCtype(type);

            schedule.setLongitude(longitude);
            schedule.setLatitude(latitude);
            schedule.setAudioPath(audioPath);

            // The presenter's subscriber answers with onSuccess or onError once the save is done.
            presenter.saveSchedule(schedule);
        }
    }

    /**
     * 保存数据本地后各种UI变化
     */
    @Override
    public final void onSuccess(Object object) {
        FileCache.showShortToast(this, getString(R.string.schedule_success));
        CommonUtils.dismissLoading();
        // Success and error both post a change event and finish with RESULT_OK. Only the boolean
        // "result" extra separates them.
        finishWithResult(true);
    }

    @Override
    public final void onError(TaggedValue error) {
        FileCache.showShortToast(this, getString(R.string.schedule_error));
        CommonUtils.dismissLoading();
        finishWithResult(false);
    }

    @Override
    public final void onItemSelected(String audioPath, int len) {
        this.audioPath = audioPath;
        this.audioLen = len;
        if (StringUtils.isNotBlank(audioPath) && len > 0) {
            voiceBtn.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.VISIBLE);
            playTipTv.setText(R.string.press_for_play);
        }
    }

    /**
     * 统一UI提示：依次校验日程类型、日期、标题/录音，只提示第一项未通过的
     */
    private boolean showMsg() {
        boolean isGoon = true;
        // Only the first failing check is reported, in the order type, date text, then title with
        // recording. A title or a recording alone is enough.
        if (TextUtils.isEmpty(type)) {
            FileCache.showShortToast(this, getString(R.string.tip_schedule_type));
            isGoon = false;
        } else if (TextUtils.isEmpty(scheduleV2Data.getText().toString())) {
            FileCache.showShortToast(this, getString(R.string.tip_schedule_date));
            isGoon = false;
        } else if (TextUtils.isEmpty(title.getText().toString())
                && StringUtils.isBlank(audioPath)) {
            FileCache.showShortToast(this, getString(R.string.tip_schedule_no_title_desc));
            isGoon = false;
        }
        return isGoon;
    }

    /**
     * onDestroy removes delayedTask through this field only when the handler is non-null.
     */
    Handler handler;
    Runnable delayedTask = null;

    /**
     * 判断当前是否已填写了日程信息
     * @return {@code true}：至少有一项已填写；{@code false}：全部未填写
     */
    private boolean hasUnsavedInput() {
        final String subjectText = title.getText().toString();
        final String linkText = linkTv.getText().toString();
        final String locationText = location.getText().toString();
        final String descText = description.getText().toString();
        // Any one non-blank field or a recording path counts as input. The chosen slot and the
        // partners are not checked.
        final boolean anyVoice = StringUtils.isNotBlank(audioPath);
        return StringUtils.isNotBlank(subjectText) || StringUtils.isNotBlank(linkText)
                || StringUtils.isNotBlank(locationText) || StringUtils.isNotBlank(descText) || anyVoice;
    }

    /**
     * 此页面结束并返回执行结果到打开页面
     * @param ok 执行结果，{@code true}表示OK
     */
    private void finishWithResult(boolean ok) {
        Intent intent = new Intent();
        intent.putExtra("result", ok);
        // RESULT_OK is sent even after a failed save. Callers must read the "result" extra.
        setResult(RESULT_OK, intent);
        // The event is posted before finishing and for both outcomes, so subscribers refresh
        // whether or not the save worked.
        RxBus.getDefault().post(new ScheduleChangedEvent(0));
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean hasInput = hasUnsavedInput();
            if (hasInput) {
                if (isEdit) {
                    new ClearContentDialog(getString(R.string.dialog_msg_give_up_edit)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
                } else {
                    new ClearContentDialog(getString(R.string.dialog_msg_give_up_create)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
                }
            } else {
                finishActivity();
            }
            // Returning false without calling super keeps the default back handling from finishing
            // the screen. Finishing happens only through finishActivity or the dialog callback.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before teardown, while voicePlayer is still referenced.
        if (voicePlayer != null && VoicePlayer.isPlaying) {
            voicePlayer.stop();
        }
        super.onDestroy();
        // Unbinding after super nulls every view field, so nothing below this line may touch
        // views.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
    }

    /**
     * 负责组装日程栏位信息，大概时间信息
     * @param line1 上午/下午/晚上
     * @param line2 此段时间的范围
     * @return 可用于{@link RadioButton#setText(CharSequence)}方法中，
     * 两个参数任一为null将导致方法抛出空指针异常
     */
    private SpannableStringBuilder buildTimeLabel(String line1, String line2) {
        final SpannableStringBuilder txtSpan = new SpannableStringBuilder();
        // The newline separates the two lines and belongs to neither span. For example, "AM" and
        // "8-12" give a first span of 0 to 2, the newline at 2, and a second span of 3 to 7.
        txtSpan.append(line1);
        txtSpan.append("\n");
        txtSpan.append(line2);
        // SPAN_INCLUSIVE_EXCLUSIVE extends the size span to text inserted at its start but not at
        // its end.
        txtSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.f_transaction_time_duration_line1)),
                0, line1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.f_transaction_time_duration_line2)),
                line1.length() + 1, line1.length() + line2.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return txtSpan;
    }

    @Override
    public final void dismissDialog() {
        // Shows a loading indicator with the commit message; onSuccess and onError both dismiss
        // it.
        CommonUtils.showLoadingRes(this, R.string.commit_msg, false);
    }
}
