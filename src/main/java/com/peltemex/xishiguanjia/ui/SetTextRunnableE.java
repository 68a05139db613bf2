/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay4.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableE implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableE(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay4.setText(Long.valueOf(this.value));
    }
}
