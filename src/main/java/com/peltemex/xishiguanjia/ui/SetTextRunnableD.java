/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay3.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableD implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableD(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay3.setText(Long.valueOf(this.value));
    }
}
