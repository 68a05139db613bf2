/*
 * A compound view for one schedule slot card showing a time-of-day label, a title, an optional
 * location line and a voice icon. The constructor that takes attributes inflates the layout and
 * caches the child views. With the context-only constructor the child fields stay null. bindEntity
 * shows either a part-time entry with its details or a booked slot. A null entity goes to
 * setScheduleState, which shows a free "available" slot or hides the card. Both paths keep the
 * entity in step with what is shown, so getEntity returns null for any free or hidden slot.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 档期布局
 */
public class ScheduleEventView extends LinearLayout {
    private ScheduleEntity entity = null;
    private RelativeLayout contentLayout;
    private TextView dateText;
    private TextView monthText;
    private TextView titleText;
    private TextView statusText;
    private TextView locationText;
    private ImageView voiceIcon;

    public ScheduleEventView(Context context) {
        super(context);
    }

    public ScheduleEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.schedule_home_event_bg));
        } else {
            setBackground(getResources().getDrawable(R.drawable.schedule_home_event_bg));
        }
        localInflater.inflate(R.layout.schedule_event_item, this);
        contentLayout = (RelativeLayout) findViewById(R.id.schedule_event_content);
        findViewById(R.id.schedule_event_status);
        dateText = (TextView) findViewById(R.id.schedule_event_date_text);
        monthText = (TextView) findViewById(R.id.schedule_event_month_text);
        titleText = (TextView) findViewById(R.id.schedule_event_title_text);
        statusText = (TextView) findViewById(R.id.schedule_event_status_text);
        locationText = (TextView) findViewById(R.id.schedule_event_location_text);
        voiceIcon = (ImageView) findViewById(R.id.schedule_event_voice_icon);
        // The inner layout is made non-clickable and the card itself clickable, so taps are
        // handled by the listeners set on this view.
        contentLayout.setClickable(false);
        setClickable(true);
    }

    public ScheduleEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setDateText(CharSequence txt) {
        dateText.setText(txt);
    }

    public CharSequence getDateText() {
        return dateText.getText();
    }

    public void setMonthText(CharSequence txt) {
        monthText.setText(txt);
    }

    public CharSequence getMonthText() {
        return monthText.getText();
    }

    public void setTitleText(CharSequence txt) {
        titleText.setText(txt);
    }

    public CharSequence getTitleText() {
        return this.titleText.getText();
    }

    public void setLocationText(CharSequence txt) {
        locationText.setText(txt);
    }

    public CharSequence getLocationText() {
        return locationText.getText();
    }

    public void setSelf(int flag) {
    }

    /**
     * If hasOther is true, the card is hidden and nothing else changes. Otherwise partTime hides
     * the card, and a false partTime shows the available state. In both cases, type "1", "2" or
     * "3" picks 上午, 下午 or 晚上, and any other value, including null, gives an empty label.
     */
    public final void setScheduleState(boolean hasOther, String type, boolean partTime) {
        if (hasOther) {
            setVisibility(View.GONE);
            entity = null;
        } else {
            if(partTime){
                setVisibility(View.GONE);
            }else{
                statusText.setVisibility(View.VISIBLE);
                setTitleText("档期可预约");
                setVisibility(View.VISIBLE);
            }
            titleText.setTextColor(getResources().getColor(R.color.deepgray_text));
            locationText.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            setDateText(
                "1".equals(type) ? "上午" :
                "2".equals(type) ? "下午" :
                "3".equals(type) ? "晚上" : "");
            // Clearing the entity marks this slot as holding no booking, so getEntity returns
            // null.
            entity = null;
        }
    }

    public ScheduleEntity getEntity() {
        return entity;
    }

    public final void bindEntity(ScheduleEntity entity, boolean partTime) {
        this.entity = entity;
        if (entity == null) {
            // partTime is passed as hasOther, and false is passed as partTime. So a null entity in
            // part-time mode hides the card. Otherwise the card shows "档期可预约" with an empty time
            // label, because type is null.
            setScheduleState(partTime, null, false);
            return;
        }

        // Part-time mode shows the entry's own details, with the voice icon only for voice entries
        // and the content shown as the location line. statusText is left as it was.
        if (partTime) {
            if(entity.isVoice()){
                voiceIcon.setVisibility(View.VISIBLE);
            }else{
                voiceIcon.setVisibility(View.GONE);
            }
            setDateText(entity.getTypeText());
            setTitleText(StringUtils.isBlank(entity.getTitle()) ? "" : entity.getTitle());
            if (StringUtils.isBlank(entity.getContent())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setVisibility(View.VISIBLE);
                setLocationText(StringUtils.isBlank(entity.getContent()) ? "" : entity.getContent());
            }
        } else {
            // Any other mode shows a booked slot with the time label only, hiding the voice,
            // location and status views and dimming the title.
            setDateText(entity.getTypeText());
            voiceIcon.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            setTitleText("档期已预约");
            titleText.setTextColor(getResources().getColor(R.color.dim_gray));
        }

        // Both bound modes end visible, which undoes a GONE left by an earlier setScheduleState
        // call.
        setVisibility(View.VISIBLE);
    }

    public void setClickListener(OnClickListener listener) {
        if(entity != null && TextUtils.isEmpty(entity.getFilePath())){
        }
        setOnClickListener(listener);
    }
    public void setLongClickListener(OnLongClickListener listener){
        setOnLongClickListener(listener);
    }
    public void setTouchListener(OnTouchListener listener){
        setOnTouchListener(listener);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }
}
