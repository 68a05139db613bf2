/*
 * Opens the personal page of the user whose row was tapped in the user search results.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

/**
 * A row opens that user's personal page.
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
    private SquareSearchUserResultFragment fragment;

    UserItemClickListener(SquareSearchUserResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter for that position; anything that is not a
        // UserBean, such as a null item, is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof UserBean) {
            UserBean user = (UserBean) item;
            // The intent is built from the fragment's current activity and carries the user's id
            // and nickname.
            fragment.startActivity(PersonalInfomationActivity.createUserIntent(fragment.getActivity(), user.getId(), user.getNickName()));
        }
    }
}
