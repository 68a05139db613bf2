package com.peltemex.xishiguanjia.messaging;

/**
 * Hears the answer of UpdateCheckTask: a newer version to offer, or none.
 */
public interface VersionCheckListener {
    void openVersionActivity(String appVersion, String appVersionCode, String memo, String path);

    void showErrorToast();
}
