package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * Receives the text confirmed in the single line edit dialog.
 */
public interface EditResultListener {
    void onEditResult(String text);
}
