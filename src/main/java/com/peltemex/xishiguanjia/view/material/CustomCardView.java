/*
 * A CardView that swaps its background colour with its pressed state: the divider_v2 colour while
 * pressed and white otherwise. The check runs after super.drawableStateChanged(), so isPressed()
 * already reflects the new state.
 */
package com.peltemex.xishiguanjia.view.material;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.peltemex.xishiguanjia.R;

public class CustomCardView extends CardView
{
    public CustomCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        if (isPressed()) {
                setCardBackgroundColor(getContext().getResources().getColor(R.color.divider_v2));
        } else {
                setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
