package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * One page of the profile setup wizard. Its title is also its key; what the user enters goes into
 * its data Bundle, after which the fragment calls notifyDataChanged.
 */
public abstract class Page {
    private final UserInfoModel model;
    private final String title;
    private final String summary;
    private Bundle data = new Bundle();
    /** The page's place in the model, which orders the review rows. */
    int weight;

    protected Page(UserInfoModel model, String title, String summary) {
        this.model = model;
        this.title = title;
        this.summary = summary;
    }

    public String getKey() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public Bundle getData() {
        return data;
    }

    void resetData(Bundle data) {
        this.data = data;
    }

    /** Every page must be completed before the wizard lets the user past it. */
    public boolean isRequired() {
        return true;
    }

    public abstract boolean isCompleted();

    /** The fragment that edits this page. */
    public abstract Fragment createFragment();

    /** Adds this page's rows of the review list. */
    public abstract void getReviewItems(ArrayList<ReviewItem> dest);

    public void notifyDataChanged() {
        model.onPageDataChanged(this);
    }

    protected final ReviewItem reviewItem(String title, String value) {
        return new ReviewItem(title, value, getKey(), weight);
    }
}
