/*
 * Lists schedule entries mixed with separator rows for a list with pinned headers. Type 0 items
 * show one ScheduleEntity with its day of month, weekday, title, optional content and a voice
 * icon. Type 1 items show only a label. The view type comes from each ScheduleListItem, and
 * ListView recycles views per type, so a reused view always matches the row kind.
 * isItemViewTypePinned marks the separators for the SectionHeaderProvider. In full mode, the time
 * paragraph is highlighted when daysBetween from now to the entry's start is under 7. Compact mode
 * never highlights it.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleListItem;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.SectionHeaderProvider;
import com.peltemex.xishiguanjia.view.lib.ScheduleV2TimeParagraph;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的行程 适配器类型
 */
public final class ScheduleAdapter extends BaseAdapter implements SectionHeaderProvider{

    private List<ScheduleListItem> scheduleItems;
    private LayoutInflater inflater;
    /**
     * When true, the time paragraph is never highlighted, whatever the start date.
     */
    private boolean compactMode = false;

    private static final int[] typeColors = {
            R.color.green_light,
            R.color.orange_light,
            R.color.blue_light,
            R.color.red_light
    };

    public ScheduleAdapter(Context context, List<ScheduleListItem> scheduleItems) {
        this.scheduleItems = scheduleItems;
        inflater = LayoutInflater.from(context);
    }
    
    public ScheduleAdapter(Context context, List<ScheduleListItem> scheduleItems, boolean compactMode) {
        this.scheduleItems = scheduleItems;
        inflater = LayoutInflater.from(context);
        this.compactMode = compactMode;
    }


    @Override
    public final int getCount() {
        return scheduleItems == null ? 0 : scheduleItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return scheduleItems == null ? null : scheduleItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two kinds: 0 for entry rows and 1 for separators. Each item's type must stay
        // within 0 to 1 to fit this count.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        ScheduleListItem listItem = (ScheduleListItem) getItem(position);

        return listItem.type;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        ScheduleViewHolder holder;
        if (v == null) {
            holder = new ScheduleViewHolder(this);

            // The view type is read only when inflating. A recycled view already has the matching
            // layout, because ListView keeps a separate recycle pool for each type.
            if (getItemViewType(position) == 0) {
                v = inflater.inflate(R.layout.schedulev2_list_item, null);
                holder.title = (TextView) v.findViewById(R.id.txtTitle);
                holder.day = (TextView) v.findViewById(R.id.txtDay);
                holder.weekday = (TextView) v.findViewById(R.id.txtWeekday);
                holder.content = (TextView) v.findViewById(R.id.txtDescription);
                holder.voiceIcon = (ImageView) v.findViewById(R.id.imgVoiceIcon);
                holder.timeParagraph = (ScheduleV2TimeParagraph) v.findViewById(R.id.timeParagraph);
            } else {
                v = inflater.inflate(R.layout.schedulev2_list_separator, null);
                holder.typeLabel = (TextView) v.findViewById(R.id.typeLabelView);
            }
            v.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) v.getTag();
        }

        Object object = getItem(position);

        if (object != null) {
            ScheduleListItem listItem = (ScheduleListItem) object;
            // Separator rows fill only typeLabel, and the entry fields of their holder stay null.
            if (listItem.type == 1) {
            	//这里设置分割线的背景色
                v.setBackgroundColor(parent.getResources().getColor(R.color.calendar_text_color2));
                holder.typeLabel.setText(listItem.label);
            } else {
                ScheduleEntity entity = ((ScheduleListItem) object).entity;
                // The current time is taken on every bind, so a row's highlight can change as time
                // passes between redraws.
                Date nowTime = new Date();
                Date entityStartTime = DateUtils2.parseLongDateTime(entity.getStartTime());
                if (!compactMode) {
                    // Example: when daysBetween returns 3, the paragraph is bound with highlight
                    // true, and when it returns 10, it is bound with false.
                    if (DateUtils2.daysBetween(nowTime, entityStartTime) < 7) {
                    	//这里设置item背景色
                        v.setBackgroundResource(R.drawable.list_item_selector);
                        holder.timeParagraph.bindType(entity.getType(), true);
                    } else {
                    	//这里设置item背景色
                        v.setBackgroundResource(R.drawable.list_item_selector);
                        holder.timeParagraph.bindType(entity.getType(), false);
                    }
                } else {
                	//这里设置item背景色
                    v.setBackgroundResource(R.drawable.list_item_selector);
                    holder.timeParagraph.bindType(entity.getType(), false);
                }

                holder.title.setText(StringUtils.isBlank(entity.getTitle()) ? "" : entity.getTitle());
                TextView day = holder.day;
                TextView weekday = holder.weekday;
                Long date = DateUtils2.parseLongDateTime(entity.getStartTime()).getTime();
                if (date == null) {
                    day.setText("");
                    weekday.setText("");
                } else {
                    // The day of month and the weekday come from the start time in the device's
                    // default time zone.
                    Calendar c = Calendar.getInstance();
                    Calendar.getInstance();
                    c.setTimeInMillis(date);

                    day.setText(StringUtils.obj2String(Integer.valueOf(c.get(Calendar.DAY_OF_MONTH))));
                    weekday.setText(DateUtils2.getWeekdayName(parent.getContext(), date));
                }

                // Blank content hides the view, and non-blank content shows it again, because a
                // recycled row may have hidden it.
                if (StringUtils.isBlank(entity.getContent())){
                    holder.content.setVisibility(View.GONE);
                } else {
                    holder.content.setText(entity.getContent());
                    holder.content.setVisibility(View.VISIBLE);
                }

                // Both branches set the visibility, so a voice icon never lingers on a recycled
                // row.
                if (entity.isVoice()){
                    holder.voiceIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.voiceIcon.setVisibility(View.GONE);
                }
            }
        }

        return v;
    }

    /**
     * Type 1 rows are the separators, which stay pinned.
     */
    @Override
    public final boolean isItemViewTypePinned(int viewType) {

        if (viewType == 1) {
            return true;
        }
        return false;
    }

}
