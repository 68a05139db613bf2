/*
 * Counts down a one-minute wait on the button after a code is sent. startCountDown disables the
 * button and swaps its label for the seconds left; stopCountDown, called at the end or by the
 * caller, restores the saved label and enables it again. Only one timer runs at a time.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * "Send code" button: once a code is sent it counts down the seconds before another may be asked
 * for, disabled meanwhile, then shows its own text again.
 */
public class CodeButtonV2 extends Button {
    private static final long WAIT_MILLIS = 60000;
    private CharSequence idleText;
    private CountDownTimer timer;

    public CodeButtonV2(Context context) {
        super(context);
    }

    public CodeButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Stopping first cancels any running timer and restores the idle label, so the next line
        // saves the real text rather than a count like "42s".
        stopCountDown();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows 0s early: 58,400 ms left gives (58400 + 999)
                // / 1000 = 59.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        // Shows the full "60s" before the timer's first tick.
        setText(WAIT_MILLIS / 1000 + "s");
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it stops updating a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
