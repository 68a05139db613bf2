package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One picture of an album group row: square, as wide as its slot.
 */
public class MultiPicturesChildImageView extends ImageView {

    public MultiPicturesChildImageView(Context context) {
        super(context);
    }

    public MultiPicturesChildImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
