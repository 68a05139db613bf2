/*
 * Keeps a directory of cache files limited by count and total size, each named by its key's hash,
 * and records each file's last-use time so the oldest can be evicted. The expected order is
 * touchFile, which takes an existing file out of the totals and stamps it, then writing the file,
 * then putFile, which evicts the oldest files until the new one fits and adds it. The expiry
 * helpers read and strip a header placed before the payload. The remaining static methods are UI
 * helpers that use none of the cache state: a view shake, a rating animation, notifications and
 * plain toasts.
 */
package com.peltemex.xishiguanjia.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.ColoredRatingBar;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    /** Directory for cached files */
    protected File                          cacheDir;
    /** Most old files will be deleted for keep cache size */
    final long                              maxSize;
    /**
     * Upper bound on tracked files; putFile evicts until one more file fits under it.
     */
    final int                               maxCount;
    /**
     * Running totals kept by createEntryFile, putFile and removeFile; evictOldest leaves them
     * alone, so its caller subtracts what it frees.
     */
    final AtomicLong                        currentSize;
    final AtomicInteger                     currentCount;
    /**
     * Maps each file to its last-use time in ms; iterating it must hold the map's own lock, as
     * evictOldest does.
     */
    final Map<File, Long>                   fileTimestamps = Collections
                                                                   .synchronizedMap(new HashMap<File, Long>());

    /**
     * Totals start at zero, and a CacheSizeTask is handed this cache on a new thread before the
     * constructor returns.
     */
    private FileCache(DiskCache diskCache, File cacheDir, long maxSize, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        currentSize = new AtomicLong();
        currentCount = new AtomicInteger();

        new Thread(new CacheSizeTask(this)).start();
    }

    FileCache(DiskCache diskCache, File cacheDir, long maxSize, int maxCount, byte marker) {
        this(diskCache, cacheDir, maxSize, maxCount);
    }

    /**
     * 根据键值获取文件对象，并指定当前时间为文件的修改时间
     */
    private File createEntryFile(String key) {
        // 获取键值对应的文件对象
        File file = fileForKey(key);
        // The value is written over the old file, so the old file leaves the totals; putFile
        // then adds the new one.
        if (file.exists()) {
            currentSize.addAndGet(-file.length());
            currentCount.addAndGet(-1);
        }
        // 将文件的修改时间设置成当前时间
        Long timestamp = System.currentTimeMillis();
        // The stamp goes on the file and into the map, so eviction order follows the last touch.
        file.setLastModified(timestamp);
        fileTimestamps.put(file, timestamp);
        return file;
    }

    /**
     * 根据缓存Key计算Hash值，以该Hash值作为文件名
     * 
     * @param key
     *            缓存Key
     */
    private File fileForKey(String key) {
        // The file name is the decimal hashCode, possibly with a minus sign; keys with equal hash
        // codes map to the same file.
        return new File(cacheDir, "" + key.hashCode());
    }

    /**
     * 清除最旧的文件
     * 
     * @return 释放的空间大小
     */
    final long evictOldest() {
        long freedSpace = 0;
        File fileToRemove = null;
        if (fileTimestamps.isEmpty()) {
            // 没有记录的文件时不清除
            return freedSpace;
        } else {
            // The entry set of a synchronized map is a live view, so it is walked only inside the
            // block below, which locks the map.
            Set<Map.Entry<File, Long>> entrySet = fileTimestamps.entrySet();
            // 确保缓存在使用过程中的安全
            synchronized (fileTimestamps) {
                // 遍历获取最老的文件
                Long oldestTimestamp = null;
                for (Map.Entry<File, Long> entry : entrySet) {
                    if (fileToRemove == null) {
                        fileToRemove = entry.getKey();
                        oldestTimestamp = entry.getValue();
                    } else {
                        Long value = entry.getValue();
                        if (value < oldestTimestamp) {
                            fileToRemove = entry.getKey();
                            oldestTimestamp = value;
                        }
                    }
                }
            }
            // 获取最旧文件的文件长度，判断是否成功删除文件
            freedSpace = fileToRemove.length();
            // The length is read before delete because a deleted file reports 0; when delete
            // fails, the entry stays mapped, yet its length is still returned.
            if (fileToRemove.delete()) {
                fileTimestamps.remove(fileToRemove);
            }
            return freedSpace;
        }
    }

    /**
     * 获取键值对应的文件对象
     */
    static File getFile(FileCache cache, String key) {
        return cache.fileForKey(key);
    }

    /**
     * 将文件加入缓存，超出数量或大小限制时先清除最旧的文件
     */
    static void putFile(FileCache cache, File file) {
        // Count comes first. With maxCount 3 and 3 files, one eviction drops the count to 2, then
        // the new file brings it back to 3; each eviction also subtracts its freed bytes from
        // currentSize.
        int count = cache.currentCount.get();
        while (count + 1 > cache.maxCount) {
            long freedSize = cache.evictOldest();
            cache.currentSize.addAndGet(-freedSize);
            count = cache.currentCount.addAndGet(-1);
        }
        cache.currentCount.addAndGet(1);

        long length = file.length();
        long size = cache.currentSize.get();
        // Size comes next. With maxSize 100, 90 in use and a 30-byte file, evicting a 20-byte file
        // leaves 70, 70 + 30 fits, and the total becomes 100. The file must already be written,
        // since its length is read here.
        while (size + length > cache.maxSize) {
            long freedSize = cache.evictOldest();
            size = cache.currentSize.addAndGet(-freedSize);
        }
        cache.currentSize.addAndGet(length);

        Long timestamp = System.currentTimeMillis();
        file.setLastModified(timestamp);
        cache.fileTimestamps.put(file, timestamp);
    }

    /**
     * 获取键值对应的文件对象并更新其修改时间
     */
    static File touchFile(FileCache cache, String key) {
        return cache.createEntryFile(key);
    }

    /**
     * 删除键值对应的文件
     */
    static boolean removeFile(FileCache cache, String key) {
        // Deletes the key's file and drops its timestamp, size and count from the cache totals.
        File file = cache.fileForKey(key);
        // Read before delete, since a deleted file reports a length of 0.
        long length = file.length();
        boolean deleted = file.delete();
        if (deleted) {
            cache.currentSize.addAndGet(-length);
            cache.currentCount.addAndGet(-1);
        }
        // The map entry is dropped whether or not delete succeeded.
        cache.fileTimestamps.remove(file);
        return deleted;
    }

    static long getFileSize(FileCache cache, File file) {
        return file.length();
    }

    public static void shakeView(View view) {
        // CycleInterpolator(8) swings the 10 px offset back and forth 8 times within the 300 ms,
        // shaking the view along the x axis around its place.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(8f));
        view.startAnimation(shake);
    }
    
    public static void animateRating(final ColoredRatingBar ratingBar, float rating) {
        android.animation.ValueAnimator pointFAnimator = new android.animation.ValueAnimator();
        // Only the x of the PointF moves, from 0 to rating, linearly over 1500 ms; each frame goes
        // to a RatingAnimatorListener for the bar.
        pointFAnimator.setObjectValues(new PointF(0, 0), new PointF(rating, 0));
        pointFAnimator.setInterpolator(new LinearInterpolator());
        pointFAnimator.setEvaluator(new PointFEvaluator());
        pointFAnimator.addUpdateListener(new RatingAnimatorListener(ratingBar));
        pointFAnimator.setDuration(1500);
        pointFAnimator.start();
    }
    
    public static void showNotification(Notification notification, int notificationId) {
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication
                .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, notification);
    }

    public static void cancel(int notificationId) {
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication
                .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }

    public static void showShareNotification(Context context, Handler handler, String message) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(message);
        // 设置通知栏标题
        builder.setContentTitle("分享" + message);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.icon);
        builder.setOngoing(false);

        Notification shareNotification = builder.getNotification();

        // A random id from 0 to Integer.MAX_VALUE - 1; the same id is handed to
        // CancelNotificationTask, which is posted on the caller's handler 3000 ms later.
        int nextInt = new Random().nextInt(Integer.MAX_VALUE);
        showNotification(shareNotification, nextInt);
        handler.postDelayed(new CancelNotificationTask(nextInt), 3000);
    }

    public static void showShortToast(Context context, String message) {
        // Durations are in ms and pass unchanged to Toast.makeText through SimpleToastTask: 2000
        // here, 2750 for long and 3500 for warning.
        showToast(context, message, 2000);
    }

    public static void showShortToast(Context context, int stringResId) {
        showToast(context, BaseApplication.getInstance().getResources().getString(stringResId),
                2000);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, message, 2750);
    }

    public static void showLongToast(Context context, int stringResId) {
        showToast(context, BaseApplication.getInstance().getResources().getString(stringResId),
                2750);
    }

    public static void showWarningToast(Context context, int stringResId) {
        String message = BaseApplication.getInstance().getResources().getString(stringResId);
        int duration = 3500;
        showToast(context, message, duration);
    }

    public static void showToast(Context context, String message, int duration) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        if (TextUtils.isEmpty(message))
            return;
        // Dropped without showing when there is no application or the message is empty; otherwise
        // a new thread posts the toast to the main Looper.
        new Thread(new SimpleToastTask(message, duration)).start();
    }

    /**
     * In the header, bytes 0 to 12 hold a creation time in ms, byte 13 is '-', and a TTL in
     * seconds runs up to the first space. For 0000000001000-60, the zeros are stripped to 1000,
     * and the data counts as expired once the clock passes 1000 + 60 × 1000 = 61000.
     */
    private static boolean isExpired(byte[] data) {
        String[] text = null;

        if (hasExpiryHeader(data)) {
            text = new String[] { new String(copyOfRange(data, 0, 13)),
                    new String(copyOfRange(data, 14, indexOfSpace(data, ' '))) };
        }

        if (text != null && text.length == 2) {
            String timeSeconds = text[0];
            // 去掉数字前面的零
            while (timeSeconds.startsWith("0")) {
                timeSeconds = timeSeconds.substring(1, timeSeconds.length());
            }
            long ctime;
            long ttl;
            try {
                ctime = Long.valueOf(timeSeconds);
                ttl = Long.valueOf(text[1]);
            } catch (NumberFormatException e) {
                // An unparsable time or TTL, including a time of all zeros stripped to nothing,
                // counts as not expired.
                return false;
            }
            if (System.currentTimeMillis() > ctime + ttl * 1000) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasExpiryHeader(byte[] data) {
        // Needs more than 15 bytes, '-' at index 13 and the first space after index 14, so the TTL
        // has at least one byte.
        return data != null && data.length > 15 && data[13] == '-' && indexOfSpace(data, ' ') > 14;
    }

    private static int indexOfSpace(byte[] data, char c) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == ' ') {
                return i;
            }
        }
        return -1;
    }

    private static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        // When to runs past the end of the original, the tail of the copy stays zero.
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
        return copy;
    }

    /**
     * 判断带过期信息的文本是否已经过期
     */
    static boolean isExpiredText(String text) {
        return isExpired(text.getBytes());
    }

    /**
     * 去掉文本前面的过期信息
     */
    static String stripExpiryHeader(String text) {
        // Null is returned as is; with a header, everything up to and including the first space is
        // removed.
        return text != null && hasExpiryHeader(text.getBytes())
                ? text.substring(text.indexOf(' ') + 1, text.length()) : text;
    }

    /**
     * 判断带过期信息的数据是否已经过期
     */
    static boolean isExpiredData(byte[] data) {
        return isExpired(data);
    }

    /**
     * 去掉数据前面的过期信息
     */
    static byte[] stripDataExpiryHeader(byte[] data) {
        // Makes the same cut as stripExpiryHeader, on bytes; data without a header comes back as
        // the same array.
        return hasExpiryHeader(data) ? copyOfRange(data, indexOfSpace(data, ' ') + 1, data.length) : data;
    }
}
