/*
 * An image view with a pressed overlay: after the image is drawn, a circle or rounded rectangle in
 * the overlay colour is painted on top, kept at alpha 0 until a finger goes down. initAttributes
 * reads colour, pressed alpha, shape and corner radius once, onSizeChanged stores the size used
 * for the shape, and onTouchEvent changes the overlay alpha and requests a redraw.
 */
package com.peltemex.xishiguanjia.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;

public class UIImageView extends ImageView {

    /**
     * Roundrect Border Corner Radius
     */
    private int cornerRadius;
    /**
     * Roundrect Color or Click Color
     */
    private int color;
    /**
     * Click Alpha
     */
    private int pressedAlpha = 48;
    /**
     * Button Shape
     */
    private int shape;
    private Paint paint;
    /**
     * Button Width
     */
    private int width;
    /**
     * Button height
     */
    private int height;

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UIImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        // Same attribute indices as the button views: 0 colour, 5 pressed alpha, 7 shape with
        // default 1 for a rounded rectangle, 6 corner radius.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
        color = a.getColor(0, getResources().getColor(R.color.color_pressed));
        pressedAlpha = a.getInteger(5, pressedAlpha);
        shape = a.getInt(7, 1);
        cornerRadius = a.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.ui_corner_radius));
        a.recycle();

        //Paint
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        //Button Style
        setWillNotDraw(false);
        // Set after setColor so the colour's own alpha does not replace 0.
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        setDrawingCacheEnabled(true);
        // An ImageView is not clickable by default, and a view that returns false for DOWN gets no
        // later MOVE, UP or CANCEL for that gesture; being clickable lets those events arrive and
        // clear the overlay.
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // paint is null only when initAttributes returned early in the layout editor.
        if (paint != null) {
            // shape 0 draws a circle, anything else a rounded rectangle
            if (shape == 0) {
                // Slightly under half the width: a width of 100 gives a radius of about 47.5.
                canvas.drawCircle(width / 2, height / 2, width / 2.1038F, paint);
            } else {
                RectF rect = new RectF();
                rect.set(0, 0, width, height);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paint.setAlpha(pressedAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                paint.setAlpha(0);
                invalidate();
                break;
            // Any MOVE, even slight jitter, clears the overlay. The event is still passed to
            // ImageView, so the superclass tracks movement for this gesture.
            case MotionEvent.ACTION_MOVE:
                paint.setAlpha(0);
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

}
