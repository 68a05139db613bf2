/*
 * An ImageView with rounded corners. onLayout keeps RoundCornerHelper's bounds current, and draw
 * goes through the helper. The helper calls back drawContent to run ImageView's normal drawing
 * inside its clipping layers. Both constructors set the same helper and scale type.
 */
package com.peltemex.xishiguanjia.roundImage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView implements RoundCornerHost {

	private RoundCornerHelper roundHelper;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		roundHelper = new RoundCornerHelper(this);
		// CENTER_CROP scales the image to cover the whole view, so the rounded mask cuts into
		// image pixels rather than into empty space.
		setScaleType(ScaleType.CENTER_CROP);
	}
	
	public RoundImageView(Context context) {
	    super(context);
	    
	    roundHelper = new RoundCornerHelper(this);
	    setScaleType(ScaleType.CENTER_CROP);
	}
	
	@Override
	public View getView() {
		return this;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		roundHelper.updateBounds();
	}

	@Override
	public void draw(Canvas canvas) {
		roundHelper.drawRounded(canvas);
	}

	@Override
	public final void drawContent(Canvas canvas) {
		// This calls super.draw rather than draw, otherwise drawRounded would re-enter itself
		// endlessly.
		super.draw(canvas);
	}
}
