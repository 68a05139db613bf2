package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.dropdownmenu.DropdownMenuListener;

/**
 * Reacts to a dropdown pick by applying that filter, then reloads whichever list is active,
 * starting again from page one.
 */
final class SquareSearchDropdownListener implements DropdownMenuListener {
    private SquareSearchResultActivityV2 activity;

    SquareSearchDropdownListener(SquareSearchResultActivityV2 a) {
        activity = a;
    }

    @Override
    public void onItemSelected(int itemIndex, int menuIndex) {
        // Menu 0 applies a category and menu 1 a price; any other index skips filtering but still
        // reloads.
        switch (menuIndex) {
            case 0:
                activity.applyCategory(itemIndex);
                break;
            case 1:
                activity.applyPrice(itemIndex);
                break;
        }
        // The page is reset to 1 before loading so the load task clears the old rows.
        if(activity.isPersonalType()){
            activity.setPersonalPage(1);
            activity.loadPersonalRank();
            activity.listView.setAdapter(activity.userAdapter);
        }else{
            activity.setTeamPage(1);
            activity.loadTeamList();
            activity.listView.setAdapter(activity.teamAdapter);
        }
    }
}
