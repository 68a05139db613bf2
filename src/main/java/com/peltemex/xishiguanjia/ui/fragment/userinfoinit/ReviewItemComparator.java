package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.ReviewItem;

import java.util.Comparator;

/**
 * Orders the review rows by the place of their page in the wizard.
 */
final class ReviewItemComparator implements Comparator<ReviewItem> {

    ReviewItemComparator(ReviewFragment fragment) {
    }

    @Override
    public final int compare(ReviewItem a, ReviewItem b) {
        return a.getWeight() > b.getWeight() ? 1 : a.getWeight() < b.getWeight() ? -1 : 0;
    }
}
