/*
 * Restores the checked rows of a multiple-choice page from the string list saved under "_", the
 * key MultipleChoicePage reads as SingleChoicePage.SELECTION_KEY.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * Checks the rows of the options the page already holds, matched by their text.
 */
final class MultipleChoiceSelectionRunnable implements Runnable {

    private MultipleChoiceFragment fragment;
    private ListView listView;

    MultipleChoiceSelectionRunnable(MultipleChoiceFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void run() {
        ArrayList<String> selected = fragment.choiceModel.getData().getStringArrayList("_");
        if (selected == null) {
            return;
        }
        for (int i = 0; i < fragment.items.size(); i++) {
            // Each row whose text equals a saved entry is checked; saved texts missing from items
            // are ignored, and a null list leaves every row as it is.
            if (selected.contains(fragment.items.get(i))) {
                listView.setItemChecked(i, true);
            }
        }
    }
}
