package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 5 of the coming week on its slot.
 */
final class ScheduleDay5Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay5Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay5.setText(Long.valueOf(time));
    }
}
