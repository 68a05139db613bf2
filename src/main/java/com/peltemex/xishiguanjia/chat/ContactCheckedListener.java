/*
 * Keeps a pick-list checkbox consistent with the selection rules: group members who were not
 * preselected are forced off, preselected users are forced on, and the outcome is stored in the
 * adapter's checkedStates at this row. In single-select mode, checking a row clears every other
 * row and redraws the list.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ContactCheckedListener
    implements CompoundButton.OnCheckedChangeListener
{
    private ContactPickAdapter adapter;
    private String username;
    private CheckBox checkBox;
	private int position;
 
 
    ContactCheckedListener(ContactPickAdapter contactPickAdapter, String s, CheckBox ckb, int index)
    {
        adapter = contactPickAdapter;
        username = s;
        checkBox = ckb;
		position = index;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
		// locked users that are not preselected cannot be checked
		if(adapter.activity.members.contains(username) 
				&& !adapter.activity.selectedUsers.contains(username)){
			// Warns only on an attempt to check; the setChecked(false) below fires this listener
			// again with flag false, and that second call shows no toast.
			if(flag){
				FileCache.showShortToast(adapter.activity, adapter.activity.getString(R.string.cant_modify_selection));
			}
			checkBox.setChecked(false);
			flag = false;
		}
		if(adapter.activity.selectedUsers.contains(username)){
			flag = true;
			checkBox.setChecked(true);
		}
		adapter.checkedStates[position] = flag;
		if((adapter.activity.isSingleSelect()) && flag) {
			for(int i = 0; i < adapter.checkedStates.length; i++) {
				if (i != position)
					adapter.checkedStates[i] = false;
			}
			adapter.activity.adapter.notifyDataSetChanged();
		}
    }
}
