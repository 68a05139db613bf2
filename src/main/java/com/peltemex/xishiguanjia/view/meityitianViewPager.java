/*
 * A ViewPager subclass that installs its own MeityitianPageChangeListener when constructed. It
 * exposes the moveLeft and moveRight flags through getters and stores a Glide RequestManager set
 * by callers. The flags, dragging and lastPage are package-visible fields.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;

public class meityitianViewPager extends ViewPager {
    private OnPageChangeListener pageListener = new MeityitianPageChangeListener(this);
    boolean moveLeft = false;
    boolean moveRight = false;

    boolean dragging = false;
    int lastPage = -1;
    com.bumptech.glide.RequestManager changeViewCallback = null;

    public meityitianViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setOnPageChangeListener holds a single listener, so a later call on this pager replaces
        // this one.
        setOnPageChangeListener(this.pageListener);

    }


    public boolean getMoveRight() {
        return this.moveRight;
    }

    public boolean getMoveLeft() {
        return this.moveLeft;
    }

    public void setChangeViewCallback(com.bumptech.glide.RequestManager callback) {
        this.changeViewCallback = callback;
    }

}
