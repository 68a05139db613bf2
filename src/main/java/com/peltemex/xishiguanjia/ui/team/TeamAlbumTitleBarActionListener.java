/*
 * Title bar handler for the album grid while it is in delete mode. The left button finishes the
 * activity with its exit animation. The right button clears every visible check mark and returns
 * the screen to normal mode.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class TeamAlbumTitleBarActionListener implements TitleBarClickListener {

    private TeamAlbumActivityV2 activity;

    TeamAlbumTitleBarActionListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {
        // The loop runs over the adapter's item count, but getChildAt only returns the views
        // currently attached to the grid. The null check skips the rest, then resetToNormalMode
        // restores the normal state.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            View child = activity.mGridView.getChildAt(i);
            // Items scrolled out of view have no child view
            if (child != null) {
                ((ImageView) child.findViewById(R.id.TeamAlbumSelectImg)).setVisibility(View.GONE);
            }
        }
        activity.resetToNormalMode();
    }

}
