package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class SquareItemClickListener implements AdapterView.OnItemClickListener{
	private SquareFragmentV2 fragment;
	SquareItemClickListener(SquareFragmentV2 fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The last adapter position never opens anything. Every other row opens that user's
		// personal page, using the user's id and nickname.
		if(position<parent.getAdapter().getCount()-1){
			UserBean user = (UserBean) parent.getAdapter().getItem(position);
			fragment.startActivity(PersonalInfomationActivity.createUserIntent(fragment.getActivity(), user.getId(), user.getNickName()));
		}
	}
}
