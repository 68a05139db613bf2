/*
 * Renders UserBean entries as expert rows in the expert_item layout, recycling views through
 * ImageTextHolder. Each bind fills the avatar, nickname, evaluation, profession, price, schedule
 * count and an identity badge. Blank or null fields fall back to defaults: the default head image,
 * empty text, a "0" price or a zero count. Image loading casts the context to an Activity.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

public final class UserListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<UserBean> users;
    private Context context;

    public UserListAdapter(final Context context, final List<UserBean> users) {
        this.context = context;
        this.users = users;
        if (users != null) {
            users.size();
        }
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public final Object getItem(final int pos) {
        return users == null ? null : users.get(pos);
    }

    @Override
    public final long getItemId(final int pos) {
        return 0;
    }

    @Override
    public final View getView(final int pos, final View convertView, final ViewGroup parent) {
        View view = convertView;
        ImageTextHolder holder;

        if (view == null) {
            view = this.mInflater.inflate(R.layout.expert_item, null);

            holder = new ImageTextHolder(this);
            holder.thumbnail = (RoundImageView) view.findViewById(R.id.expert_item_image);
            holder.titleText = (TextView) view.findViewById(R.id.expert_item_name);
            // The holder fields are reused for these views: timeText shows the evaluation,
            // dateText shows the price and summaryText shows the schedule count.
            holder.timeText = (TextView) view.findViewById(R.id.expert_item_fans_num);
            holder.subtitleText = (TextView) view.findViewById(R.id.expert_item_profession);
            holder.dateText = (TextView) view.findViewById(R.id.im_talk_date);
            holder.summaryText = (TextView) view.findViewById(R.id.expert_item_order_num);
            holder.icon = (ImageView) view.findViewById(R.id.expert_item_identified);

            view.setTag(holder);
        }
        else {
            holder = (ImageTextHolder) view.getTag();
        }

        final UserBean userBean = (UserBean) getItem(pos);
        // getItem returns null only for a null list, and getCount is then 0, so this check
        // normally passes.
        if (userBean != null) {
            // A blank head URL shows the bundled default image instead of loading one, so a
            // recycled row does not keep another user's avatar.
            if (StringUtils.isBlank(userBean.getHeadOri())) {
                holder.thumbnail.setImageResource(R.drawable.user_default_head);
            }
            else {
                CommonUtils.loadImageWeak((Activity) this.context, holder.thumbnail, userBean.getHeadOri());
            }

            holder.titleText.setText(StringUtils.isBlank(userBean.getNickName()) ? ""
                : userBean.getNickName());

            // Only a formatted string equal to "0" hides the evaluation. INVISIBLE keeps the
            // view's space, so the row layout does not shift.
            final String evalValue = CommonUtils.formatOneDecimal(userBean.getEvalValue());
            if (evalValue.equals("0")) {
                holder.timeText.setVisibility(View.INVISIBLE);
            }
            else {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(this.context.getResources().getString(R.string.expert_evaluation,
                    evalValue));
            }
            holder.subtitleText.setText(StringUtils.isBlank(userBean.getProfession()) ? ""
                : userBean.getProfession());
            holder.dateText.setText(StringUtils.isBlank(userBean.getProfessionPrice()) ? "0"
                : com.peltemex.xishiguanjia.utils.CommonUtils.formatMoney(userBean.getProfessionPrice()));
            // A null schedule count is passed as 0, so the format argument is never null.
            holder.summaryText.setText(this.context.getString(R.string.expert_sales, userBean.getScheduleNum() == null ? 0
                : userBean.getScheduleNum()));

            // The badge shows only when isCardAuth is exactly 1; null or any other value hides it.
            // The null check runs first, so a null boxed value is never unboxed.
            if (userBean.getIsCardAuth() != null && userBean.getIsCardAuth() == 1) {
                holder.icon.setVisibility(View.VISIBLE);
            }
            else {
                holder.icon.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
