/*
 * Callback for a chosen text on its own, or for a text together with an index.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface TextSelectionListener {

    void onTextChosen(String text);

    void onIndexChosen(String text, int index);

}
