/* Stand-in for Mob's tools library (not served): writes to Android's log. */
package com.mob.tools;

import android.util.Log;

public final class MobLog {
    private static final MobLog INSTANCE = new MobLog();

    private MobLog() {
    }

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public int i(String format, Object... args) {
        return Log.i("MobLog", args.length == 0 ? format : String.format(format, args));
    }
}
