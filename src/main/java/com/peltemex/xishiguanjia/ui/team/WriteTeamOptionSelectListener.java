/*
 * Fills priceScopeEdit with the label at the selected position of the battery_labels string array.
 * The type argument is ignored, and pos must be a valid index into that array.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class WriteTeamOptionSelectListener implements OnListItemSelectedListener {
    private WriteTeamActivity activity;

    WriteTeamOptionSelectListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int type, int pos) {
        String[] devices = activity.getResources().getStringArray(R.array.battery_labels);
        activity.priceScopeEdit.setText(String.valueOf(devices[pos]));
    }
}
