/*
 * Shows the picked entry of the craftsman_professions array in the activity's profession view.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class ProfessionPickListener implements OnListItemSelectedListener {

    private InitUserInfoActivity activity;

    ProfessionPickListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int requestCode, int position) {
        String[] professionArray = activity.getResources().getStringArray(R.array.craftsman_professions);

        // Only the second argument indexes the array; the first, named requestCode, is ignored.
        activity.professionTv.setText(String.valueOf(professionArray[position]));
    }
}
