/*
 * Runnable posted by ButtonFloat.setAttributes. Once the button has a position and height, it sets
 * shownY 24 dp above the current y and hiddenY three heights below it. With animate set, it jumps
 * the button to hiddenY and calls show() so it slides up.
 */
package com.peltemex.xishiguanjia.view.material;

import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.nineoldandroids.view.ViewHelper;

final class ButtonFloatInitializer implements Runnable
{
    private boolean     animate;
    private ButtonFloat button;
    ButtonFloatInitializer(ButtonFloat button, boolean animate)
    {
        this.button = button;
        this.animate = animate;
    }
    @Override
    public final void run()
    {
        button.shownY = ViewHelper.getY(button) - CommonUtils.dipToPx(24);
        button.hiddenY = ViewHelper.getY(button) + button.getHeight() * 3;
        if (animate)
        {
            ViewHelper.setY(button, button.hiddenY);
            button.show();
        }
    }
}
