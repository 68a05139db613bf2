/*
 * Runs when AlbumListPresenter.loadAlbums is subscribed, on the main thread, and calls
 * dismissDialog on the view if it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class AlbumDataStartAction implements Action0 {
    private AlbumListPresenter presenter;

    AlbumDataStartAction(AlbumListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
