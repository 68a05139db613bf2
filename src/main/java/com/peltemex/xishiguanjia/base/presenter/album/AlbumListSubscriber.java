/*
 * Handles AlbumPresenter.loadAlbumsByType results, giving the view the flat album list on success
 * and null for a failed stream or a null or unsuccessful response.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

import rx.Subscriber;

final class AlbumListSubscriber extends Subscriber {
    private AlbumPresenter presenter;

    AlbumListSubscriber(AlbumPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Only the error path dismisses the loading indicator; success and completion leave it as
        // it is.
        CommonUtils.dismissLoading();
        if (presenter.isViewAttached()) {
            presenter.getView().showAlbums(null);
        }
    }

    @Override
    public final void onNext(Object o) {
        // A successful response with null data also reaches showAlbums as null.
        BaseBean<List<AlbumBean>> bean = (BaseBean) o;
        if (bean != null && bean.success) {
            if (presenter.isViewAttached()) {
                presenter.getView().showAlbums(bean.data);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().showAlbums(null);
            }
        }
    }
}
