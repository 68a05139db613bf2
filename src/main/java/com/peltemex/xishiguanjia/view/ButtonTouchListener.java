/*
 * Drives a ReboundButton's spring and click from raw touches. It writes the button's pressed flag
 * and spring end value, and calls its click listener on a release that lands inside the view.
 */
package com.peltemex.xishiguanjia.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Presses the spring down on touch and lets it go on release; a release inside the button is its
 * click.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    private final ReboundButton button;

    ButtonTouchListener(ReboundButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getActionMasked keeps pointer bits out of the comparison, so the cases also match in
        // multi-touch events.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                button.pressed = true;
                button.spring.setEndValue(1);
                break;
            case MotionEvent.ACTION_UP:
                button.spring.setEndValue(0);
                // Release position in view coordinates, so a finger dragged off the button before
                // lifting gives no click.
                boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                        && event.getY() >= 0 && event.getY() <= v.getHeight();
                if (button.pressed && inside && button.clickListener != null) {
                    button.clickListener.onClick(button);
                }
                // Cleared after the check, so the next click needs a fresh ACTION_DOWN.
                button.pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                button.pressed = false;
                button.spring.setEndValue(0);
                break;
        }
        // Every event is consumed, so the view's own click handling never runs and clickListener
        // is the only click path.
        return true;
    }
}
