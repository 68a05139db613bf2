/*
 * Runs when the schedule save request is subscribed and asks the still-attached view to dismiss
 * its dialog; if the view has detached it does nothing.
 */
package com.peltemex.xishiguanjia.base.schedule;

import rx.functions.Action0;

final class ScheduleEndAction implements Action0 {
    private SchedulePresenter presenter;

    ScheduleEndAction(final SchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
