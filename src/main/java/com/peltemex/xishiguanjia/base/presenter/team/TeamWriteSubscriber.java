/*
 * Delivers the team-save outcome to the view on the main thread, but only while the view is still
 * attached. A failed request is reported as onTeamSaved(null), so null is the view's only failure
 * signal.
 */
package com.peltemex.xishiguanjia.base.presenter.team;

import com.peltemex.xishiguanjia.bean.BaseBean;

import rx.Subscriber;

final class TeamWriteSubscriber extends Subscriber {

    private TeamWritePresenter presenter;

    TeamWriteSubscriber(TeamWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        BaseBean<Long> result = (BaseBean<Long>) o;
        if (presenter.isViewAttached()) {
            presenter.getView().onTeamSaved(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.getView().onTeamSaved(null);
        }
    }

    /**
     * Completion needs no handling; results arrive through onNext.
     */
    @Override
    public void onCompleted() {
    }
}
