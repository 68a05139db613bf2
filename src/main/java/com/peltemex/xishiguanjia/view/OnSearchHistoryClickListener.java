package com.peltemex.xishiguanjia.view;

import com.peltemex.xishiguanjia.bean.SearchHistoryBean;

/**
 * Told which saved search was tapped.
 */
public interface OnSearchHistoryClickListener {
    void onClick(SearchHistoryItemView itemView, SearchHistoryBean item);
}
