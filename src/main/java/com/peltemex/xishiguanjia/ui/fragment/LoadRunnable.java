package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Sends the profile request off the main thread.
 */
final class LoadRunnable implements Runnable {
    private PersonalInformationFragment fragment;

    LoadRunnable(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PersonalInformationFragment.loadProfile(fragment);
    }
}
