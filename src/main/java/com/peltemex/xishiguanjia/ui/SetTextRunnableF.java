/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay5.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableF implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableF(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay5.setText(Long.valueOf(this.value));
    }
}
