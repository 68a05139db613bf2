/*
 * On confirm in the success popup, opens square search and finishes the supply-demand activity
 * that showed the popup.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener {
    private ShowPopupRunnable task;

    PopupConfirmClickListener(ShowPopupRunnable t){
        this.task = t;
    }

    @Override
    public void onClick(View v) {
        SquareSearchActivity.start(task.activity);
        task.activity.finish();
    }
}
