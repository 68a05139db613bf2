package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 0 of the coming week on its slot.
 */
final class ScheduleDay0Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay0Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay0.setText(Long.valueOf(time));
    }
}
