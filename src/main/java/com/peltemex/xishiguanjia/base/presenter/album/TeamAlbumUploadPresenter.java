/*
 * Uploads the images held in a TeamAlbumBean, sending its memo and team id, and reports the result
 * through TeamAlbumUploadSubscriber after TeamAlbumUploadStartAction runs at subscription.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TeamAlbumUploadPresenter extends BasePresenter<CommonShowDialogView<Boolean>> {
    /**
     * Set by initRequester from the super constructor; it carries no initializer, so that
     * assignment stands.
     */
    private DefaultHttpRequest httpClient;


    public TeamAlbumUploadPresenter(CommonShowDialogView<Boolean> view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * 上传团队照片
     */
    public final Subscription uploadTeamAlbum(TeamAlbumBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("memo", bean.getMemo());
        // The team id is sent both as a parameter and in the URL path; a null team id throws
        // NullPointerException here, before any request is made.
        params.put("teamId", bean.getTeamId().toString());
        Observable<BaseBean<Boolean>> observable = httpClient.uploadImages(
                "https://api.photo-app.example/xzbTeamAlbum/" + bean.getTeamId(), Integer.valueOf(9), params, bean
                                                                                           .getImages(), Boolean.class);


        TeamAlbumUploadSubscriber subscriber = new TeamAlbumUploadSubscriber(this);
        // Work is subscribed on io and results are observed on the main thread; the subscriber is
        // passed in directly, bypassing wrapSubscriber, so the presenter's list never holds it.
        return observable.subscribeOn(Schedulers.io())
                                  .doOnSubscribe(new TeamAlbumUploadStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(subscriber);
    }
}
