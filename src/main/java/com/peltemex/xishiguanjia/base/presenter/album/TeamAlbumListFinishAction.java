/*
 * Fires when loadTeamAlbumPage is subscribed, on the main thread, and calls showEmpty(false) on
 * the view if it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class TeamAlbumListFinishAction implements Action0 {
    private TeamAlbumPresenter presenter;

    TeamAlbumListFinishAction(TeamAlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().showEmpty(false);
        }
    }
}
