/* Stand-in for Umeng analytics (not served): the app's network traffic since the last reading, in bytes. */
package com.umeng.analytics;

public final class TrafficData {
    public int upload;
    public int download;
    private boolean uploadSet;
    private boolean downloadSet;

    public void setUploadIsSet(boolean set) {
        uploadSet = set;
    }

    public void setDownloadIsSet(boolean set) {
        downloadSet = set;
    }
}
