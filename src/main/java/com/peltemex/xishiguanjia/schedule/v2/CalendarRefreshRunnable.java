package com.peltemex.xishiguanjia.schedule.v2;

final class CalendarRefreshRunnable implements Runnable {
    private CalendarActivity activity;

    CalendarRefreshRunnable(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refreshes the activity's add button when this runnable is posted.
        activity.addButton.refresh();
    }
}
