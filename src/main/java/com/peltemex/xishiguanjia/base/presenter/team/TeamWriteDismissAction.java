package com.peltemex.xishiguanjia.base.presenter.team;

/**
 * Hides the loading indicator, but only while the view is still attached.
 */
final class TeamWriteDismissAction implements rx.c.a_2 {

    private TeamWritePresenter presenter;

    TeamWriteDismissAction(TeamWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading(false);
        }
    }
}
