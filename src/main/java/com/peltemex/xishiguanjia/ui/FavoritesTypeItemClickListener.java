/*
 * Routes taps on the favorites-type list. Row 0 opens the current user's follow list and row 1
 * opens the favorites list. Any other position does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.BaseApplication;

final class FavoritesTypeItemClickListener implements AdapterView.OnItemClickListener {
    private MyFavoritesTypeActivity activity;

    FavoritesTypeItemClickListener(MyFavoritesTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // This row order matches FavoritesTypeCountTask, which fills the counts for these same
            // rows 0 and 1.
            Long userId = BaseApplication.getCurrentUserId();
            MyFollowAndFollowedActivity.start(activity, userId,
                    MyFollowAndFollowedActivity.TYPE_FOLLOW.intValue());
        } else if (position == 1) {
            MyFavoritesTypeActivity.openFavoritesList(activity);
        }
    }
}
