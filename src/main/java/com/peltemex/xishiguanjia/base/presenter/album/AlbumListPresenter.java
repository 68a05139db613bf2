/*
 * Loads the albums of one album type and hands them to the view in rows, chaining the request,
 * AlbumListMapper and AlbumDataSubscriber so that fetching, grouping and display each run on their
 * own scheduler.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.AlbumBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AlbumListPresenter extends BasePresenter<CommonShowDialogView<List<List<AlbumBean>>>> {
    /**
     * Assigned by initRequester inside the BasePresenter constructor; it must keep no initializer,
     * because field initializers run after super() and would overwrite it.
     */
    private DefaultHttpRequest httpClient;

    public AlbumListPresenter(CommonShowDialogView<List<List<AlbumBean>>> view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * 相册列表
     */
    public final Subscription loadAlbums(String albumTypeId) {
        Map<String, String> params = new HashMap<>();
        params.put("albumTypeId", albumTypeId);
        AlbumDataSubscriber subscriber = new AlbumDataSubscriber(this);
        // The first subscribeOn(io) decides where the request runs, the later
        // subscribeOn(mainThread) only puts the start action on the main thread, grouping runs on
        // computation and results come back on the main thread.
        return httpClient.postForList("https://api.photo-app.example/xzbAlbum/dataList", params, AlbumBean.class)
                .subscribeOn(Schedulers.io())
                                  .doOnSubscribe(new AlbumDataStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(Schedulers.computation())
                                  .map(new AlbumListMapper(this))
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }
}
