/*
 * Writes the text of the chosen sort option into the search screen's price field. num indexes
 * sort_square_search_options directly.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class SquareSearchSortListener implements OnListItemSelectedListener {

    private SquareSearchActivity activity;

    SquareSearchSortListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, int num) {
        String[] options = activity.getResources().getStringArray(R.array.sort_square_search_options);
        activity.priceField.setText(String.valueOf(options[num]));
    }

}
