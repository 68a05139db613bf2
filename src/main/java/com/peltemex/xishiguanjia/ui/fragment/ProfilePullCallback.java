package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.ui.fragment.common.PullCallback;

/**
 * The pull handling of the profile; the zoom header itself is driven by PullZoomListener.
 */
final class ProfilePullCallback implements PullCallback {
    private PersonalInformationFragment fragment;

    ProfilePullCallback(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }
}
