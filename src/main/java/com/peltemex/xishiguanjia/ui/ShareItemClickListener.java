/*
 * Opens the detail screen of a tapped share row through BrowserShareActivityV2, started for a
 * result with request code 0.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.FavoritesShareBean;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private MyShareFragmentActivity activity;

    ShareItemClickListener(MyShareFragmentActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's last position is never opened, so a tap there does nothing.
        if (position < parent.getAdapter().getCount() - 1) {
            FavoritesShareBean item = (FavoritesShareBean)parent.getAdapter().getItem(position);
            Intent intent = BrowserShareActivityV2.createDetailIntent(item.id); 
            activity.startActivityForResult(intent, 0);
        }
    }
}
