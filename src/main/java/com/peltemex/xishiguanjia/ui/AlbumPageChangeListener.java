package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.R;

/**
 * Keeps the tab group in step with the pager: page 0 checks project_cases, page 1 checks
 * project_videos.
 */
final class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final AlbumAndVideoActivity albumActivity;

    AlbumPageChangeListener(AlbumAndVideoActivity albumAndVideoActivity) {
        this.albumActivity = albumAndVideoActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int local) {
        switch (local) {
        case 0:
            albumActivity.tabGroup.check(R.id.project_cases);
            break;
        case 1:
            // Only page 1 rebinds the action button, and only when selectionEnabled. Returning to
            // page 0 leaves the button as it was.
            if (albumActivity.selectionEnabled) {
                albumActivity.actionButton.setText(albumActivity.getResourceString(R.string.more_actions));
                albumActivity.actionButton.setOnClickListener(new ShowMoreSheetListener(this));
            }
            albumActivity.tabGroup.check(R.id.project_videos);
            break;
        }
    }
}
