package com.peltemex.xishiguanjia.ui.fragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;

/**
 * When the menu opens, the styles the idea page is filtered by show as checked.
 */
final class IdeaMenuOpenListener implements SlidingMenu.OnOpenListener {
    private ShareV2IdeaFragment fragment;

    IdeaMenuOpenListener(ShareV2IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOpen() {
        SerializableObjectMap<Long, String> styles = fragment.getIdeaMap();
        for (int i = 0; i < fragment.shareMenu.getCount(); i++) {
            fragment.shareMenu.setItemChecked(i, styles != null && styles.containsKey(fragment.shareMenu.getItemIdAtPosition(i)));
        }
    }
}
