/*
 * Saves a list pick from the personal-info screen. List type 0 stores the chosen profession string
 * under "profession", type 1 stores the chosen user_reference string under "reference1", and other
 * types are ignored.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

final class ProfessionPickListener2 implements OnListItemSelectedListener {
    private PersonalInfoSelfActivity activity;

    ProfessionPickListener2(PersonalInfoSelfActivity a) {
        activity = a;
    }
    @Override
    public final void onItemSelected(int listType, int index) {
        if (listType == 0) {
            String[] values = activity.getResources().getStringArray(R.array.profession);
            // index must lie within the resource array, or the lookup throws.
            activity.saveField("profession", values[index]);
        } else if (listType == 1) {
            String[] values = activity.getResources().getStringArray(R.array.user_reference);
            activity.saveField("reference1", values[index]);
        }
    }
}
