/*
 * Writes the text of the chosen category option into the search screen's category field. num
 * indexes category_square_search_options directly.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class SquareSearchFilterListener implements OnListItemSelectedListener {

    private SquareSearchActivity activity;

    SquareSearchFilterListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, int num) {
        String[] options = activity.getResources().getStringArray(R.array.category_square_search_options);
        activity.categoryField.setText(String.valueOf(options[num]));
    }

}
