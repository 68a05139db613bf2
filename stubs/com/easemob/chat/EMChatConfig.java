/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/** The app key (manifest meta-data EASEMOB_APPKEY) and where chat files are stored. */
public class EMChatConfig {
    private static final EMChatConfig instance = new EMChatConfig();
    public String APPKEY;
    private String storageUrl;

    public static EMChatConfig getInstance() {
        return instance;
    }

    void load(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            APPKEY = info.metaData != null ? info.metaData.getString("EASEMOB_APPKEY") : null;
        } catch (PackageManager.NameNotFoundException e) {
            APPKEY = null;
        }
        File storage = new File(context.getFilesDir(), "easemob/storage");
        storage.mkdirs();
        storageUrl = Uri.fromFile(storage).toString() + "/";
    }

    /** A file: URL of the local folder that relative remote file paths resolve against. */
    public String getStorageUrl() {
        return storageUrl;
    }
}
