/*
 * Lists demand messages for a team screen, using a view mode given at construction that travels
 * with every click event and detail launch. The list arrives later through setMessages, which
 * refreshes the view; until then the count is 0. Each row caches its views in a DemandHolder and
 * fills its text fields from the MessageBeanV2. State and isFinish pick the state icon and which
 * of the three buttons show. The detail, secondary and primary buttons are wired to listeners that
 * open BrowserDemandActivity or post DemandEvents on RxBus, and those listeners read the
 * package-private activity and viewMode fields.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;

public final class TeamDemandAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MessageBeanV2> messages;

    /**
     * The click listeners read this to launch screens. It also supplies the strings and the
     * context for image loading.
     */
    Activity activity;

    /**
     * Passed into every DemandEvent and detail launch. DemandActionClickListener also checks
     * whether it is 0.
     */
    int viewMode;

    public TeamDemandAdapter(Activity activity, int viewMode) {
        this.activity = activity;
        this.viewMode = viewMode;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Stays 0 until setMessages supplies a non-null list.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Holds the caller's list itself, so later edits to that list show only after another
     * notifyDataSetChanged.
     */
    public void setMessages(ArrayList<MessageBeanV2> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; otherwise the position must be in range.
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DemandHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_demand, null);

            holder = new DemandHolder(this);
            convertView.findViewById(R.id.layout_demand_main);
            holder.headImage = (ImageView) convertView.findViewById(R.id.image_head);
            holder.professionText = (TextView) convertView.findViewById(R.id.text_demand_profession);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.text_demand_create_time);
            holder.replyCountText = (TextView) convertView.findViewById(R.id.text_demand_reply_count);
            holder.locationText = (TextView) convertView.findViewById(R.id.text_demand_location);
            holder.startDateText = (TextView) convertView.findViewById(R.id.text_demand_start_date);
            holder.memoText = (TextView) convertView.findViewById(R.id.text_demand_memo);
            holder.priceText = (TextView) convertView.findViewById(R.id.text_demand_price);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.image_state_icon);
            holder.reference5Text = (TextView) convertView.findViewById(R.id.text_demand_reference5);
            holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.layout_extra);
            holder.primaryButton = (TextView) convertView.findViewById(R.id.button_primary);
            holder.secondaryButton = (TextView) convertView.findViewById(R.id.button_secondary);
            holder.detailButton = (TextView) convertView.findViewById(R.id.button_detail);

            convertView.setTag(holder);
        } else {
            holder = (DemandHolder) convertView.getTag();
        }

        MessageBeanV2 messageBean = (MessageBeanV2) getItem(position);


        // setup textual data.
        holder.professionText.setText(activity.getString(R.string.format_demand_profession, messageBean.getProfession()));
        // getCreateTime must not be null, since getTime is called on it directly.
        holder.createTimeText.setText(DateUtils2.formatRelativeTime(messageBean.getCreateTime().getTime()));
        // getReference4 holds the reply count as text. A value parseInt rejects, such as null or
        // "abc", falls back to a count of 0.
        try {
            holder.replyCountText
                    .setText(activity.getString(R.string.format_demand_reply_count, Integer.parseInt(messageBean.getReference4())));
        } catch (Exception e) {
            holder.replyCountText.setText(activity.getString(R.string.format_demand_reply_count, 0));
        }

        // A missing start date leaves the field empty instead of formatting it.
        holder.startDateText.setText(messageBean.getStartDate() == null ? "" : DateUtils2.formatShortDateTime(messageBean
                .getStartDate()));
        holder.memoText.setText(messageBean.getMemo());
        // A null price shows "0". Any other price goes through obj2String before formatMoney.
        holder.priceText.setText(messageBean.getPrice() == null ? "0" : com.peltemex.xishiguanjia.utils.CommonUtils.formatMoney(StringUtils.obj2String(messageBean
                .getPrice())));
        // Listeners are rebuilt on every bind, so a recycled row never fires for the message it
        // showed earlier.
        holder.detailButton.setOnClickListener(new DemandDetailClickListener(this, messageBean));
        holder.secondaryButton.setOnClickListener(new DemandPositionClickListener(this, position));
        holder.primaryButton.setOnClickListener(new DemandActionClickListener(this, messageBean, position));

        // Location and address are joined with a newline. If only the address passes isNotBlank, the text
        // starts with a newline.
        final StringBuffer location = new StringBuffer();
        if (StringUtils.isNotBlank(messageBean.getLocation())) {
            location.append(messageBean.getLocation());
        }
        if (StringUtils.isNotBlank(messageBean.getAddress())) {
            location.append("\n").append(messageBean.getAddress());
        }

        holder.locationText.setText(location.toString());

        // State 3 shows the extra layout with reference5, the overtime icon, and the primary and
        // detail buttons.
        if (messageBean.getState() == 3) {
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.reference5Text.setText(StringUtils.isNotBlank(messageBean.getReference5()) ? messageBean.getReference5() : "");
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.drawable.demand_overtime);

            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.detailButton.setVisibility(View.VISIBLE);
        } else if (messageBean.getState() == 2) {
            holder.extraLayout.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.GONE);

            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.detailButton.setVisibility(View.VISIBLE);
        } else {
            holder.extraLayout.setVisibility(View.GONE);
            // For other states the extra layout is hidden. isFinish 0 shows the progressing icon
            // with the primary and detail buttons, and 2 shows the finished icon with the
            // secondary and detail buttons. Null or 1 takes the else branch: finished icon and all
            // three buttons. For example, state 1 with isFinish 2 shows the finished icon with the
            // secondary and detail buttons.
            if (messageBean.getIsFinish() != null && messageBean.getIsFinish() != 1) {
                if (messageBean.getIsFinish() == 0) {
                    holder.stateIcon.setVisibility(View.VISIBLE);
                    holder.stateIcon.setImageResource(R.drawable.demand_progressing);

                    holder.primaryButton.setVisibility(View.VISIBLE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    holder.detailButton.setVisibility(View.VISIBLE);
                } else if (messageBean.getIsFinish() == 2) {
                    holder.stateIcon.setVisibility(View.VISIBLE);
                    holder.stateIcon.setImageResource(R.drawable.demand_finished);

                    holder.primaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.detailButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setImageResource(R.drawable.demand_finished);

                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.VISIBLE);
            }
        }

        // Loads the poster's head image with loadImageWeak, the same loader UserAdapter uses for
        // heads.
        CommonUtils.loadImageWeak(activity, holder.headImage, messageBean.getHeadOri());
        return convertView;
    }
}
