/*
 * A button that paints its own background shape, a circle or a rounded rectangle filled with the
 * colour from its XML attributes, then draws the normal button content on top. The attributes read
 * once in initAttributes and the size captured in onSizeChanged drive each onDraw.
 */
package com.peltemex.xishiguanjia.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;

public class UIBaseButton extends Button {

    /**
     * Roundrect Border Corner Radius
     */
    protected int cornerRadius;
    /**
     * Button Shape
     */
    protected int shape;
    /**
     * Button Width
     */
    protected int width;
    /**
     * Button Height
     */
    protected int height;
    /**
     * Fill for the shape; null in the layout editor, where onDraw falls back to plain button
     * drawing.
     */
    private Paint paint;

    public UIBaseButton(Context context) {
        this(context, null);
    }

    public UIBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UIBaseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
        // Index 7 is the shape, defaulting to 1, which onDraw treats as a rounded rectangle; index
        // 6 is the corner radius and index 1 the fill colour, defaulting to 0, fully transparent.
        shape = a.getInt(7, 1);
        cornerRadius = a.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.ui_corner_radius));
        int background = a.getColor(1, 0);
        a.recycle();

        //Paint
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(Color.alpha(background));
        paint.setColor(background);
        paint.setAntiAlias(true);

        //Button Style
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        setClickable(true);

        // With a fill colour the view's own background is cleared to transparent, so the painted
        // shape is what shows behind the text.
        if (background != 0) {
            setBackgroundColor(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }

        // shape 0 draws a circle, anything else a rounded rectangle
        if (shape == 0) {
            // Integer division: a width of 101 gives centre x 50 and radius 50; the circle's size
            // follows width only.
            canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        } else {
            RectF rect = new RectF();
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // Called last so the text is drawn over the shape.
        super.onDraw(canvas);
    }

}
