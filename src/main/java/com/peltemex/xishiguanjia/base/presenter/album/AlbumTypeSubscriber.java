/*
 * Delivers AlbumPresenter.loadAlbumType results: the AlbumTypeBean from a successful response, or
 * null for a failed stream or a null or unsuccessful response.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.Subscriber;

final class AlbumTypeSubscriber extends Subscriber {
    private AlbumPresenter presenter;

    AlbumTypeSubscriber(AlbumPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // The loading indicator is dismissed only here; a successful answer leaves it untouched.
        CommonUtils.dismissLoading();
        if (presenter.isViewAttached()) {
            presenter.getView().showAlbumType(null);
        }
    }

    @Override
    public final void onNext(Object o) {
        BaseBean bean = (BaseBean) o;
        if (bean != null && bean.success) {
            if (presenter.isViewAttached()) {
                // The cast throws ClassCastException if data holds anything other than an
                // AlbumTypeBean, and null data passes through as null.
                presenter.getView().showAlbumType((AlbumTypeBean) bean.data);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().showAlbumType(null);
            }
        }
    }
}
