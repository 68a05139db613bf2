/*
 * Takes a pick from the search form's category list and writes the matching entry of the category
 * string array into the form's category field.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

/**
 * Shows the picked demand category in the search form.
 */
final class CategoryListListener implements OnListItemSelectedListener {
    private SquareSearchFragmentV2 fragment;

    CategoryListListener(SquareSearchFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, int index) {
        // Only index picks the label, and it must lie within the array or the lookup throws.
        String[] categories = fragment.getResources().getStringArray(R.array.square_search_category);
        fragment.categoryField.setText(categories[index]);
    }
}
