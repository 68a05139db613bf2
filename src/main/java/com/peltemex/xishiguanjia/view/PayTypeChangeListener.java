package com.peltemex.xishiguanjia.view;

/**
 * Told when the checked payment type of a PayRadioGroup changes.
 */
public interface PayTypeChangeListener {
    void onPayTypeChanged(PayRadioGroup group, int checkedId);
}
