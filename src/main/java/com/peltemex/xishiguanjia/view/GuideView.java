/*
 * Builds a full-screen overlay from a layout resource and attaches it to the activity's decor view
 * in show, unless a private preference flag stored under its key is already true. Each draw paints
 * a translucent black fill, clears one rectangle for each group of target ids, and then draws the
 * inflated layout on top. The first finger lift stores the flag and detaches the overlay, so later
 * show calls return at once.
 */
package com.peltemex.xishiguanjia.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time guide laid over the whole screen: the given layout on a dark veil with the target views
 * cut out of it. It is shown once per key; a tap closes it for good.
 */
public class GuideView extends FrameLayout implements GuideViewTranstion {
    private static final String PREFS = "guide_view";
    private final Activity activity;
    private final String key;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GuideViewTransitionHolder offsets = new GuideViewTransitionHolder(this);
    private List<? extends List<Integer>> targetIds = new ArrayList<ArrayList<Integer>>();

    public GuideView(Context context, int layoutId, String key) {
        super(context);
        this.activity = (Activity) context;
        this.key = key;
        setWillNotDraw(false);
        // The veil and its CLEAR holes are drawn into this view's own software layer, so a cleared
        // rectangle shows the screen below instead of being erased to black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /**
     * Groups of view ids; each group is cut out as one rectangle around its views.
     */
    public void setTargetIds(List<? extends List<Integer>> targetIds) {
        this.targetIds = targetIds;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void show() {
        // All guides share one preferences file, but each key is a separate flag, so guides with
        // different keys are shown independently of each other.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (isShowing() || prefs.getBoolean(key, false)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // apply writes the flag in the background; the overlay is removed right away either
            // way.
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
            ((ViewGroup) getParent()).removeView(this);
        }
        // Every touch is consumed, so nothing under the overlay gets taps while it is attached.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay's own screen position is subtracted from each target's screen rectangle to
        // get canvas coordinates; e.g. a target at screen (40, 300) under an overlay at (0, 75)
        // gets a hole at (40, 225).
        int[] own = new int[2];
        getLocationOnScreen(own);
        offsets.leftOffset = own[0];
        offsets.topOffset = own[1];
        canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
        for (List<Integer> group : targetIds) {
            Rect area = null;
            for (Integer id : group) {
                View target = activity.findViewById(id);
                // Missing or hidden targets add nothing; a group with none left cuts no hole.
                if (target == null || target.getVisibility() != VISIBLE) {
                    continue;
                }
                int[] at = new int[2];
                target.getLocationOnScreen(at);
                Rect r = new Rect(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight());
                if (area == null) {
                    area = r;
                } else {
                    // union grows the rectangle to cover both views, gap included: views spanning
                    // x 10..50 and 80..120 give one hole from 10 to 120.
                    area.union(r);
                }
            }
            if (area != null) {
                area.offset(-offsets.leftOffset, -offsets.topOffset);
                canvas.drawRect(area, clearPaint);
            }
        }
        // Children are drawn after the veil so the guide layout stays above the darkening and the
        // holes.
        super.dispatchDraw(canvas);
    }
}
