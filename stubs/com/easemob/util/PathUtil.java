/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.util;

import com.easemob.chat.EMChatConfig;

import android.net.Uri;

import java.io.File;

/** Folders for chat files, under the chat storage folder in the app's files dir. */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /** The image folder's path, ending in a separator so that a file name can be appended. */
    public String getImagePath() {
        File dir = new File(Uri.parse(EMChatConfig.getInstance().getStorageUrl()).getPath(), "image");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
