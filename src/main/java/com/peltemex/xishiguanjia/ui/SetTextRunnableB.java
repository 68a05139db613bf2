/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay1.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableB implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableB(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay1.setText(Long.valueOf(this.value));
    }
}
