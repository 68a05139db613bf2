/*
 * Applies a dropdown choice to the search results and reloads from page one. Menu 0 sets the type
 * and menu 1 sets the sort order. The personal or team list and adapter are then used, depending
 * on the type after the change.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.dropdownmenu.DropdownMenuListener;

final class SquareSearchDropdownListener implements DropdownMenuListener {
    private SquareSearchResultActivityV2 activity;

    SquareSearchDropdownListener(SquareSearchResultActivityV2 a) {
        activity = a;
    }

    @Override
    public void onMenuItemSelected(int itemIndex, int menuIndex) {
        // Other menu indexes change no filter but still fall through to the reload below.
        switch (menuIndex) {
            case 0:
                SquareSearchResultActivityV2.selectType(activity, itemIndex);
                break;
            case 1:
                SquareSearchResultActivityV2.selectSortType(activity, itemIndex);
                break;
        }
        if(SquareSearchResultActivityV2.isPersonalType(activity)){
            SquareSearchResultActivityV2.resetPersonalPage(activity, 1);
            activity.loadPersonalRank();
            activity.listView.setAdapter(activity.userAdapter);
        }else{
            SquareSearchResultActivityV2.resetTeamPage(activity, 1);
            SquareSearchResultActivityV2.loadTeamRank(activity);
            activity.listView.setAdapter(activity.teamAdapter);
        }
    }
}
