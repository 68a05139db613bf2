package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

/**
 * One row of the wizard's review list: a value the user entered and the page it belongs to.
 */
public class ReviewItem {
    private final String title;
    private final String displayValue;
    private final String pageKey;
    private final int weight;

    public ReviewItem(String title, String displayValue, String pageKey, int weight) {
        this.title = title;
        this.displayValue = displayValue;
        this.pageKey = pageKey;
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getPageKey() {
        return pageKey;
    }

    /** The page's place in the wizard; rows sort by it. */
    public int getWeight() {
        return weight;
    }
}
