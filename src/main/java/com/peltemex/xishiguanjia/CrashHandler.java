/*
 * Process-wide handler for uncaught exceptions; init installs it and keeps the previous default
 * handler. On a crash with a context set, it builds a report from app version, Android release and
 * model, exception message and stack trace. It logs the report, writes it to a timestamped file on
 * the SD card, and starts ForceCloseThread to broadcast and notify analytics, then kills the
 * process. A null exception or missing context hands the crash to the previous handler.
 */
package com.peltemex.xishiguanjia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 异常管理
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public final void init(Context context) {
        this.context = context;
        // The previously installed handler is kept so that crashes this class does not handle
        // still reach it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handler = false;
        if (ex != null && this.context != null) {
            PackageInfo pi = getPackageInfo2(this.context);
            StringBuffer sb = new StringBuffer();
            // getPackageInfo2 never returns null. When lookup fails, this line prints a null name
            // and code 0 from an empty PackageInfo.
            sb.append("Version: " + pi.versionName + "(" + pi.versionCode + ")\n");
            sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
            sb.append("Exception: " + ex.getMessage() + "\n");

            StackTraceElement[] arr = ex.getStackTrace();
            for (int content = 0; content < arr.length; ++content) {
                sb.append(arr[content].toString() + "\n");
            }
            String content1 = sb.toString();
            DebugLog.error(content1);
            saveCrashLog(content1);

            // ForceCloseThread reads this handler's context field to send its broadcast.
            ForceCloseThread fct = new ForceCloseThread(this);
            ((Thread) (fct)).start();

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            handler = true; //自行处理
        }

        if (!handler && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }

    }

    private static File saveCrashLog(String content) {
        // The name uses the current time in milliseconds, e.g. crash-1700000000000.txt, giving one
        // file per crash instant.
        String fileName = "crash-" + System.currentTimeMillis() + ".txt";

        try {
            DebugLog.debug("save file...");
            // Writes only when the SD card is writable, into <sdcard>/xishiguanjia/log, created on
            // demand. Otherwise, or after an I/O error, it returns null.
            if (CommonUtils.isSdcardWritable()) {
                File path = new File(CommonUtils.getSdcardPath() + File.separator + "xishiguanjia" + File.separator + "log");
                if (!path.exists()) {
                    path.mkdirs();
                }

                File dest = new File(path, fileName);
                FileOutputStream fos = new FileOutputStream(dest);
                try {
                    // getBytes() encodes with the platform default charset.
                    fos.write(content.toString().getBytes());
                } finally {
                    // The finally closes the stream even when write fails; that error then reaches
                    // the catch below.
                    fos.close();
                }
                return dest;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            pi = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // An empty PackageInfo replaces a failed lookup so callers can read its fields without a
        // null check.
        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }
}
