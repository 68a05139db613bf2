/*
 * Takes the grouped rows produced by AlbumListMapper for AlbumListPresenter.loadAlbums and passes
 * them, or a tagged error, to the view while it is still attached.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

import rx.Subscriber;

final class AlbumDataSubscriber extends Subscriber{
    private AlbumListPresenter presenter;

    AlbumDataSubscriber(AlbumListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        CommonUtils.dismissLoading();
    }

    @Override
    public final void onError(Throwable e) {
        CommonUtils.dismissLoading();
        if (presenter.isViewAttached()) {
            // Tag 2 goes with this stream-failure path, and loading has already been dismissed
            // whether or not the view remains.
            presenter.getView().onError(new TaggedValue("加载错误,请刷新重试", Integer.valueOf(2)));
        }
    }

    @Override
    public final void onNext(Object o) {
        // The mapper returns null for a null or unsuccessful response, and that null reaches
        // onSuccess unchanged.
        List<List<AlbumBean>> albumBeans = (List<List<AlbumBean>>) o;
        if (presenter.isViewAttached()) {
            presenter.getView().onSuccess(albumBeans);
        }
    }
}
