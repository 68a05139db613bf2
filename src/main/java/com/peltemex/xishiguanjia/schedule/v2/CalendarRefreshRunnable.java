package com.peltemex.xishiguanjia.schedule.v2;

final class CalendarRefreshRunnable implements Runnable {
    private CalendarActivity activity;

    CalendarRefreshRunnable(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the activity's add button when this runnable is posted.
        activity.addButton.hide();
    }
}
