/*
 * Uploads a list of image strings together with memo, album type id and user id, and reports the
 * result through AlbumUploadSubscriber after AlbumUploadStartAction runs at subscription.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.BaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AlbumUploadPresenter extends BasePresenter<CommonShowDialogView<Boolean>> {
    /**
     * Assigned by initRequester from the BasePresenter constructor; keep it without an initializer
     * so that assignment is not overwritten.
     */
    private DefaultHttpRequest httpClient;

    public AlbumUploadPresenter(CommonShowDialogView<Boolean> view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * 上传照片
     */
    public final Subscription uploadAlbum(String memo, String albumTypeId, String userId,
                                    List<String> images) {
        Map<String, String> params = new HashMap<>();
        params.put("memo", memo);
        params.put("albumTypeId", albumTypeId);
        params.put("userId", userId);
        Observable<BaseBean<Boolean>> observable = httpClient.uploadImages(
                "https://api.photo-app.example/xzbAlbum", Integer.valueOf(10), params, images, Boolean.class);
        AlbumUploadSubscriber subscriber = new AlbumUploadSubscriber(this);
        // The upload is subscribed on io, the start action runs on the main thread and results
        // come back on the main thread. The subscriber is passed directly rather than through
        // wrapSubscriber, so the presenter's subscriber list does not record it.
        return observable.subscribeOn(Schedulers.io())
                                  .doOnSubscribe(new AlbumUploadStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(subscriber);
    }
}
