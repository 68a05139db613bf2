package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.R;

/**
 * Keeps the tab group in step with the pager: page 0 checks radio_album, page 1 checks
 * radio_video.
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
            albumActivity.radioGroup.check(R.id.radio_album);
            break;
        case 1:
            // Only page 1 rebinds the action button, and only for the owner (hasUserId).
            // Returning to page 0 leaves the button as it was.
            if (albumActivity.hasUserId) {
                albumActivity.actionButton.setText(albumActivity.getResourceString(R.string.more_actions));
                albumActivity.actionButton.setOnClickListener(new ShowMoreSheetListener(this));
            }
            albumActivity.radioGroup.check(R.id.radio_video);
            break;
        }
    }
}
