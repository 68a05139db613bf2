package com.peltemex.xishiguanjia.dropdownmenu;

/**
 * Told the item picked in one menu of a DropDownMenu: the item's index, then the menu's index.
 */
public interface DropdownMenuListener {
    void onMenuItemSelected(int itemIndex, int menuIndex);
}
