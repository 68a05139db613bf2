/*
 * A page choosing one option from a fixed array. The chosen text lives under SELECTION_KEY, and
 * SingleChoiceSelectionRunnable reads it to re-check the row.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.SingleChoiceFragment;

import java.util.ArrayList;

/**
 * A page where one of a fixed list of options is chosen; the chosen text is kept under
 * SELECTION_KEY.
 */
public class SingleChoicePage extends Page {
    /**
     * Also used by MultipleChoicePage, and it matches the "_" literal in
     * MultipleChoiceSelectionRunnable, so changing it means changing that literal too.
     */
    public static final String SELECTION_KEY = "_";

    private final String[] options;

    public SingleChoicePage(UserInfoModel model, String title, String summary, String... options) {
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
        // Both null and "" count as no choice.
        return !TextUtils.isEmpty(getData().getString(SELECTION_KEY));
    }

    @Override
    public Fragment createFragment() {
        return SingleChoiceFragment.newInstance(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(reviewItem(getTitle(), getData().getString(SELECTION_KEY)));
    }
}
