/* Stand-in for xUtils 2 (not served): loads images (a file path or a URL) into ImageViews with BitmapFactory on a
 * background thread; loading waits while the tasks are paused (PauseOnScrollListener pauses them during scrolls). */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The context is ignored and nothing is cached in memory or on disk in this stub, so each display
 * decodes the image again, unlike xUtils, which keeps both caches.
 */
public class BitmapUtils {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object pauseLock = new Object();
    private boolean paused;

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView imageView, final String uri) {
        imageView.setTag(uri);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                waitWhilePaused();
                final Bitmap bitmap = decode(uri);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A view reused for another image in the meantime keeps the newer one.
                        if (bitmap != null && uri.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static Bitmap decode(String uri) {
        if (uri == null) {
            return null;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        try {
            InputStream in = new URL(uri).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
