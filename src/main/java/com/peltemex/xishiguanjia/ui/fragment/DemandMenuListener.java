/*
 * Applies a dropdown menu choice to the fragment's demand filters and reloads from the first page.
 * Menu 0 sets the category, menu 1 the subject and menu 2 the sort type. Any other index changes
 * no filter but still restarts at page 1.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.dropdownmenu.DropdownMenuListener;

class DemandMenuListener implements DropdownMenuListener {
    private DemandFragmentV2 fragment;

    DemandMenuListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemSelected(int position, int menuIndex) {
        switch (menuIndex) {
            case 0:
                fragment.setCategoryFilter(position);
                break;
            case 1:
                fragment.setSubjectFilter(position);
                break;
            case 2:
                fragment.setSortType(position);
                break;
        }

        fragment.setPage(1);
        fragment.loadDemands();
    }
}
