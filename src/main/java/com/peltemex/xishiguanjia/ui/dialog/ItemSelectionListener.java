/*
 * Callback that receives a chosen item's text together with its index.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface ItemSelectionListener {
    void onItemSelected(String item, int index);
}
