package com.peltemex.xishiguanjia.ui.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.RecommendUserBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * Feeds the recommendation list with one header row followed by one row per user. Row 0 uses the
 * header layout filled from the activity's profession, schedule and price; row n shows items.get(n
 * - 1). Each row type has its own layout and holder, cached in the view tag for reuse.
 */
final class RecommendUserAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private DemandWriteResultActivity activity;
	List<RecommendUserBean> items;

	public RecommendUserAdapter(DemandWriteResultActivity demandWriteResultActivity, Context context,
	                            List<RecommendUserBean> items) {
		this.activity = demandWriteResultActivity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override public final int getCount() {
		// A null list yields no rows at all, not even the header.
		if (items == null) {
			return 0;
		}

		// one extra row for the header
		return items.size() + 1;
	}

	@Override public final Object getItem(int position) {
		// Takes a list index, not a row position; getView passes position - 1 for user rows.
		return items.get(position);
	}

	@Override public final long getItemId(int position) {
		return 0;
	}

	@Override public final View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;

		if (convertView == null) {
			holder = new RecommendViewHolder();

			// The type decides which layout is inflated and which holder fields are filled, so a
			// recycled view must only be reused for the same type.
			if (getItemViewType(position) == 0) {
				convertView = this.inflater.inflate(R.layout.view_demand_recommend_item_header, parent, false);

				holder.headerProfession = (TextView) convertView.findViewById(R.id.text_demand_title);
				holder.headerSchedule = (TextView) convertView.findViewById(R.id.text_work_schedule);
				holder.headerPrice = (TextView) convertView.findViewById(R.id.text_schedule_price);
			} else {
				convertView = this.inflater.inflate(R.layout.view_demand_recommend_item, parent, false);

				holder.avatar = (ImageView) convertView.findViewById(R.id.image_avatar);
				holder.cardAuthIcon = (ImageView) convertView.findViewById(R.id.image_auth_icon);
				holder.nickname = (TextView) convertView.findViewById(R.id.text_nickname);
				holder.evalScore = (TextView) convertView.findViewById(R.id.text_eval_score);
				holder.priceText = (TextView) convertView.findViewById(R.id.text_price);
				holder.professionText = (TextView) convertView.findViewById(R.id.text_profession);
				holder.scheduleCount = (TextView) convertView.findViewById(R.id.text_schedule_count);
			}

			convertView.setTag(holder);
		} else {
			// ListView only passes back a view of the same type, so the tag holds a holder with
			// the matching fields set.
			holder = (RecommendViewHolder) convertView.getTag();
		}

		if (getItemViewType(position) == 0) {
			holder.headerProfession.setText(StringUtils.isBlank(activity.profession) ? "" : activity.profession);
			holder.headerSchedule.setText(StringUtils.isBlank(activity.schedule) ? "" : activity.schedule);
			// Blank values show as empty text; a non-blank price gets a yen sign prefix.
			holder.headerPrice.setText(StringUtils.isBlank(activity.price) ? "" : "￥" + activity.price);
		} else {
			// Shifts past the header: with two users, row 1 shows item 0 and row 2 shows item 1.
			RecommendUserBean item = (RecommendUserBean) getItem(position - 1);
			holder.nickname.setText(StringUtils.isBlank(item.nickName) ? "" : item.nickName);

			// A missing score hides the view rather than showing an empty label; a score is
			// suffixed with the unit character.
			if (item.evalValue == null) {
				holder.evalScore.setText("");
				holder.evalScore.setVisibility(View.GONE);
			} else {
				holder.evalScore.setText(StringUtils.obj2String(item.evalValue) + "分");
				holder.evalScore.setVisibility(View.VISIBLE);
			}

			// A null price passes an empty string into the currency format.
			holder.priceText.setText(activity.getString(R.string.format_currency_desc,
			                                            item.professionPrice == null ? "" : StringUtils.obj2String(item.professionPrice)));

			holder.professionText.setText(StringUtils.isBlank(item.profession) ? "" : item.profession);

			CommonUtils.loadImageWeak(activity, holder.avatar, item.headOri);

			// Only status 1 shows the badge; every other value hides it, including on recycled
			// rows.
			if (item.isCardAuth == 1) {
				holder.cardAuthIcon.setVisibility(View.VISIBLE);
			} else {
				holder.cardAuthIcon.setVisibility(View.GONE);
			}

			// With no count, the text is still set to 0 so a recycled row holds no stale value,
			// and the view is hidden.
			if (item.scheduleNum == null) {
				holder.scheduleCount.setText(activity.getString(R.string.format_schedule_count, 0));
				holder.scheduleCount.setVisibility(View.GONE);
			} else {
				holder.scheduleCount.setText(activity.getString(R.string.format_schedule_count, item.scheduleNum));
				holder.scheduleCount.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Must match the two values getItemViewType returns, so ListView keeps separate recycle pools
	 * for header and user rows.
	 */
	@Override public final int getViewTypeCount() {
		return 2;
	}

	@Override public final int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}
}
