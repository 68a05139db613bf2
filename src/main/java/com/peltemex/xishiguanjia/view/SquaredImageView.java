/*
 * An ImageView whose measured height is always set to its measured width, whatever height its
 * layout asks for.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide.
 */
public class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure, so the width already reflects the spec and the image. A
        // width of 200 gives a 200 by 200 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
