package com.peltemex.xishiguanjia.view;

/**
 * Told which button of an ActionSheet was picked (its index among the other buttons), or that the
 * sheet was cancelled.
 */
public interface ActionSheetListener {
    void onSheetItemClick(int index);

    void onSheetCancel(ActionSheet actionSheet);
}
