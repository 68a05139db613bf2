/*
 * Reports an album upload to the view: onSuccess(true) for a successful response, and a
 * TaggedValue with null message and tag for a failed stream or an unsuccessful answer.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.bean.BaseBean;

import rx.Subscriber;

final class AlbumUploadSubscriber extends Subscriber {
    private AlbumUploadPresenter presenter;

    AlbumUploadSubscriber(AlbumUploadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Nothing here calls CommonUtils.dismissLoading, and the two failure paths send identical
        // values.
        if (presenter.isViewAttached()) {
            presenter.getView().onError(new TaggedValue(null, null));
        }
    }

    @Override
    public final void onNext(Object o) {
        BaseBean bean = (BaseBean) o;
        if (bean != null && bean.success) {
            if (presenter.isViewAttached()) {
                presenter.getView().onSuccess(true);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().onError(new TaggedValue(null, null));
            }
        }
    }
}
