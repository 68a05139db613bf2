/*
 * Turns on the grid's delete mode and redraws it, so member cells show remove badges and the add
 * and remove buttons hide.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

final class DeleteModeClickListener implements View.OnClickListener {
    
	private GroupMembersAdapter adapter;
 
 
	DeleteModeClickListener(GroupMembersAdapter groupMembersAdapter) {
		adapter = groupMembersAdapter;
    }
	
	@Override
	public final void onClick(View view) {
		adapter.deleteMode = true;
		adapter.notifyDataSetChanged();
    }
}
