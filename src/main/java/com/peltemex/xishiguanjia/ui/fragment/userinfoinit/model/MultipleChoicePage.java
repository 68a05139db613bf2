/*
 * A page where several options may be checked. The texts are kept as a string list under
 * SingleChoicePage.SELECTION_KEY, which MultipleChoiceSelectionRunnable reads back to restore the
 * rows.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.MultipleChoiceFragment;

import java.util.ArrayList;

/**
 * A page where any of a fixed list of options are checked; the checked texts are kept as a
 * string list under SingleChoicePage.SELECTION_KEY.
 */
public class MultipleChoicePage extends Page {
    private final String[] options;

    public MultipleChoicePage(UserInfoModel model, String title, String summary, String... options) {
        super(model, title, summary);
        this.options = options;
    }

    public int getOptionCount() {
        return options.length;
    }

    public String getOption(int position) {
        return options[position];
    }

    @Override
    public boolean isCompleted() {
        ArrayList<String> selected = getData().getStringArrayList(SingleChoicePage.SELECTION_KEY);
        // Completed only with at least one checked text; a missing or empty list leaves the page
        // unfinished.
        return selected != null && !selected.isEmpty();
    }

    @Override
    public Fragment createFragment() {
        return MultipleChoiceFragment.newInstance(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        ArrayList<String> selected = getData().getStringArrayList(SingleChoicePage.SELECTION_KEY);
        // One row for the whole list, joined as "A, B" for ["A", "B"]; a missing list gives null
        // and an empty one gives "", and ReviewAdapter shows both as "(无)".
        dest.add(reviewItem(getTitle(), selected == null ? null : TextUtils.join(", ", selected)));
    }
}
