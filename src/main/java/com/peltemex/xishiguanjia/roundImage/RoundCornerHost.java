package com.peltemex.xishiguanjia.roundImage;

import android.graphics.Canvas;
import android.view.View;

/**
 * Host interface for RoundCornerHelper
 */
public interface RoundCornerHost {

	/**
	 * Draws the host's own content; called by RoundCornerHelper.drawRounded(canvas)
	 * inside the rounded layer.
	 */
	public void drawContent(Canvas canvas);

	/**
	 * Returns the view whose size and resources the helper reads.
	 */
	public View getView();
}
