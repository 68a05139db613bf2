/*
 * Lists users as cards. Each row inflates item_user_info once and keeps its views in a UserHolder
 * tag. It then fills the head image, nickname, rating, profession, vocation, price, schedule
 * count, travel city and card-auth icon from a UserBean. Blank text values become empty strings or
 * placeholder resources. The Context must be an Activity, since head images load through it after
 * a cast.
 */
package com.peltemex.xishiguanjia.adapter2;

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

public final class UserAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;
    private List<UserBean> users;

    public UserAdapter(Context context, List<UserBean> users) {
        this.context = context;
        // The caller's list is held, not copied, and there is no setter, so changes must go into
        // that same list and be followed by notifyDataSetChanged.
        this.users = users;

        if (this.users != null) {
            this.users.size();
        }

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null, and getView then returns the row without binding.
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_info, null);

            holder = new UserHolder(this);
            holder.headImage = (RoundImageView) convertView.findViewById(R.id.image_user_head);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.text_nickname);
            holder.evalText = (TextView) convertView.findViewById(R.id.text_eval);
            holder.professionText = (TextView) convertView.findViewById(R.id.text_profession);
            holder.vocationalText = (TextView) convertView.findViewById(R.id.text_vocational);
            holder.priceText = (TextView) convertView.findViewById(R.id.text_price);
            holder.scheduleText = (TextView) convertView.findViewById(R.id.text_schedule);
            holder.travelCityText = (TextView) convertView.findViewById(R.id.text_travel_city);
            holder.cardAuthIcon = (ImageView) convertView.findViewById(R.id.view_card_icon);

            convertView.setTag(holder);
        } else {
            holder = (UserHolder) convertView.getTag();
        }

        UserBean bean = (UserBean) getItem(position);

        // A null entry skips every setter below, and the row is returned as it stands.
        if (bean != null) {
            // When isBlank accepts the head path, the bundled default head is shown instead of a
            // loaded one.
            if (StringUtils.isBlank(bean.getHeadOri())) {
                holder.headImage.setImageResource(R.drawable.default_user_head_original);
            } else {
                CommonUtils
                        .loadImageWeak(((Activity) context), holder.headImage, bean.getHeadOri());
            }

            // Nickname and profession fall back to empty text, so a recycled row never shows
            // another user's value.
            holder.nicknameText
                    .setText(StringUtils.isBlank(bean.getNickName()) ? "" : bean
                            .getNickName());

            // formatOneDecimal turns the rating into text. A result of exactly "0" hides the
            // rating field; anything else shows it through format_eval.
            String eval = CommonUtils.formatOneDecimal(bean.getEvalValue());

            if (eval.equals("0")) {
                holder.evalText.setVisibility(View.GONE);
            } else {
                holder.evalText.setVisibility(View.VISIBLE);
                holder.evalText.setText(context.getResources().getString(R.string.format_eval, eval));
            }

            holder.professionText.setText(StringUtils.isBlank(bean.getProfession()) ? ""
                    : bean.getProfession());

            // When isBlank accepts the value, vocation and travel city show placeholder strings
            // instead of blanks.
            holder.vocationalText.setText(StringUtils.isBlank(bean.getVocational()) ? context
                    .getString(R.string.team_detail_profession_null) : bean.getVocational());

            holder.travelCityText.setText(StringUtils.isBlank(bean.getTravelCity()) ? context
                    .getString(R.string.team_detail_travel_null) : bean.getTravelCity());

            // When isBlank accepts the price, "0" is shown without calling formatMoney.
            holder.priceText
                    .setText(StringUtils.isBlank(bean.getProfessionPrice()) ? "0"
                            : com.peltemex.xishiguanjia.utils.CommonUtils.formatMoney(bean.getProfessionPrice()));

            // A null schedule count is shown as 0 through team_detail_scheduleNum.
            holder.scheduleText.setText(context.getString(R.string.team_detail_scheduleNum,
                    bean.getScheduleNum() == null ? 0 : bean.getScheduleNum()));

            // The card-auth icon shows only when isCardAuth is exactly 1; null or any other value
            // hides it.
            if (bean.getIsCardAuth() != null && bean.getIsCardAuth() == 1) {
                holder.cardAuthIcon.setVisibility(View.VISIBLE);
            } else {
                holder.cardAuthIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
