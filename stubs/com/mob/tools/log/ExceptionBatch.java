/* Stand-in for Mob's tools library (not served): one batch of crash records to report, with their md5 keys. */
package com.mob.tools.log;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExceptionBatch {
    public final ArrayList<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
    public final ArrayList<String> md5s = new ArrayList<String>();
}
