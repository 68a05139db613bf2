/*
 * A RelativeLayout base that paints enabledColor or a fixed light grey as its background whenever
 * its enabled state is set. It keeps redrawing itself while a view animation runs.
 */
package com.peltemex.xishiguanjia.view.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout
{
    public CustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    /**
     * Package-visible so classes in this package can set it. It is 0 until one does, and
     * setBackgroundColor treats 0 as fully transparent.
     */
    int  enabledColor;
    private int     disabledColor = Color.parseColor("#E2E2E2");
    /**
     * True between onAnimationStart and onAnimationEnd. While it is true, each onDraw requests
     * another frame, keeping redraws going until the animation ends.
     */
    private boolean animating     = false;
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);
        invalidate();
    }
    @Override
    protected void onAnimationStart()
    {
        super.onAnimationStart();
        animating = true;
    }
    @Override
    protected void onAnimationEnd()
    {
        super.onAnimationEnd();
        animating = false;
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (animating)
            invalidate();
    }
}
