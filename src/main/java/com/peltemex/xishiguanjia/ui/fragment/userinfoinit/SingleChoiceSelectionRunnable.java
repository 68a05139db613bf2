/*
 * Restores the checked row of a single-choice page from the text saved under
 * SingleChoicePage.SELECTION_KEY.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.widget.ListView;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.SingleChoicePage;

/**
 * Checks the row of the option the page already holds, matched by its text.
 */
final class SingleChoiceSelectionRunnable implements Runnable {

    private SingleChoiceFragment fragment;
    private ListView listView;

    SingleChoiceSelectionRunnable(SingleChoiceFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void run() {
        String selection = fragment.choiceModel.getData().getString(SingleChoicePage.SELECTION_KEY);
        // Only the first row equal to the saved text is checked; with nothing saved, equals(null)
        // is false for every row, so none is checked.
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).equals(selection)) {
                listView.setItemChecked(i, true);
                break;
            }
        }
    }
}
