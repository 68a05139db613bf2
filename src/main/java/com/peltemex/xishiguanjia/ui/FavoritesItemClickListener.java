/*
 * Opens the share detail screen for a tapped favorites row. It converts the item's id to a long
 * and starts the detail activity for a result with request code 0.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
    private MyFavoritesActivityV2 activity;

    FavoritesItemClickListener(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to FavoritesShareBean, so the adapter must hold only that type.
        FavoritesShareBean item = (FavoritesShareBean) parent.getAdapter().getItem(position);
        Intent i = BrowserShareActivityV2.createDetailIntent(StringUtils.obj2Long(item.id));
        activity.startActivityForResult(i, 0);
    }
}
