package com.peltemex.xishiguanjia.crop.view.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * Crop area of CropImageActivity: the picture can be zoomed and moved under a centred square
 * frame (60dp from each side, the size CropBitmapRunnable decodes for); clip() returns what lies
 * inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private final PhotoView imageView;

    private final ClipBorderView borderView;

    /** Space between the frame and the left and right edges, in pixels. */
    private final int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F,
                getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView = new PhotoView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        borderView = new ClipBorderView(context);
        addView(imageView, params);
        addView(borderView, params);
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The picture as shown inside the frame, at screen size.
     */
    public Bitmap clip() {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(shown));
        int size = frameSize(width, height);
        Bitmap clipped = Bitmap.createBitmap(shown, (width - size) / 2, (height - size) / 2, size, size);
        if (clipped != shown) {
            shown.recycle();
        }
        return clipped;
    }

    /** Side of the square frame: the width less the paddings, and never taller than the view. */
    private int frameSize(int width, int height) {
        return Math.max(1, Math.min(width - 2 * horizontalPadding, height));
    }

    /**
     * Darkens everything outside the square frame and outlines the frame.
     */
    private final class ClipBorderView extends View {
        private final Paint paint = new Paint();

        ClipBorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            int size = frameSize(width, height);
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#AA000000"));
            canvas.drawRect(0, 0, width, top, paint);
            canvas.drawRect(0, top + size, width, height, paint);
            canvas.drawRect(0, top, left, top + size, paint);
            canvas.drawRect(left + size, top, width, top + size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2);
            canvas.drawRect(left, top, left + size, top + size, paint);
        }
    }
}
