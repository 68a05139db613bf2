/*
 * Clips a host view's drawing to a rounded rectangle. The host passes itself in, calls
 * updateBounds after each layout and routes draw through drawRounded. drawRounded paints a white
 * rounded rectangle into one offscreen layer, then draws the host's content into a second layer
 * that uses SRC_IN. As a result, content stays only where the rectangle is opaque.
 */
package com.peltemex.xishiguanjia.roundImage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public final class RoundCornerHelper {

	private float cornerRadius = 2.2f; 
	private int viewWidth, viewHeight;
	private final RectF bounds = new RectF();

	private final Paint maskPaint = new Paint();
	private final Paint fillPaint = new Paint();

	private View view;

	private RoundCornerHost owner;

	public RoundCornerHelper(RoundCornerHost owner) {
		this.view = owner.getView();
		this.owner = owner;

		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		fillPaint.setAntiAlias(true);
	    fillPaint.setColor(0xFFFFFFFF);

		// The 2.2 radius is in dp. Scaling by screen density turns it into pixels, for example 2.2
		// × 3.0 = 6.6 px on a density-3 screen.
		cornerRadius = cornerRadius * view.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Updates the bounds from the view's size after layout. Should be called in
	 * host's OnLayout method.
	 */
	public final void updateBounds() {
		if (view != null) {
			viewWidth = view.getWidth();
			viewHeight = view.getHeight();
			// Bounds are inset one pixel on each side, so a 100×50 view gets the rectangle (1, 1,
			// 99, 49). Both layers and the rounded shape use it.
			bounds.set(1, 1, viewWidth - 1, viewHeight - 1);
		}
	}

	public final void drawRounded(Canvas canvas) {
		float radius = cornerRadius;
		if(radius < 0 || radius == -1){
			radius = viewWidth;
		}

		canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(bounds, radius, radius, fillPaint);

		canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		owner.drawContent(canvas);
		// The two restores pop the mask layer and then the fill layer, compositing the clipped
		// content onto the canvas. They must stay paired with the two saveLayer calls.
		canvas.restore();
		canvas.restore();
	}


}
