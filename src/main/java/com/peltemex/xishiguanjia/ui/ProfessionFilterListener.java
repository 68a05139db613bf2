/*
 * Applies a dropdown choice to the profession list, then reloads it from page one.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.dropdownmenu.DropdownMenuListener;

final class ProfessionFilterListener implements DropdownMenuListener {

    private SingleProfessionListActivity activity;

    ProfessionFilterListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemSelected(int position, int menuIndex) {
        // Menu 0 sets the category and menu 1 the sort type. Any other index changes no filter but
        // still triggers the reload below.
        switch (menuIndex) {
        case 0:
            activity.selectCategory(position);
            break;
        case 1:
            activity.selectSortType(position);
            break;
        default:
            break;
        }

        // The page is reset before loadData so the new filter fetches page one, not the next page.
        activity.resetPageIndex();
        activity.loadData();
        activity.listView.setAdapter(activity.userAdapter);
    }

}
