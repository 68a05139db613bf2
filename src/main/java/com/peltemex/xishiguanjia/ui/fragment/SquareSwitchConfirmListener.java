/*
 * On confirming a city switch, stores the city key in BaseApplication and shows it as the title.
 * It then empties the user list and reloads top ranks and users from page 1. The fragment's
 * activity must be a MainActivity for the title cast.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class SquareSwitchConfirmListener implements OkCallback{
	private SquareFragmentV2 fragment;
	private String key;
	SquareSwitchConfirmListener(SquareFragmentV2 fragment,String key){
		this.fragment = fragment;
		this.key = key;
	}
	@Override
	public final void ok() {
		BaseApplication.getInstance().setCity(key);
		((MainActivity)fragment.getActivity()).setTitleText(key);
		fragment.users.clear();
		fragment.setPage(1);
		fragment.ptrFrame.autoRefresh();
		// 加载数据
		fragment.loadTopRanks();
		fragment.loadUsers();
	}
}
