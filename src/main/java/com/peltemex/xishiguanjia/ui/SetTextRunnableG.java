/*
 * Holds a long and, when run, passes it boxed as a Long to scheduleDay6.setText on
 * PersonalInfomationActivity, doing nothing else.
 */
package com.peltemex.xishiguanjia.ui;

final class SetTextRunnableG implements Runnable {
    private PersonalInfomationActivity activity;
    private long value;

    SetTextRunnableG(PersonalInfomationActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        this.activity.scheduleDay6.setText(Long.valueOf(this.value));
    }
}
