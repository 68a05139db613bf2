/*
 * Lists plain strings with one text view per row for a CityMulitChooseActivity grid. updateWidth
 * refreshes the rows, then posts a WidthAdjustTask to the activity's dbCallback, which resizes the
 * grid later. The task reaches the activity through this adapter's activity field.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

import java.util.List;

final class ProfessionAdapter extends BaseAdapter {

    /**
     * Package-visible so that WidthAdjustTask can reach the activity's grid and resources.
     */
    final CityMulitChooseActivity activity;

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public ProfessionAdapter(CityMulitChooseActivity cityMulitChooseActivity, Context context,
            List items) {
        super();
        this.activity = cityMulitChooseActivity;

        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProfessionItemHolder holder;

        if (convertView == null) {
            holder = new ProfessionItemHolder(this);
            // Inflated without a parent, so layout parameters declared on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.profession_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.professionItemText);

            convertView.setTag(holder);
        } else {
            holder = (ProfessionItemHolder) convertView.getTag();
        }

        // Populate the view with data
        String entry = (String) getItem(position);

        holder.nameView.setText(entry);

        return convertView;
    }

    public final void updateWidth() {
        this.notifyDataSetChanged();
        // Posted rather than run inline, so the width is measured when the queued task runs, after
        // the refresh request.
        activity.dbCallback.post(new WidthAdjustTask(this));
    }
}
