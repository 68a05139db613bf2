/*
 * Decorates the base contact rows for group picking with a checkbox and a team tag. checkedStates
 * keeps one flag per position; ContactCheckedListener writes it, and getView reapplies it so
 * recycled rows show the right state. Rows whose type is not 0 pass through undecorated.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserFriendTeamBean;
import com.peltemex.xishiguanjia.chat.messaging.ContactListAdapter;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

final class ContactPickAdapter extends ContactListAdapter {
	final GroupPickContactsActivity activity;
	/**
	 * Indexed by list position and sized once, from the initial item list.
	 */
	boolean[] checkedStates;
	
    public ContactPickAdapter(GroupPickContactsActivity groupPickContactsActivity, Context context, int textViewResourceId,
            List<ContactItem> objects) {
        super(context, R.layout.em_contact_select_list_item, objects);
        activity = groupPickContactsActivity;
        checkedStates = new boolean[objects.size()];
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ContactItem item = (ContactItem) getItem(position);
		if (item.type == 0) {
			String username = item.user.getName();
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.contact_checkbox);
			TextView tv = (TextView) view.findViewById(R.id.tag_name);
			// The first team entry whose name equals this username shows its team tag; if no entry
			// matches, the tag ends hidden, and an empty teams list leaves it untouched.
			for (UserFriendTeamBean ut : activity.teams) {
				if (StringUtils.isNotBlank(ut.name) && username.equals(ut.name)) {
					DebugLog.debug("teamName:"+ut.teamName+":bean.name:"+ut.name+":username:"+username);
					tv.setText(activity.getString(R.string.from_team, ut.teamName));
					tv.setVisibility(View.VISIBLE);
					break;
				} else 
					tv.setVisibility(View.GONE);
			}
			// Drawable priority: preselected users show a checked box, other existing members a
			// gray one, and everyone else the normal box.
			if(activity.selectedUsers != null && activity.selectedUsers.contains(username))
				checkBox.setButtonDrawable(R.drawable.em_checkbox_checked);
			else if(activity.members != null && activity.members.contains(username))
				checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
			else 
				checkBox.setButtonDrawable(R.drawable.em_checkbox_bg);
			if (checkBox != null) {
				DebugLog.debug("group:ischecked:"+checkBox.isChecked()+"usename"+username);
				checkBox.setOnCheckedChangeListener(new ContactCheckedListener(this, username, checkBox, position));
				// Preselected users are forced checked and recorded; other rows restore their
				// saved flag, so a recycled view shows no stale check.
				if(activity.selectedUsers.contains(username)) {
					checkBox.setChecked(true);
					checkedStates[position] = true;
				} else 
					checkBox.setChecked(checkedStates[position]);
			}
		}
		return view;
    }
}
