/*
 * Serves the album screen by deleting albums, fetching one album type's details and listing a
 * type's albums. Each request reports to its own subscriber class, registered through
 * wrapSubscriber, and every result is observed on the main thread. The delete and list requests
 * also fire a start action when they are subscribed.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.album.AlbumView;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class AlbumPresenter extends BasePresenter<AlbumView> {
    /**
     * Set by initRequester from the BasePresenter constructor; it has no initializer, so that
     * value survives construction.
     */
    private DefaultHttpRequest httpClient;

    public AlbumPresenter(AlbumView view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * 删除相册
     */
    public final Subscription deleteAlbum(String ids) {
        Map<String, String> params = new HashMap<>();
        // All ids travel in one string parameter, in whatever format the caller supplies.
        params.put("ids", ids);
        DeleteAlbumSubscriber subscriber = new DeleteAlbumSubscriber(this);
        // This chain adds no io scheduler; subscribeOn(mainThread) makes DeleteAlbumStartAction
        // call showEmpty(true) on the main thread before the request is subscribed.
        return httpClient.postForBean("https://api.photo-app.example/xzbAlbum/deleteLogic", params, Boolean.class)
                                  .doOnSubscribe(new DeleteAlbumStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }

    /**
     * 查询相册分类
     */
    public final Subscription loadAlbumType(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        AlbumTypeSubscriber subscriber = new AlbumTypeSubscriber(this);
        // There is no start action or subscribeOn here, so subscription happens on the caller's
        // thread and only the result moves to the main thread.
        return httpClient.postForBean("https://api.photo-app.example/xzbAlbumType/detail", params, AlbumTypeBean.class)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }

    /**
     * 加载相册详情
     */
    public final Subscription loadAlbumsByType(String albumTypeId) {
        Map<String, String> params = new HashMap<>();
        params.put("albumTypeId", albumTypeId);
        AlbumListSubscriber subscriber = new AlbumListSubscriber(this);
        // Uses the same list request as AlbumListPresenter.loadAlbums, but hands over the flat
        // list without row grouping.
        return httpClient.postForList("https://api.photo-app.example/xzbAlbum/dataList", params, AlbumBean.class)
                                  .doOnSubscribe(new AlbumListFinishAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }

}
