package com.peltemex.xishiguanjia.chat;

import android.app.ProgressDialog;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Click on a member cell of the group grid. In delete mode it removes that member from the group
 * on a separate thread; the owner cannot remove himself. Outside delete mode the click does
 * nothing.
 */
final class MemberRemoveClickListener implements View.OnClickListener {
	final GroupMembersAdapter adapter;
	private String username;

	MemberRemoveClickListener(GroupMembersAdapter groupMembersAdapter, String username) {
		this.adapter = groupMembersAdapter;
		this.username = username;
	}

	@Override
	public final void onClick(View v) {
		if (!adapter.deleteMode) {
			return;
		}
		if (username.equals(BaseApplication.getInstance().getCurrentUser().getName())) {
			FileCache.showShortToast(adapter.activity, "不能删除自己");
			return;
		}
		ProgressDialog dialog = new ProgressDialog(adapter.activity);
		dialog.setMessage("正在删除...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		new Thread(new RemoveMemberTask(this, username, dialog)).start();
	}
}
