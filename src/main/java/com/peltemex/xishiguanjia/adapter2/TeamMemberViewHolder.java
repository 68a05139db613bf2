/*
 * Holds one team member row's container layout, avatar, arrow and badge images and label text for
 * MemberAdapter.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TeamMemberViewHolder {
	public LinearLayout container;
	public ImageView avatar;
	public ImageView arrow;
	public ImageView badge;
	public TextView label;

	TeamMemberViewHolder(MemberAdapter adapter) {}
}
