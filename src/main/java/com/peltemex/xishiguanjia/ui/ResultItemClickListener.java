/*
 * Turns a tap on a search result row into opening that share's detail screen. Rows that are not a
 * Map, or whose "id" is null, are ignored.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the detail page of the tapped share.
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final ShareSearchActivity activity;

    ResultItemClickListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof Map && ((Map) item).get("id") != null) {
            // The id goes through its text form, so a row holding 42 as a number or as "42" both
            // open share 42L.
            BrowserShareActivityV2.launch(activity, Long.valueOf(String.valueOf(((Map) item).get("id"))));
        }
    }
}
