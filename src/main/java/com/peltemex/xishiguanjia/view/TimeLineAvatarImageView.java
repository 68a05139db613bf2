/*
 * An avatar ImageView whose constructor sets an equal padding on all sides through
 * applyAvatarPadding, which subclasses may override.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar picture with a padding frame; subclasses choose the padding in applyAvatarPadding.
 */
public class TimeLineAvatarImageView extends ImageView {

    public TimeLineAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineAvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // set.
        applyAvatarPadding();
    }

    protected void applyAvatarPadding() {
        // Two density-independent pixels, truncated: a density of 1.5 gives 3 pixels.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
