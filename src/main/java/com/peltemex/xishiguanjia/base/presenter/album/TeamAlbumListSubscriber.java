/*
 * Gives the view one page of team albums from TeamAlbumPresenter.loadTeamAlbumPage, or null when
 * the stream fails or the response is null or unsuccessful.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

import rx.Subscriber;

final class TeamAlbumListSubscriber extends Subscriber {
    private TeamAlbumPresenter presenter;

    TeamAlbumListSubscriber(TeamAlbumPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Only the error path dismisses the loading indicator.
        CommonUtils.dismissLoading();
        if (presenter.isViewAttached()) {
            presenter.getView().showTeamAlbums(null);
        }
    }

    @Override
    public final void onNext(Object o) {
        BaseBean<List<TeamAlbumBean>> bean = (BaseBean) o;
        if (bean != null && bean.success) {
            if (presenter.isViewAttached()) {
                // A successful response with null data also reaches showTeamAlbums as null, so the
                // view cannot tell it from a failure.
                presenter.getView().showTeamAlbums(bean.data);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().showTeamAlbums(null);
            }
        }
    }
}
