/*
 * Maps the album and video radio buttons onto the activity's view pager: the album button shows
 * page 0 and the video button shows page 1.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.R;

final class AlbumTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    private AlbumAndVideoActivity activity;

    AlbumTabChangeListener(AlbumAndVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // 设置当前页面
        switch (checkedId) {
            case R.id.radio_album:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.radio_video:
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
