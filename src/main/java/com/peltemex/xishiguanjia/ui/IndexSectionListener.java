/*
 * Scrolls the pinned city list to the letter picked on the index bar.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class IndexSectionListener implements IndexBarListener {

    private CityMulitChooseActivity activity;

    private IndexSectionListener(CityMulitChooseActivity activity) {
        this.activity = activity;
    }

    IndexSectionListener(CityMulitChooseActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onSectionSelected(String section) {
        // The section's first char is passed as its code, for example 'B' as 66. A result of -1
        // means no header matches, so the list stays put.
        int pos = activity.pinnedAdapter.getPositionForSection(section.charAt(0));
        if (pos != -1) {
            activity.pinnedCityList.setSelection(pos);
        }
    }
}
