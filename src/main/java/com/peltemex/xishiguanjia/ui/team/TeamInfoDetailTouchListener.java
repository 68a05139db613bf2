/*
 * On any touch-down in the watched view, switches the member adapter out of edit mode. It returns
 * false, so the touch still goes on to the view's normal handling.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.MotionEvent;
import android.view.View;

final class TeamInfoDetailTouchListener implements View.OnTouchListener {

    private TeamInfoDetailActivity activity;

    TeamInfoDetailTouchListener(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // setEditMode is called only when edit mode is on, so touches in the normal state
                // do no extra work.
                if (activity.memberAdapter.editMode) {
                    activity.memberAdapter.setEditMode(false);
                }
                break;

            default:
                break;
        }
        return false;
    }

}
