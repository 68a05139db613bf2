/*
 * Shows a team ranking list. Each new row inflates team_rank_list_item once and caches the avatar
 * and four text views in a TeamRankViewHolder tag. Every bind fills in the team's first middle
 * image, name, business city, business scope and member count. Image loading casts the context to
 * Activity, so the adapter must be built with one.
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
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

/**
 * 团队排行榜适配器
 * 
 */
public final class TeamRankAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TeamTopRankBean> ranks;
	private Context context;

	public TeamRankAdapter(Context context, List<TeamTopRankBean> ranks) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.ranks = ranks;
	}

	@Override
	public final int getCount() {
		return ranks == null ? 0 : ranks.size();
	}

	@Override
	public final Object getItem(int position) {
		return ranks == null ? null : ranks.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TeamRankViewHolder holder;
		if (view == null) {
			// With a null root the layout's own root layout params are not applied.
			view = inflater.inflate(R.layout.team_rank_list_item, null);

			holder = new TeamRankViewHolder(this);

			holder.avatar = (ImageView) view
					.findViewById(R.id.team_rank_list_list_avatar_view);
			holder.name = (TextView) view
					.findViewById(R.id.xian_team_rank_list_number_view);
			holder.city = (TextView) view
					.findViewById(R.id.team_rank_list_list_city_view);
			holder.scope = (TextView) view
					.findViewById(R.id.team_rank_list_list_text_view);
			holder.memberCount = (TextView) view
					.findViewById(R.id.team_rank_list_list_content_view);

			view.setTag(holder);
		} else {
			holder = (TeamRankViewHolder) view.getTag();
		}
		TeamTopRankBean team = (TeamTopRankBean) getItem(position);
		// Only the first image of the list is shown; a null or empty list shows the error
		// placeholder.
		if (team.getImgMiddleList() != null
				&& team.getImgMiddleList().size() > 0) {
			CommonUtils.loadImageWeak((Activity) context, holder.avatar, team
					.getImgMiddleList().get(0));
		} else {
			holder.avatar.setImageResource(R.drawable.errors_images);
		}
		holder.name.setText(team.getTeamName());
		holder.city.setText(team.getBusinessCity());
		// A null scope shows an empty string; otherwise the value is shown through String.valueOf.
		holder.scope
				.setText(team.getTeamBusinessScope() == null ? "" : String
						.valueOf(team.getTeamBusinessScope()));
		// A missing member count is shown as 0.
		Integer memberNum = team.getTeamMemberNum();
		if (memberNum == null) {
			memberNum = 0;
		}
		holder.memberCount.setText(context.getString(
				R.string.team_member_num_format, memberNum));

		return view;
	}
}
