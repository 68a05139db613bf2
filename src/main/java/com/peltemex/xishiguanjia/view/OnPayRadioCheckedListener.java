package com.peltemex.xishiguanjia.view;

/**
 * Told by a PayRadioPurified when it becomes checked.
 */
interface OnPayRadioCheckedListener {
    void onChecked(PayRadioPurified radio);
}
