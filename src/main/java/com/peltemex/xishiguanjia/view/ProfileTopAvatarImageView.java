/*
 * An avatar image view variant whose only change is a fixed padding.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.peltemex.xishiguanjia.utils.CommonUtils;

public class ProfileTopAvatarImageView extends TimeLineAvatarImageView {


    public ProfileTopAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileTopAvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Pads all four sides by 5dp converted to pixels; the method is final, so further subclasses
     * keep this padding.
     */
    @Override
    protected final void applyAvatarPadding() {
    	
        setPadding(CommonUtils.dipToPx(5), CommonUtils.dipToPx(5), CommonUtils.dipToPx(5), CommonUtils.dipToPx(5));
    }

}
