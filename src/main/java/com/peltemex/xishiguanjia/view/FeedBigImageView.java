package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A feed picture; getImageView is the view the picture is loaded into.
 */
public class FeedBigImageView extends ImageView {

    public FeedBigImageView(Context context) {
        super(context);
    }

    public FeedBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getImageView() {
        return this;
    }
}
