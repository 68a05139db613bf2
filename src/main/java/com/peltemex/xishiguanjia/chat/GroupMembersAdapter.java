/*
 * Grid adapter for group members that appends two control cells after the members: an add button,
 * then a remove button last. A member cell shows the nickname and avatar when the user is known
 * locally, and otherwise the raw username with a default avatar. deleteMode is set by
 * DeleteModeClickListener and cleared by RemoveMemberTask; while it is on, members show remove
 * badges and both control cells hide. Tapping a member cell's avatar always goes to
 * MemberRemoveClickListener.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.List;

final class GroupMembersAdapter extends ArrayAdapter<String> {
    final GroupDetailsActivity activity;
	private int itemLayout = R.layout.em_grid_item;
	/**
	 * Read on each getView call, so callers must call notifyDataSetChanged after changing it.
	 */
	public boolean deleteMode = false;
    
    public GroupMembersAdapter(GroupDetailsActivity groupDetailsActivity, Context context, int textViewResourceId,
            List<String> objects) {
    	super(context, R.layout.em_grid_item, objects);
        activity = groupDetailsActivity;
    }
    
	@Override
	public final int getCount() {
		// Two extra cells follow the members. For example, 3 members give 5 cells: positions 0 to
		// 2 are members, 3 is add and 4 is remove.
		return super.getCount() + 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		// Reuses the holder stored in the view's tag, so the findViewById lookups run only once
		// for each inflated view.
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(itemLayout, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.removeView = (ImageView) convertView.findViewById(R.id.badge_delete);
			convertView.setTag(holder);
		} else
			holder = (MemberViewHolder) convertView.getTag();

		// the last cell is the remove button, the one before it the add button
		if (position == getCount() - 1) {
			holder.nameView.setVisibility(View.INVISIBLE);
			holder.avatarView.setImageResource(R.drawable.em_smiley_minus_btn);
			// Only the group owner sees the remove button; for anyone else the cell keeps its
			// place in the grid but is invisible.
			if (!activity.group.getOwner().equals(BaseApplication.getInstance().getCurrentUser().getName())) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				if (deleteMode) 
					convertView.setVisibility(View.INVISIBLE);
				else {
					convertView.setVisibility(View.VISIBLE);
					holder.removeView.setVisibility(View.INVISIBLE);
				}

				holder.avatarView.setOnClickListener(new DeleteModeClickListener(this));
			}
		}else if (position == getCount() - 2) {
			holder.nameView.setVisibility(View.INVISIBLE);
			holder.avatarView.setImageResource(R.drawable.em_smiley_add_btn);
			// The add button is hidden only when invites are disallowed and the viewer is not the
			// owner.
			if ((!activity.group.isAllowInvites()) && !activity.group.getOwner().equals(BaseApplication.getInstance().getCurrentUser().getName())) 
				convertView.setVisibility(View.INVISIBLE);
			else{
				if (deleteMode)
					convertView.setVisibility(View.INVISIBLE);
				else {
					convertView.setVisibility(View.VISIBLE);
					holder.removeView.setVisibility(View.INVISIBLE);
				}
				holder.avatarView.setOnClickListener(new AddMembersClickListener(this));
			}
		} else {
			String member = getItem(position);
			if(BaseApplication.getInstance().hasUser(member)){
				UserEntity user = BaseApplication.getInstance().getUser(member);
				holder.nameView.setText(user.getNickname());
				holder.nameView.setVisibility(View.VISIBLE);
				// Visibility is reset explicitly because a recycled view may have been an
				// invisible control cell.
				convertView.setVisibility(View.VISIBLE);
				holder.avatarView.setVisibility(View.VISIBLE);
				CommonUtils.loadImageWeak(activity, holder.avatarView, user.getHeadOri());
			}else{
				DebugLog.debug("非联系人->username:"+member);
		        holder.nameView.setText(member);
				holder.nameView.setVisibility(View.VISIBLE);
				convertView.setVisibility(View.VISIBLE);
				holder.avatarView.setVisibility(View.VISIBLE);
		        holder.avatarView.setImageResource(R.drawable.default_avatar);
			}
			if (deleteMode)
				holder.removeView.setVisibility(View.VISIBLE);
			else 
				holder.removeView.setVisibility(View.INVISIBLE);
			// Tapping the avatar goes to MemberRemoveClickListener in either mode.
			holder.avatarView.setOnClickListener(new MemberRemoveClickListener(this, member));
		}
		return convertView;
	}
}
