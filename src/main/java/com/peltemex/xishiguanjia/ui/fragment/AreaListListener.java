/*
 * Takes a pick from the search form's area list and writes the matching entry of the area string
 * array into the form's area field.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

/**
 * Shows the picked area in the search form.
 */
final class AreaListListener implements OnListItemSelectedListener {
    private SquareSearchFragmentV2 fragment;

    AreaListListener(SquareSearchFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, int index) {
        // Only index chooses the entry, and it must be below the array's length or the lookup
        // throws; position is not read.
        String[] areas = fragment.getResources().getStringArray(R.array.square_search_area);
        fragment.areaField.setText(areas[index]);
    }
}
