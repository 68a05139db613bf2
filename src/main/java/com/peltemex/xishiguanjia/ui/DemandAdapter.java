/*
 * Binds a list of DemandAgainstBean entries to rows, one per entry, showing nickname, relative
 * creation time, memo and avatar. Which controls appear depends on the activity's demand. While
 * its isFinish is 0, the action bar is hidden and a ranking icon marks entries whose grabState is
 * 1. Otherwise the action bar shows, with a handler that calls the activity's chatWith for that
 * entry. Click handlers for grab, action and avatar are built on every bind, and all of them reach
 * the activity through the package-visible field.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.DemandAgainstBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

final class DemandAdapter extends BaseAdapter {

    final BrowserDemandActivity activity;

    private LayoutInflater inflater;
    private Context context;
    private List<DemandAgainstBean> demands;

    public DemandAdapter(BrowserDemandActivity activity,
                         Context context, List demands) {
        this.activity = activity;
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes made to it show up after
        // notifyDataSetChanged.
        this.demands = (List<DemandAgainstBean>) demands;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        // A null list reads as zero rows, so the adapter can be built before any data has loaded.
        return demands == null ? 0 : demands.size();
    }

    @Override
    public final Object getItem(int i) {
        return demands.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // No row has its own id; every position reports -1.
        return -1;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        DemandAgainstBean data = (DemandAgainstBean) getItem(i);
        DemandViewHolder holder;
        // A new row is inflated and its child views are looked up only when there is no recycled
        // view. A recycled view brings its holder back through the tag set below.
        if (convertView == null) {
            holder = new DemandViewHolder(this);
            convertView = inflater.inflate(R.layout.demand_against_item, viewGroup, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.memoText = (TextView) convertView.findViewById(R.id.memo);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.demand_org_flag);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.demand_action_layout);
            holder.actionText = (TextView) convertView.findViewById(R.id.demand_action_textview);
            holder.grabText = (TextView) convertView.findViewById(R.id.demand_grab_textview);
            convertView.setTag(holder);
        } else {
            holder = (DemandViewHolder) convertView.getTag();
        }
        // Handlers are rebuilt on each bind because a recycled row may have shown another entry.
        // Keeping the old handler would act on that stale entry.
        holder.grabText.setOnClickListener(new OrderReserveClickListener(this, data));
        holder.nameText.setText(data.nickname);
        holder.timeText.setText(DateUtils2.formatRelativeTime(data.createTime.getTime()));
        holder.memoText.setText(StringUtils.isBlank(data.memo) ? "" : data.memo);
        CommonUtils.loadImageActivity(activity, holder.avatar, data.headOri);
        // Example: with isFinish 0 and grabState 1, the action bar is hidden and the ranking icon
        // shows. With isFinish 1, the action bar shows and the icon is hidden.
        if (activity.demand.getIsFinish() == 0) {
            holder.actionLayout.setVisibility(View.GONE);
            if (1 == data.grabState) {
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setImageResource(R.drawable.bg_normal_demand_ranking);
            } else {
                holder.stateIcon.setVisibility(View.GONE);
            }
        } else {
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.GONE);
            holder.actionText.setOnClickListener(new DemandDeleteClickListener(this, data));
        }
        holder.avatar.setOnClickListener(new PersonalInfoClickListener(this, data));

        // This check runs last, so it hides the action bar whichever branch above made it visible.
        if (activity.isFromPay) {
            holder.actionLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
