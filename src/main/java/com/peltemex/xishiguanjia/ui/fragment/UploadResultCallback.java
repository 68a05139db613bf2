package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * The cropped and compressed picture is sent as the new avatar; an empty path means it failed.
 */
final class UploadResultCallback implements ImagePathCallback {
    private PersonalInformationFragment fragment;

    UploadResultCallback(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPathSelected(String path) {
        if (!StringUtils.isBlank(path)) {
            PersonalInformationFragment.uploadAvatar(fragment, path);
        }
    }
}
