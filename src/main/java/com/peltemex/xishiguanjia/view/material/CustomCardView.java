package com.peltemex.xishiguanjia.view.material;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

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
        // The card color follows the pressed state: one color while pressed, another otherwise.
        if (isPressed()) {
                setCardBackgroundColor(getContext().getResources().getColor(2131492991));
        } else {
                setCardBackgroundColor(getContext().getResources().getColor(2131493185));
        }
    }
}
