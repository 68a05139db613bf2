/*
 * Runnable that scrolls the team detail screen's scroll view back to its top-left corner whenever
 * it runs.
 */
package com.peltemex.xishiguanjia.ui.team;

final class TeamInfoDetailScrollRunnable implements Runnable {

    private TeamInfoDetailActivity activity;

    TeamInfoDetailScrollRunnable(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
