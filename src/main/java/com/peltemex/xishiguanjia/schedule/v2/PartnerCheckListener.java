/*
 * Reacts to one contact row's checkbox in the partner chooser, keeping the adapter's checked array
 * and the activity's selectedCount in step with the box and then refreshing the count shown on
 * screen. While PartnerChooseActivity.isLoading reports true, checking a row clears every other
 * entry of checked and rebinds the list.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class PartnerCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    private CheckBox box ;
    private String name ;
    private int position ;
    private PartnerChooseAdapter adapter;


    PartnerCheckListener(PartnerChooseAdapter adapter, String name, CheckBox box, int position) {
        this.adapter = adapter;
        this.name = name;
        this.box = box ;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag)
    {

        // Existing members cannot be unchecked: the uncheck is counted and the box is
        // re-checked, whose callback records the checked state.
        if (adapter.activity.exitMembers.contains(name) && !flag) {
            adapter.activity.selectedCount--;
            box.setChecked(true);
            return;
        }
        // Indexed by the list position getView passed in, so checked must stay sized to the
        // contact list.
        adapter.checked[position] = flag;
        // Other rows are cleared only in the array; notifyDataSetChanged makes getView re-apply
        // checked to the visible boxes.
        if (PartnerChooseActivity.isLoading(adapter.activity) && flag) {
            for (int i = 0; i < adapter.checked.length; i++) {
                if (i != position) {
                    adapter.checked[i] = false;
                }
            }
            adapter.activity.partnerAdapter.notifyDataSetChanged();
        }
        if (flag) {
            adapter.activity.selectedCount++;
        } else {
            adapter.activity.selectedCount--;
        }
        PartnerChooseActivity.updateSelectedCount(adapter.activity);
    }


}
