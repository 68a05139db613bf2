package com.peltemex.xishiguanjia.view;

/**
 * Told which button of an ActionSheet was picked (its index among the other buttons), or that the
 * sheet was cancelled.
 */
public interface ActionSheetClickListener {
    void onItemClick(int index);

    void onCancel(ActionSheet actionSheet);
}
