/*
 * Computes profile completeness from the fragment's userInfo. Below 100, it stores the value as
 * percent text such as "85%" and sends message 1 to the fragment's handler; at 100 or more,
 * nothing happens.
 */
package com.peltemex.xishiguanjia.ui.fragment;

class ProgressUpdateTask implements Runnable {
    private PersonalInformationFragmentV2 fragment;

    ProgressUpdateTask(PersonalInformationFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Integer progress = fragment.computeProfileCompleteness(fragment.userInfo);
        if (progress < 100) {
            fragment.progressText = progress + "%";
            fragment.weakHandler.sendEmptyMessage(1);
        }
    }
}
