/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay0.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableA implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableA(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay0.setText(Long.valueOf(this.value));
    }
}
