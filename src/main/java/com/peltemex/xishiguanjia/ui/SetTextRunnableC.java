/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay2.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableC implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableC(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay2.setText(Long.valueOf(this.value));
    }
}
