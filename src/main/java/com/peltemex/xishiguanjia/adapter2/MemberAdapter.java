/*
 * Feeds a group-member grid with one cell per member, followed by two action cells: an add cell
 * that opens the contact picker and a final cell that turns on edit mode. The editMode flag drives
 * every cell, and setEditMode redraws the grid when it changes. Each listener object receives this
 * adapter and reads its context and members. Action cells appear only when the signed-in user is a
 * manager in the list. In edit mode every other member shows a delete arrow wired to
 * DeleteMemberListener.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

public final class MemberAdapter extends BaseAdapter {
	/**
	 * Public, but writing it directly skips the notifyDataSetChanged that setEditMode performs.
	 */
	public boolean editMode;
	private LayoutInflater inflater;
	/**
	 * Package-private so the listeners can start activities from it; getView casts it to Activity
	 * to load avatars, so it must be one.
	 */
	Context context;
	/**
	 * Shared by reference with the caller; the listeners and isCurrentUserManager read this same
	 * list.
	 */
	List<UserBean> members;
	Long groupId;

	public MemberAdapter(Context context, List<UserBean> members, Long groupId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.members = members;
		this.groupId = groupId;
		editMode = false;
	}

	@Override
	public final int getCount() {
		// Two extra cells follow the members. With 3 members the count is 5: positions 0-2 are
		// members, 3 is the add cell and 4 is the edit cell. A null list gives 0, so no cell is
		// built.
		return members == null ? 0 : members.size() + 2;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for the two action positions, so only member positions may be cast to
		// UserBean.
		return members == null || position >= members.size() ? null : members.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeamMemberViewHolder viewHolder;
		// Views are recycled, so each branch below resets visibility and listeners; a convertView
		// may come from another kind of cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_grid_item, null);
			viewHolder = new TeamMemberViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.group_member_avatar);
			viewHolder.badge = (ImageView) convertView.findViewById(R.id.group_member_badge);
			viewHolder.label = (TextView) convertView.findViewById(R.id.group_member_label);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.group_member_arrow);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.group_member_item_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TeamMemberViewHolder) convertView.getTag();
		}

		// Last cell, the edit-mode trigger. This branch and the next differ only in the listener
		// class, chosen by whether the parent's child count differs from position.
		if (position == getCount() - 1 && parent.getChildCount() != position) {
			viewHolder.badge.setVisibility(View.GONE);
			viewHolder.label.setVisibility(View.GONE);
			viewHolder.container.setVisibility(View.INVISIBLE);
			viewHolder.avatar.setImageResource(R.drawable.chat_setting_picker);
			// Non-managers get GONE, so the action cell takes no space. In edit mode a manager's
			// cell is INVISIBLE, which keeps the grid layout while hiding the button.
			if (!isCurrentUserManager()) {
				convertView.setVisibility(View.GONE);
			} else {
				if (editMode) {
					convertView.setVisibility(View.INVISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
				} else {
					convertView.setVisibility(View.VISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
					viewHolder.avatar.setOnClickListener(new EditModeListener(this));
				}
			}
			// 删除
		} else if (position == getCount() - 1) {
			viewHolder.badge.setVisibility(View.GONE);
			viewHolder.label.setVisibility(View.GONE);
			viewHolder.container.setVisibility(View.INVISIBLE);
			viewHolder.avatar.setImageResource(R.drawable.chat_setting_picker);
			if (!isCurrentUserManager()) {
				convertView.setVisibility(View.GONE);
			} else {
				if (editMode) {
					convertView.setVisibility(View.INVISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
				} else {
					convertView.setVisibility(View.VISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
					viewHolder.avatar.setOnClickListener(new EditModeTailListener(this));
				}
			}
			// 添加
		} else if (position == getCount() - 2) {
			// Second-last cell: for managers outside edit mode, a tap launches the contact picker
			// through AddMemberListener.
			viewHolder.badge.setVisibility(View.GONE);
			viewHolder.label.setVisibility(View.GONE);
			viewHolder.container.setVisibility(View.INVISIBLE);
			viewHolder.avatar.setImageResource(R.drawable.chat_setting_minus);
			if (!isCurrentUserManager()) {
				convertView.setVisibility(View.GONE);
			} else {
				if (editMode) {
					convertView.setVisibility(View.INVISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
				} else {
					convertView.setVisibility(View.VISIBLE);
					viewHolder.arrow.setVisibility(View.INVISIBLE);
					viewHolder.avatar.setOnClickListener(new AddMemberListener(this));
				}
			}
			// 成员头像
		} else {
			// Positions reaching this branch are below members.size(), so getItem returns a
			// member, not null.
			UserBean user = (UserBean) getItem(position);
			final String easemobName = user.getName();
			// 显示成员昵称
			convertView.setVisibility(View.VISIBLE);
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.label.setVisibility(View.VISIBLE);
			viewHolder.container.setVisibility(View.VISIBLE);
			viewHolder.label.setText(user.getNickName());
			if (user.getHeadOri()!=null&&!user.getHeadOri().equals("")) {
				CommonUtils.loadImageWeak((Activity) context, viewHolder.avatar, user.getHeadOri());
			} else {
				viewHolder.avatar.setImageResource(R.drawable.user_default_avatar);
			}

			// 是否成员管理模式
			if (editMode) {
				// A manager never gets a delete arrow on their own cell; when the current user id
				// is null, every member gets one.
				if (BaseApplication.getCurrentUserId()!=null&&BaseApplication.getCurrentUserId().longValue() == user.getId().longValue()) {
					viewHolder.arrow.setVisibility(View.INVISIBLE);
					viewHolder.arrow.setOnClickListener(null);
				} else {
					viewHolder.arrow.setVisibility(View.VISIBLE);
					viewHolder.arrow.setOnClickListener(new DeleteMemberListener(this, easemobName));
				}
			} else {
				viewHolder.arrow.setVisibility(View.INVISIBLE);
				viewHolder.arrow.setOnClickListener(null);
				// Outside edit mode, a manager can long-press any member avatar to enter edit
				// mode.
				if (isCurrentUserManager()) {
					viewHolder.avatar.setOnLongClickListener(new LongPressEditListener(this));
				}
			}
			// 显示徽章
			if (user.getIsManager()) {
				viewHolder.badge.setVisibility(View.VISIBLE);
			} else {
				viewHolder.badge.setVisibility(View.GONE);
			}

			// 成员个人资料
			final Long id = user.getId();
			// Tapping a member avatar opens that member's profile in either mode.
			viewHolder.avatar.setOnClickListener(new MemberAvatarListener(this, id));
		}

		return convertView;
	}

	public final void setEditMode(boolean b) {
		this.editMode = b;
		// Redraws every cell so the action cells and delete arrows follow the new mode.
		notifyDataSetChanged();
	}

	private boolean isCurrentUserManager() {
		boolean isCurrentUserManager = false;
		// Requires a non-null members list; getView reaches this only when getCount is positive,
		// which needs one. Returns true only if a manager entry's id equals the signed-in user's
		// id.
		for (UserBean user : members) {
			// 当前登陆用户是管理员
			if (user.getIsManager() && BaseApplication.getCurrentUserId() != null && BaseApplication.getCurrentUserId().longValue() == user.getId().longValue()) {
				isCurrentUserManager = true;
				break;
			}
		}
		return isCurrentUserManager;
	}

}
