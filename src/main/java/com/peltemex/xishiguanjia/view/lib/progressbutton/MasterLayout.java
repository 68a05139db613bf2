package com.peltemex.xishiguanjia.view.lib.progressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Round play button with a progress ring. toggle() is a tap: it turns the button from ready or
 * stopped to playing (playState becomes 1) and from playing to stopped (playState becomes 2);
 * reset() makes it ready again (playState 0, empty ring). Each change is told to the state listener.
 */
public class MasterLayout extends FrameLayout {
    /** 0 ready, 1 playing, 2 stopped. */
    public int playState;
    public final ProgressView progressView;
    private OnStateChangeListener stateListener;

    public MasterLayout(Context context) {
        this(context, null);
    }

    public MasterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context, this);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public void toggle() {
        playState = playState == 1 ? 2 : 1;
        progressView.invalidate();
        notifyState(playState == 1 ? 2 : 3);
    }

    public void reset() {
        playState = 0;
        progressView.setupprogress(0);
        notifyState(1);
    }

    private void notifyState(int state) {
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    /**
     * The ring, filled clockwise to the percent given, around a play or stop sign.
     */
    public static final class ProgressView extends View {
        private final MasterLayout owner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final Path sign = new Path();
        private int progress;

        ProgressView(Context context, MasterLayout owner) {
            super(context);
            this.owner = owner;
        }

        public void setupprogress(int progress) {
            this.progress = Math.max(0, Math.min(progress, 100));
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = 3 * getResources().getDisplayMetrics().density;
            float size = Math.min(getWidth(), getHeight());
            oval.set(stroke, stroke, size - stroke, size - stroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFFE0E0E0);
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(0xFF77B900);
            canvas.drawArc(oval, -90, 3.6f * progress, false, paint);
            paint.setStyle(Paint.Style.FILL);
            float c = size / 2;
            float r = size / 5;
            if (owner.playState == 1) {
                canvas.drawRect(c - r * 0.8f, c - r * 0.8f, c + r * 0.8f, c + r * 0.8f, paint);
            } else {
                sign.reset();
                sign.moveTo(c - r * 0.7f, c - r);
                sign.lineTo(c + r, c);
                sign.lineTo(c - r * 0.7f, c + r);
                sign.close();
                canvas.drawPath(sign, paint);
            }
        }
    }
}
