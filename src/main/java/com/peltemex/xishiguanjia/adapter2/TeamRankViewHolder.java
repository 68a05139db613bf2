/*
 * Holds one ranking row's avatar plus name, city, member count and scope text views;
 * TeamRankAdapter keeps it as the row view's tag.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamRankViewHolder {
	public ImageView avatar;
	public TextView name;
	public TextView city;
	public TextView memberCount;
	public TextView scope;

	TeamRankViewHolder(TeamRankAdapter adapter) {}
}
