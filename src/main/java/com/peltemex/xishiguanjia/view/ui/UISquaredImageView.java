/*
 * A SquaredImageView with the same pressed overlay as UIImageView: the image is drawn first, then
 * a circle or rounded rectangle in the overlay colour whose alpha goes to pressedAlpha on DOWN and
 * back to 0 on UP or CANCEL. Attributes are read once in initAttributes and the shape is sized
 * from onSizeChanged.
 */
package com.peltemex.xishiguanjia.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.SquaredImageView;

public class UISquaredImageView extends SquaredImageView {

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

    /**
     * Reads no attributes, so paint stays null and onDraw draws no overlay.
     */
    public UISquaredImageView(Context context) {
        super(context);
    }

    public UISquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UISquaredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        // Indices match the button views: 0 colour, 5 pressed alpha, 7 shape with default 1 for a
        // rounded rectangle, 6 corner radius.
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
        // Must follow setColor, which would otherwise set the alpha from the colour.
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        // Unlike UIImageView this view does not make itself clickable, so UP and CANCEL, which
        // clear the overlay, reach it only when it handled DOWN, for example after a click
        // listener made it clickable.
        setDrawingCacheEnabled(true);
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

        if (paint != null) {
            // shape 0 draws a circle, anything else a rounded rectangle
            if (shape == 0) {
                // A width of 100 gives a radius of about 47.5, slightly inside the view's edge.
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
        // MOVE is not handled here, so the overlay stays while the finger moves; every event still
        // goes to the superclass.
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
        }
        return super.onTouchEvent(event);
    }
}
