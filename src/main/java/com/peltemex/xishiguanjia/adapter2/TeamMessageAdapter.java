/*
 * Binds a list of team messages to rows of xia_qun_list_item. Each new row caches its views in a
 * TeamMessageViewHolder tag. Every bind writes profession, relative creation time, view count,
 * service start time, memo, price and a joined location and address, then picks between the cancel
 * layout and the in-progress icon from isFinish. It also loads the avatar and attaches fresh click
 * listeners for the cancel layout and the avatar that capture the row's message.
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
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;

/**
 * 群消息列表适配器
 * 
 */
public final class TeamMessageAdapter extends BaseAdapter {
	/**
	 * 数据
	 */
	private ArrayList<MessageBeanV2> messages;
	/**
	 * Package-visible so other classes in this package can reach the hosting activity through the
	 * adapter.
	 */
	Activity activity;
	private LayoutInflater inflater;

	public TeamMessageAdapter(Activity context,BaseFragment fragment,
			ArrayList<MessageBeanV2> messages) {
		this.activity = context;
		this.messages = messages;
		if (messages != null) {
			messages.size();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TeamMessageViewHolder holder = null;
		if (view == null) {
			// With a null root the layout's own root layout params are not applied.
			view = inflater.inflate(R.layout.xia_qun_list_item, null);
			holder = new TeamMessageViewHolder(this);

			view.findViewById(R.id.xia_qun_list_time_view_line);
			holder.avatar = (ImageView) view.findViewById(R.id.xia_qun_head_view);
			holder.professionText = (TextView) view.findViewById(R.id.xia_qun_time_day_view);
			holder.timeText = (TextView) view.findViewById(R.id.xia_qun_time_view);
			holder.viewCountText = (TextView) view.findViewById(R.id.xia_qun_tab_time_view);
			holder.siteText = (TextView) view
					.findViewById(R.id.xia_qun_list_item_site_view);

			holder.serviceTimeText = (TextView) view
					.findViewById(R.id.xia_qun_list_item_service_tiem_view);
			holder.contentText = (TextView) view
					.findViewById(R.id.xia_qun_list_item_content_view);

			holder.costText = (TextView) view
					.findViewById(R.id.xia_qun_list_item_cost_view);

			holder.statusImage = (ImageView) view.findViewById(R.id.order_status_view);
			holder.cancelLayout = (LinearLayout) view
					.findViewById(R.id.xia_qun_cancel_view);
			view.setTag(holder);
		} else {
			holder = (TeamMessageViewHolder) view.getTag();
		}
		MessageBeanV2 message = (MessageBeanV2) getItem(position);
		holder.professionText.setText(activity.getString(R.string.team_release_time_format,
				message.getProfession()));
		// The message's create time must be non-null here, since getTime is called on it directly.
		holder.timeText.setText(DateUtils2.formatRelativeTime(message.getCreateTime()
				.getTime()));
		// reference4 holds the view count as text; "12" shows 12, while null or "abc" makes
		// parseInt throw and the count falls back to 0.
		try {
			holder.viewCountText.setText(activity.getString(
					R.string.has_look_format,
					Integer.parseInt(message.getReference4())));
		} catch (Exception e) {
			holder.viewCountText.setText(activity.getString(R.string.has_look_format, 0));
		}
		holder.serviceTimeText.setText(message.getStartDate() == null ? "" : DateUtils2
				.formatShortDateTime(message.getStartDate()));
		holder.contentText.setText(message.getMemo());
		// A null price shows "0"; otherwise the price is turned into a string and formatted as
		// money.
		holder.costText.setText(message.getPrice() == null ? "0"
				: com.peltemex.xishiguanjia.utils.CommonUtils.formatMoney(StringUtils.obj2String(message.getPrice())));
		// Location and address are joined by a newline only when both are non-blank; location "A"
		// with address "B" gives "A\nB", and address alone gives "B".
		StringBuffer buffer = new StringBuffer();
		if (StringUtils.isNotBlank(message.getLocation())) {
			buffer.append(message.getLocation());
			if (StringUtils.isNotBlank(message.getAddress())) {
				buffer.append("\n");
			}
		}
		if (StringUtils.isNotBlank(message.getAddress())) {
			buffer.append(message.getAddress());
		}
		holder.siteText.setText(buffer.toString());

		// isFinish null, 1 or 2 shows the cancel layout and 0 shows the in-progress icon; any
		// other value leaves both views as the recycled row had them.
		if (message.getIsFinish() == null || message.getIsFinish() == 1) {
			holder.cancelLayout.setVisibility(View.VISIBLE);
			holder.statusImage.setVisibility(View.GONE);
		} else if (message.getIsFinish() == 0) {
			holder.statusImage.setImageResource(R.drawable.order_status_in_progress_icon);
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.cancelLayout.setVisibility(View.GONE);
		} else if (message.getIsFinish() == 2) {
			holder.cancelLayout.setVisibility(View.VISIBLE);
			holder.statusImage.setVisibility(View.GONE);
		}
		CommonUtils.loadImageWeak(activity, holder.avatar, message.getHeadOri());

		// New listeners are made on every bind so a recycled row acts on the message it now shows.
		holder.cancelLayout.setOnClickListener(new MessageDemandClickListener(this, message));

		holder.avatar.setOnClickListener(new MessageProfileClickListener(this, message));
		return view;
	}
}
