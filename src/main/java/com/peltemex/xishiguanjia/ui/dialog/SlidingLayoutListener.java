/*
 * Responds to slide events from the ClosableSlidingLayout in SlidingEditDialog and reaches into
 * that dialog's package-visible layout field.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.cocosw.bottomsheet.ClosableSlidingLayout;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * Slide callbacks: onClosed() closes the dialog, onOpened() widens its layout.
 */
final class SlidingLayoutListener implements ClosableSlidingLayout.SlideListener {
    private SlidingEditDialog dialog;

    SlidingLayoutListener(SlidingEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClosed() {
        // Closing by swipe goes through dismiss, so the dialog's dismiss listener runs as it does
        // for any other close.
        dialog.dismiss();
    }

    @Override
    public final void onOpened() {
        // widen the sliding layout, animated where transitions are available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ChangeBounds animates the size change of the next layout pass over 300 ms.
            final Transition transition = new ChangeBounds();
            transition.setDuration(300L);
            // This must come before setLayoutParams so that the transition captures the bounds
            // change.
            TransitionManager.beginDelayedTransition(dialog.layout, transition);
        }

        final ViewGroup.LayoutParams params = dialog.layout.getLayoutParams();
        // The width is fixed at dipToPx(400), no longer the full window width set in onCreate.
        params.width = CommonUtils.dipToPx(400);
        dialog.layout.setLayoutParams(params);
    }

}
