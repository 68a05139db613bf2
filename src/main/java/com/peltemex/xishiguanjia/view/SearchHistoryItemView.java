/*
 * Shows a saved search as one line of text, built once in the constructor from the bean's fields.
 * A tap passes this view and the bean to the listener given at construction.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.bean.SearchHistoryBean;

/**
 * One saved search: its keyword and filters on a line; tapping it hands the search to the listener.
 */
public class SearchHistoryItemView extends TextView implements View.OnClickListener {
    private final SearchHistoryBean item;
    private final OnSearchHistoryClickListener listener;

    public SearchHistoryItemView(Context context, SearchHistoryBean item, OnSearchHistoryClickListener listener) {
        super(context);
        this.item = item;
        this.listener = listener;
        StringBuilder text = new StringBuilder();
        // The parts are keyword, schedule date, profession, city and price, in that order. Empty
        // or null parts are skipped and the rest are joined with two spaces, so a bean with only a
        // key and a city gives "key  city".
        for (String part : new String[] { item.getKey(), item.getScheduleDate(), item.getProfession(),
                item.getCity(), item.getPrice() }) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        setText(text);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing.
        if (listener != null) {
            listener.onClick(this, item);
        }
    }
}
