/*
 * Extends the GIF-capable image view so that, when a bitmap drawable is shown and any clip
 * fraction is nonzero, drawing is limited to a rectangle cut from the bitmap's centered aspect-fit
 * area. The setters store fractions and invalidate only on a real change. onSizeChanged records
 * the view rectangle, and draw copies that rectangle each frame, turns the fractions into pixels
 * of the fitted size and clips to the result.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * Image view that clips the fitted bitmap by fractions of its displayed size.
 */
public class ClipImageView extends GifImageView {

    private Paint paint = new Paint();

    /**
     * Fractions of the fitted width or height that narrow both opposite edges by the same amount,
     * unlike the four single-edge fractions below.
     */
    private float clipHorizontal;
    private float clipVertical;
    private float clipTop;
    private float clipBottom;
    private float clipLeft;
    private float clipRight;

    /**
     * View rectangle from the latest size change; draw works on a copy so per-frame edits never
     * alter the stored value.
     */
    private Rect clipBounds;

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setColor(Color.GREEN);
    }

    public void setClipHorizontal(float clipHorizontal) {
        if (this.clipHorizontal != clipHorizontal) {
            this.clipHorizontal = clipHorizontal;
            invalidate();
        }
    }

    public void setClipVertical(float clipVertical) {
        if (this.clipVertical != clipVertical) {
            this.clipVertical = clipVertical;
            invalidate();
        }
    }

    public void setClipTop(float clipTop) {
        if (this.clipTop != clipTop) {
            this.clipTop = clipTop;
            invalidate();
        }
    }

    public void setClipBottom(float clipBottom) {
        if (this.clipBottom != clipBottom) {
            this.clipBottom = clipBottom;
            invalidate();
        }
    }

    public void setClipLeft(float clipLeft) {
        if (this.clipLeft != clipLeft) {
            this.clipLeft = clipLeft;
            invalidate();
        }
    }

    public void setClipRight(float clipRight) {
        if (this.clipRight != clipRight) {
            this.clipRight = clipRight;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        clipBounds = new Rect(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null || (clipVertical == 0 && clipHorizontal == 0 && clipTop == 0 && clipBottom == 0 && clipLeft == 0 && clipRight == 0)) {
            super.draw(canvas);
            return;
        }

        // Only a bitmap gives the pixel size needed for the fit calculation, so any other drawable
        // type is drawn without clipping.
        if (!(d instanceof BitmapDrawable)) {
            super.draw(canvas);
            return;
        }

        Bitmap bm = ((BitmapDrawable) d).getBitmap();
        if (bm == null) {
            super.draw(canvas);
            return;
        }

        Rect bounds = new Rect(clipBounds);

        int viewWidth = bounds.width();
        int viewHeight = bounds.height();
        int bitmapWidth = bm.getWidth();
        int bitmapHeight = bm.getHeight();

        float scale;
        // Picks the smaller of the two ratios so the whole bitmap fits. Example: a 400x300 view
        // with a 200x200 bitmap gives ratios 2 and 1.5, so scale is 1.5, the fit is 300x300,
        // fitLeft is 50 and fitTop is 0.
        if (viewWidth / (float) bitmapWidth > viewHeight / (float) bitmapHeight) {
            scale = viewHeight / (float) bitmapHeight;
        } else {
            scale = viewWidth / (float) bitmapWidth;
        }

        // The fit bounds should fall within the view bounds.
        int fitHeight = (int) (bitmapHeight * scale);
        int fitWidth = (int) (bitmapWidth * scale);
        int fitLeft = (viewWidth - fitWidth) / 2;
        int fitTop = (viewHeight - fitHeight) / 2;

        // Saving before clipping and restoring after super.draw keeps the clip from affecting
        // anything drawn later on this canvas.
        canvas.save();

        // Offset the clipped rectangle.
        int offsetV = (int) (clipVertical * fitHeight);
        int offsetH = (int) (clipHorizontal * fitWidth);
        int clipTopDp = (int) (clipTop * fitHeight);
        int clipBottomDp = (int) (clipBottom * fitHeight);
        int clipLeftDp = (int) (clipLeft * fitWidth);
        int clipRightDp = (int) (clipRight * fitWidth);
        // The horizontal offset is added on the left and subtracted on the right, so with the
        // example above and clipHorizontal 0.1 (30 pixels) the left edge moves to 80 and the right
        // edge to 320.
        bounds.set(bounds.left + fitLeft + clipLeftDp + offsetH,
                bounds.top + fitTop + clipTopDp + offsetV,
                bounds.right - fitLeft - clipRightDp - offsetH,
                bounds.bottom - fitTop - clipBottomDp - offsetV);

        canvas.clipRect(bounds);
        super.draw(canvas);
        canvas.restore();
    }
}
