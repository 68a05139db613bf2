/*
 * Reports the outcome of AlbumTypePresenter.saveAlbumType: onSuccess(true) for a successful
 * response, and otherwise a tagged error carrying the same fixed message.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.Subscriber;

final class AlbumTypeSaveSubscriber extends Subscriber {
    private AlbumTypePresenter presenter;

    AlbumTypeSaveSubscriber(AlbumTypePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Loading is dismissed on completion or on error, never in onNext.
        CommonUtils.dismissLoading();
    }

    @Override
    public final void onError(Throwable e) {
        CommonUtils.dismissLoading();
        if (!presenter.isViewDetached()) {
            // Tag 2 is used when the stream fails and tag 1 when the server answers without
            // success, so only the tag lets the view tell the two cases apart.
            presenter.getView().onError(new TaggedValue("保存失败,请重试", Integer.valueOf(2)));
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
                presenter.getView().onError(new TaggedValue("保存失败,请重试",
                                                            Integer.valueOf(1)));
            }
        }
    }
}
