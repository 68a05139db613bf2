/*
 * Fires when TeamAlbumPresenter.deleteTeamAlbum is subscribed, on the main thread, and calls
 * showEmpty(true) on the view if it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class TeamAlbumDeleteStartAction implements Action0 {
    private TeamAlbumPresenter presenter;

    TeamAlbumDeleteStartAction(TeamAlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().showEmpty(true);
        }
    }
}
