/*
 * Resizes the activity's cityGrid to the width from measureSelectedWidth, capped at the screen
 * width minus the grid's right margin and padding.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WidthAdjustTask implements Runnable {
    private ProfessionAdapter adapter;

    WidthAdjustTask(ProfessionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        int newWidth = CityMulitChooseActivity.measureSelectedWidth(adapter.activity);

        // 设置最大宽度
        int margin = adapter.activity.getResources().getDimensionPixelSize(R.dimen.profession_activity_grid_right_margin);
        int padding = adapter.activity.getResources().getDimensionPixelSize(R.dimen.profession_activity_grid_padding);
        int maxWidth = CommonUtils.getScreenWidth() - margin - padding;
        // For example, a measured 900 px on a 1080 px screen with a 24 px margin and 16 px padding
        // gives a maximum of 1040, so 900 is kept.
        newWidth = Math.min(newWidth, maxWidth);

        ViewGroup.LayoutParams params = adapter.activity.cityGrid.getLayoutParams();
        params.width = newWidth;
        adapter.activity.cityGrid.setLayoutParams(params);
        adapter.activity.cityGrid.requestLayout();
    }
}
