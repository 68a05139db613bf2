/*
 * Shows the fragment's reviewItems as two-line rows, with the field title above and the entered
 * value below.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.ReviewItem;

/**
 * The review rows: each value the user entered under the title of its field.
 */
final class ReviewAdapter extends BaseAdapter {

    private ReviewFragment fragment;

    ReviewAdapter(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for rows in that
        // state.
        return fragment.reviewItems == null ? 0 : fragment.reviewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.reviewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragment.reviewItems.get(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            // Only a missing row is inflated from the platform's two-line layout; a recycled one
            // is reused.
            view = LayoutInflater.from(container.getContext())
                    .inflate(android.R.layout.simple_list_item_2, container, false);
        }
        ReviewItem item = fragment.reviewItems.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        String value = item.getDisplayValue();
        ((TextView) view.findViewById(android.R.id.text2)).setText(value == null || value.length() == 0 ? "(无)" : value);
        return view;
    }
}
