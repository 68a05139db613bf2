/* Stand-in for the Alipay security SDK (not served): error reports go to Android's log, not to a server. */
package com.alipay.mobilesecuritysdk.deviceinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

final class LogUtil {
    private LogUtil() {
    }

    static void init(Context context) {
    }

    static String getStackTrace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    static void report(List<String> elements) {
        Log.w("mobilesecuritysdk", TextUtils.join(", ", elements));
    }
}
