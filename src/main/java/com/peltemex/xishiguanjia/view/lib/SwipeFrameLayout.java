/*
 * Wraps an activity's window so that a rightward drag starting within 25dp of the left screen edge
 * can dismiss the activity. dispatchTouchEvent records where the touch went down and, on the first
 * edge touch, makes the window translucent through reflection. onInterceptTouchEvent takes over
 * rightward moves that started at the edge. onTouchEvent turns them into a swipe, then either
 * finishes the activity or animates the content back. The fields v, t and swiping carry state
 * between these three methods.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.lang.reflect.Method;

public class SwipeFrameLayout extends FrameLayout {

	boolean swiping = false;
	private float[] v = new float[2];
	private Handler handler;
	private int edge;
	Runnable r;
	ScrollBackRunnable rr;
	OverScroller mScroller;
	Activity activity;
	View contentView;

	public SwipeFrameLayout(Context context) {
		this(context, null);
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new Handler();
		mScroller = new OverScroller(getContext(),
				new DecelerateInterpolator());
		// The context must be an Activity or this cast throws. contentView is the parent of the
		// content frame, and its scrollX is what scrollBack returns to zero.
		activity = (Activity) getContext();
		contentView = (View) activity.findViewById(android.R.id.content)
				.getParent();
		edge = CommonUtils.dipToPx(25);
		setId(R.id.id_interceptor_layout);
	}

	/**
	 * Cancels any queued reset before posting a new one after 3000 ms, so only the latest reset
	 * runs. r stays non-null, so later edge touches cancel it instead of calling
	 * convertToTranslucent again.
	 */
	final void scheduleHide() {

		if (r != null)
			handler.removeCallbacks(r);

		r = new ResetRunnable(this);
		handler.postDelayed(r, 3000);
	}

	/**
	 * Scrolls from the current offset by its negation, so it always ends at zero: from scrollX
	 * -300 it moves by +300.
	 */
	final void scrollBack() {

		if (rr != null)
			removeCallbacks(rr);
		mScroller.startScroll(contentView.getScrollX(), 0,
				-contentView.getScrollX(), 0);
		rr = new ScrollBackRunnable(this);
		post(rr);

	}

	/**
	 * Set once the edge handling for the current touch has run, and cleared when the reset is
	 * scheduled.
	 */
	boolean t;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!t && ev.getRawX() <= edge) {
			if (r != null) {
				handler.removeCallbacks(r);
			} else {
				// Calls the hidden Activity.convertToTranslucent through reflection
				try {
					Class<?> listenerClass = null;
					for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
						if (clazz.getSimpleName().contains(
								"TranslucentConversionListener")) {
							listenerClass = clazz;
						}
					}
					Method method = Activity.class.getDeclaredMethod(
							"convertToTranslucent", listenerClass);
					method.setAccessible(true);
					method.invoke(activity, new Object[] { null });
				} catch (Throwable e) {
				}

			}
			t = true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			v[0] = ev.getRawX();
			v[1] = ev.getRawY();
			gestureDetector.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// This runs before super dispatches the event, so swiping still holds its value from
			// before onTouchEvent clears it on this UP. A finished swipe therefore schedules no
			// reset here.
			if (!swiping && t) {

				scheduleHide();
				t = false;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While swiping, every event is intercepted.
		boolean result = true;
		if (!swiping) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Any rightward move from an edge start is taken, even by one pixel. onTouchEvent
				// then applies the 5dp threshold.
				if (event.getRawX() > v[0] && v[0] <= edge) {
					return true;
				}
				break;
			}
			result = super.onInterceptTouchEvent(event);
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A new touch stops any scroll-back animation that is still running.
		if (mScroller.computeScrollOffset()) {
			mScroller.abortAnimation();
		}
		boolean result = false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			v[0] = event.getRawX();
			v[1] = event.getRawY();

			break;
		case MotionEvent.ACTION_MOVE:
			if (swiping) {
				gestureDetector.onTouchEvent(event);
				result = true;
				break;
			}
			// With the down point at x=10px, the swipe starts only once the finger passes 10 plus
			// 5dp.
			if (event.getRawX() > v[0] + CommonUtils.dipToPx(5) && v[0] <= edge) {
				swiping = true;
				gestureDetector.onTouchEvent(event);
				result = true;
				break;
			}
			// not far enough to start a swipe: handled like the end of the gesture
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			if (v[0] <= edge) {
				int diff = (int) (event.getRawX() - v[0]);
				v[0] = v[1] = 0;
				// On a screen 1080px wide, a drag from 5 to 600 gives diff 595, which is more than
				// 540, so the activity finishes. Shorter drags scroll back.
				if (diff > CommonUtils.getScreenWidth() / 2) {
					if (t) {

						scheduleHide();
						t = false;
					}
					activity.finish();
					activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);

					result = true;
					break;
				}
				scrollBack();
			}
		// Reached by fall-through, so releases that do not finish the activity still go to the
		// superclass.
		default:
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * This field initializer runs after super() but before the constructor body, so getContext()
	 * is already valid.
	 */
	private GestureDetector gestureDetector = new GestureDetector(getContext(),
			new SwipeGestureListener(this));

}
