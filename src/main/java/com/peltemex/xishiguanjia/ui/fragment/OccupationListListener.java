/*
 * Maps the chosen index back into the same profession string array the list dialog was built from.
 * It then saves that entry under the profile field key "profession".
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

/**
 * Saves the profession picked in the list dialog.
 */
final class OccupationListListener implements OnListItemSelectedListener {
    private PersonalInformationFragment fragment;

    OccupationListListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, int index) {
        String[] professions = fragment.getResources().getStringArray(R.array.profession);
        fragment.saveField("profession", professions[index]);
    }
}
