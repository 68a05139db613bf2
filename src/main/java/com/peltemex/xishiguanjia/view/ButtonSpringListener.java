package com.peltemex.xishiguanjia.view;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Shrinks the button as the spring moves from 0 (released) to 1 (pressed): down to 80 %.
 */
final class ButtonSpringListener extends SimpleSpringListener {
    private final ReboundButton button;

    private ButtonSpringListener(ReboundButton button) {
        this.button = button;
    }

    ButtonSpringListener(ReboundButton button, byte b) {
        this(button);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float scale = 1f - (float) spring.getCurrentValue() * 0.2f;
        button.setScaleX(scale);
        button.setScaleY(scale);
    }
}
