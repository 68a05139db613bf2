package com.peltemex.xishiguanjia.gif;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An animated GIF read fully from a stream (the stream may be closed afterwards). While it is being
 * drawn it tells its listener about every frame; it goes quiet once nothing has drawn it for a
 * while.
 */
public class GifDecoder implements Runnable {
    private static final long FRAME_MILLIS = 100;
    private static final long IDLE_MILLIS = 2000;
    private final Movie movie;
    private final GifFrameListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long start = SystemClock.uptimeMillis();
    private long lastDrawn;
    private boolean ticking;

    public GifDecoder(InputStream in, GifFrameListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        this.movie = Movie.decodeByteArray(data, 0, data.length);
        this.listener = listener;
    }

    public int getWidth() {
        return movie == null ? 0 : movie.width();
    }

    public int getHeight() {
        return movie == null ? 0 : movie.height();
    }

    /**
     * Draws the frame of the current time with its top left at (x, y).
     */
    public void draw(Canvas canvas, float x, float y) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        movie.draw(canvas, x, y);
        lastDrawn = SystemClock.uptimeMillis();
        if (duration > 0 && !ticking) {
            ticking = true;
            handler.postDelayed(this, FRAME_MILLIS);
        }
    }

    @Override
    public void run() {
        if (SystemClock.uptimeMillis() - lastDrawn > IDLE_MILLIS) {
            ticking = false;
            return;
        }
        if (listener != null) {
            listener.onFrameChanged();
        }
        handler.postDelayed(this, FRAME_MILLIS);
    }
}
