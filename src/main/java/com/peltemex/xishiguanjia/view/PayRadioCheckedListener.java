/*
 * Gives radio-button exclusivity to PayRadioPurified items. When one item reports it was checked,
 * the listener unchecks the group's previously checked item and records the new id. The updating
 * flag stops the uncheck from re-entering this listener.
 */
package com.peltemex.xishiguanjia.view;

final class PayRadioCheckedListener implements OnPayRadioCheckedListener {
    private PayRadioGroup group;

    PayRadioCheckedListener(PayRadioGroup payRadioGroup, byte b) {
        this(payRadioGroup);
    }

    private PayRadioCheckedListener(PayRadioGroup payRadioGroup) {
        this.group = payRadioGroup;
    }

    @Override
    public final void onChecked(PayRadioPurified payRadioPurified) {
        if (!this.group.updating) {
            this.group.updating = true;
            // -1 means no item is checked yet, so there is nothing to uncheck.
            if (this.group.checkedId != -1) {
                this.group.setCheckedStateForView(this.group.checkedId, false);
            }
            this.group.updating = false;
            this.group.setCheckedId(payRadioPurified.getId());
        }
    }
}
