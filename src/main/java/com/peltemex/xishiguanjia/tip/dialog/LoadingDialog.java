package com.peltemex.xishiguanjia.tip.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Handle of a tip that a screen shows over or inside its layout (the tip popups, toasts and guide
 * bubbles). It counts as showing from the moment it is handed out until it is cancelled or closes
 * itself; cancel() takes its view out of the layout.
 */
public class LoadingDialog {
    protected ViewGroup container;
    protected View tipView;
    protected boolean showing;
    private Runnable pendingShow;

    protected LoadingDialog() {
    }

    public LoadingDialog(ViewGroup container, View tipView) {
        this.container = container;
        this.tipView = tipView;
    }

    /** Adds the tip view at the top of its container after delayMillis (at once when 0 or less). */
    public void showDelayed(long delayMillis) {
        showing = true;
        pendingShow = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                if (showing && tipView.getParent() == null) {
                    container.addView(tipView, 0);
                }
            }
        };
        if (delayMillis > 0) {
            container.postDelayed(pendingShow, delayMillis);
        } else {
            pendingShow.run();
        }
    }

    /** Closes the tip after delayMillis. */
    public void cancelDelayed(long delayMillis) {
        Runnable close = new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        };
        if (container != null) {
            container.postDelayed(close, delayMillis);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(close, delayMillis);
        }
    }

    public void cancel() {
        showing = false;
        if (container != null) {
            if (pendingShow != null) {
                container.removeCallbacks(pendingShow);
                pendingShow = null;
            }
            if (tipView != null && tipView.getParent() == container) {
                container.removeView(tipView);
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
