/*
 * Fires when uploadAlbum is subscribed, on the main thread, and calls dismissDialog on the view if
 * it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class AlbumUploadStartAction implements Action0 {
    private AlbumUploadPresenter presenter;

    AlbumUploadStartAction(AlbumUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
