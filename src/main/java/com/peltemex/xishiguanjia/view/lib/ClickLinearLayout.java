/*
 * A clickable, focusable linear layout that paints a half-transparent colour behind its children
 * while a finger is down on it, and clears it when the touch ends or is cancelled.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;

public class ClickLinearLayout extends LinearLayout {

	private boolean pressed = false;

	public ClickLinearLayout(Context context) {
		this(context, null);

	}

	public ClickLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClickLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 必须设置此option，否则onDraw不会被调用
		this.setWillNotDraw(false);

		// Being clickable makes the base onTouchEvent consume ACTION_DOWN, so the later UP or
		// CANCEL that clears the tint still arrives here.
		this.setClickable(true);
		this.setFocusable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("ClickLinearLayout->pressed:" + pressed);
		if (pressed) {
			canvas.drawColor(getResources().getColor(R.color.half_transparent));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// Each change of pressed calls invalidate so that onDraw runs again.
			this.invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			pressed = false;
			this.invalidate();
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}
}
