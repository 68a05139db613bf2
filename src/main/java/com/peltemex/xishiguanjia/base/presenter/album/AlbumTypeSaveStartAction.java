/*
 * Fires when a saveAlbumType request is subscribed and calls dismissDialog on the view if it is
 * still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import rx.functions.Action0;

final class AlbumTypeSaveStartAction implements Action0 {
    private AlbumTypePresenter presenter;

    AlbumTypeSaveStartAction(AlbumTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
