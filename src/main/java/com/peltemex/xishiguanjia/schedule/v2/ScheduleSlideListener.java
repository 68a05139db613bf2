/*
 * Reacts to the sliding layout of the detail dialog: closing dismisses the dialog, while opening
 * widens the panel to 400 dip and shows the drag handle with the dialog's handle drawable. On API
 * 19 and above the width change is animated by a 300 ms ChangeBounds transition on the panel.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class ScheduleSlideListener implements com.cocosw.bottomsheet.ClosableSlidingLayout.SlideListener
{
    private ScheduleDetailDialog dialog ;

    ScheduleSlideListener(ScheduleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClosed()
    {
        dialog.dismiss();
    }

    @Override
    public final void onOpened()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Transition transition = new ChangeBounds();
            transition.setDuration(300L);
            // beginDelayedTransition has to come before setLayoutParams so the next layout change
            // of the panel is animated.
            TransitionManager.beginDelayedTransition(dialog.panel, transition);
        }
        ViewGroup.LayoutParams layoutParams = dialog.panel.getLayoutParams();
        layoutParams.width = CommonUtils.dipToPx(400);
        dialog.panel.setLayoutParams(layoutParams);
        // 显示顶部拖动把手
        ImageView handleView = (ImageView) dialog.findViewById(R.id.image_schedule_handle);
        handleView.setVisibility(View.VISIBLE);
        handleView.setImageDrawable(dialog.handle);
        // A listener whose onClick does nothing makes the handle clickable, so taps on it are
        // taken by the handle and have no effect.
        handleView.setOnClickListener(new EmptyClickListener(dialog));
    }
}
