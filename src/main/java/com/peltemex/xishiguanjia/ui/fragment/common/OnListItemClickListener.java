package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * Receives the text of the entry picked in a list dialog.
 */
public interface OnListItemClickListener {
    /**
     * @param itemValue the text of the picked entry
     */
    void onItemClick(String itemValue);

    /**
     * Called when the list dialog opens.
     */
    void onOpenSelector();
}
