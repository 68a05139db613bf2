/*
 * Fires when AlbumPresenter.deleteAlbum is subscribed, on the main thread, and calls
 * showEmpty(true) on the view if it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class DeleteAlbumStartAction implements Action0 {
    private AlbumPresenter presenter;

    DeleteAlbumStartAction(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().showEmpty(true);
        }
    }
}
