/*
 * Runs when the team-save request is subscribed and calls showLoading(false) on the view, but only
 * while that view is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.team;

import rx.functions.Action0;

final class TeamWriteDismissAction implements Action0 {

    private TeamWritePresenter presenter;

    TeamWriteDismissAction(TeamWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading(false);
        }
    }
}
