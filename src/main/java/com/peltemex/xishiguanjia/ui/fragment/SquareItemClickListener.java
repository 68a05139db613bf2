/*
 * Opens a detail screen for a tapped row of a square list. With SquareFragment the row is a map:
 * its "id" is parsed as a double and its index in dataList is passed along. With SquareFragmentV2
 * the row is a UserBean, and that user's personal info screen opens.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class SquareItemClickListener implements AdapterView.OnItemClickListener{
	private SquareFragmentV2 fragment;
	private SquareFragment listFragment;
	SquareItemClickListener(SquareFragmentV2 fragment){
		this.fragment = fragment;
	}
	// The old square lists demands as maps; a row opens its detail, which may hand back the
	// position to remove (request 12)
	SquareItemClickListener(SquareFragment fragment){
		this.listFragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (listFragment != null) {
			Object item = parent.getItemAtPosition(position);
			if (item instanceof java.util.Map && ((java.util.Map) item).get("id") != null) {
				long demandId = (long) Double.parseDouble(String.valueOf(((java.util.Map) item).get("id")));
				// indexOf gives -1 when the item is not in dataList, and that -1 is passed on as
				// the row.
				int row = listFragment.dataList.indexOf(item);
				listFragment.startActivityForResult(com.peltemex.xishiguanjia.ui.BrowserDemandActivity.buildPositionIntent(demandId, row), 12);
			}
			return;
		}
		// The adapter's last row is excluded; with 21 rows, positions 0 to 19 open a user.
		if(position<parent.getAdapter().getCount()-1){
			UserBean user = (UserBean) parent.getAdapter().getItem(position);
			fragment.startActivity(PersonalInfomationActivity.createUserIntent(fragment.getActivity(), user.getId(), user.getNickName()));
		}
	}
}
