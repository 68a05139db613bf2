package com.peltemex.xishiguanjia.ui.dialog;

import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.cocosw.bottomsheet.l;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * Slide callbacks: a() closes the dialog, b() widens its layout.
 */
final class SlidingLayoutListener implements l {
    private SlidingEditDialog dialog;

    SlidingLayoutListener(SlidingEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.dismiss();
    }

    @Override
    public final void b() {
        // widen the sliding layout, animated where transitions are available
        if (Build.VERSION.SDK_INT >= 19) {
            final Transition transition = new ChangeBounds();
            transition.setDuration(300L);
            // Must start before setLayoutParams so ChangeBounds animates the width change over 300
            // ms.
            TransitionManager.beginDelayedTransition(dialog.layout, transition);
        }

        final ViewGroup.LayoutParams params = dialog.layout.getLayoutParams();
        // The width is always set, with or without animation.
        params.width = CommonUtils.dipToPx(400);
        dialog.layout.setLayoutParams(params);
    }

}
