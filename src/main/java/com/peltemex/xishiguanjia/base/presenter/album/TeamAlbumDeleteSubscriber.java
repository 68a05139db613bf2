/*
 * Reports TeamAlbumPresenter.deleteTeamAlbum results the way DeleteAlbumSubscriber does for
 * albums: success becomes showLoading(true) and failure becomes showLoading(false).
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.Subscriber;

final class TeamAlbumDeleteSubscriber extends Subscriber {
    private TeamAlbumPresenter presenter;

    TeamAlbumDeleteSubscriber(TeamAlbumPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // A failed stream dismisses loading and sends the fixed message with tag 1, while onNext
        // and onCompleted leave loading as it is.
        CommonUtils.dismissLoading();
        if (presenter.isViewAttached()) {
            presenter.getView().onError(new TaggedValue("删除失败", Integer.valueOf(1)));
        }
    }

    @Override
    public final void onNext(Object o) {
        BaseBean bean = (BaseBean) o;
        // A null response is treated as a failure instead of throwing.
        if (bean != null && bean.success) {
            if (presenter.isViewAttached()) {
                presenter.getView().showLoading(true);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().showLoading(false);
            }
        }
    }
}
