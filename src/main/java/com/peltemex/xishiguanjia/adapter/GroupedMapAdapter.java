package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Rows of at most four server items (maps) of one day, as the screens' groupByDate builds them.
 * The day shows above a row when it differs from the row before. When selectedIds gives a list,
 * each picture carries a check box and a tap ticks or unticks the item's id there; otherwise a tap
 * opens the item.
 */
abstract class GroupedMapAdapter extends BaseAdapter {
    final Activity activity;
    final List<List<Map<String, Object>>> groups;
    private final String imageKey;
    private final String dateKey;
    private final LayoutInflater inflater;

    GroupedMapAdapter(Activity activity, List<List<Map<String, Object>>> groups, String imageKey,
            String dateKey) {
        this.activity = activity;
        this.groups = groups;
        this.imageKey = imageKey;
        this.dateKey = dateKey;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The ids ticked so far, or null when the rows are only shown.
     */
    List<String> selectedIds() {
        return null;
    }

    /**
     * Opens item index of the row. Called only when there is no selection list.
     */
    void open(List<Map<String, Object>> row, int index) {
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupRowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_row, null);
            holder = new GroupRowViewHolder();
            holder.date = (TextView) convertView.findViewById(R.id.group_row_date);
            holder.images[0] = (ImageView) convertView.findViewById(R.id.group_row_image1);
            holder.images[1] = (ImageView) convertView.findViewById(R.id.group_row_image2);
            holder.images[2] = (ImageView) convertView.findViewById(R.id.group_row_image3);
            holder.images[3] = (ImageView) convertView.findViewById(R.id.group_row_image4);
            holder.checks[0] = (CheckBox) convertView.findViewById(R.id.group_row_check1);
            holder.checks[1] = (CheckBox) convertView.findViewById(R.id.group_row_check2);
            holder.checks[2] = (CheckBox) convertView.findViewById(R.id.group_row_check3);
            holder.checks[3] = (CheckBox) convertView.findViewById(R.id.group_row_check4);
            convertView.setTag(holder);
        } else {
            holder = (GroupRowViewHolder) convertView.getTag();
        }

        List<Map<String, Object>> row = groups.get(position);
        String day = dayOf(row);
        holder.date.setText(day);
        holder.date.setVisibility(position == 0 || !day.equals(dayOf(groups.get(position - 1)))
                ? View.VISIBLE : View.GONE);

        List<String> selected = selectedIds();
        for (int i = 0; i < holder.images.length; i++) {
            if (i < row.size()) {
                Map<String, Object> item = row.get(i);
                holder.images[i].setVisibility(View.VISIBLE);
                CommonUtils.loadImageActivity(activity, holder.images[i], StringUtils.obj2String(item.get(imageKey)));
                holder.images[i].setOnClickListener(
                        new GroupedItemClickListener(this, row, i, holder.checks[i]));
                if (selected != null) {
                    holder.checks[i].setVisibility(View.VISIBLE);
                    holder.checks[i].setChecked(selected.contains(idOf(item)));
                } else {
                    holder.checks[i].setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE keeps the slot's room, so pictures stand in the same columns.
                holder.images[i].setVisibility(View.INVISIBLE);
                holder.images[i].setOnClickListener(null);
                holder.checks[i].setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Ticks the item's id, or unticks it when it was ticked, and shows the new state.
     */
    final void toggle(Map<String, Object> item, CheckBox check) {
        List<String> selected = selectedIds();
        String id = idOf(item);
        if (selected.contains(id)) {
            selected.remove(id);
        } else {
            selected.add(id);
        }
        check.setChecked(selected.contains(id));
    }

    /**
     * The item's id as the server wants it back: whole numbers without a decimal part.
     */
    static String idOf(Map<String, Object> item) {
        return StringUtils.obj2String(StringUtils.obj2Long(item.get("id")));
    }

    private String dayOf(List<Map<String, Object>> row) {
        String time = StringUtils.obj2String(row.get(0).get(dateKey));
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }
}
