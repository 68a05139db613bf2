/*
 * Leaves member delete mode when the watched view gets a touch down.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.MotionEvent;
import android.view.View;

final class GroupDetailsTouchListener implements View.OnTouchListener {

    private GroupDetailsActivity activity;

    GroupDetailsTouchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only an ACTION_DOWN that actually turns delete mode off returns true and consumes the
        // touch. Every other event returns false and passes through.
        boolean isProcessed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // disable the delete icon mode
                if (activity.membersAdapter.deleteMode) {
                    activity.membersAdapter.deleteMode = false;
                    activity.membersAdapter.notifyDataSetChanged();
                    isProcessed = true;
                }
                break;
        }
        return isProcessed;
    }
}
