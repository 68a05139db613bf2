/*
 * Saves a new album type or updates an existing one, choosing the URL and parameter set from the
 * edit flag, and reports through AlbumTypeSaveSubscriber after AlbumTypeSaveStartAction runs at
 * subscription.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class AlbumTypePresenter extends BasePresenter<CommonShowDialogView<Boolean>> {
    /**
     * Created by initRequester inside the super constructor, so it is set before saveAlbumType can
     * be called.
     */
    private DefaultHttpRequest httpClient;

    public AlbumTypePresenter(CommonShowDialogView<Boolean> view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }


    /**
     * 保存或修改相册分类
     */
    public final Subscription saveAlbumType(boolean edit, String title, String id, String memo, String
            coverPage) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("memo", memo);
        // Only an edit sends id, coverPage and the current user id, while a new type sends just
        // title and memo; a null current user id throws NullPointerException here, before any
        // request is made.
        if (edit) {
            params.put("id", id);
            params.put("coverPage", coverPage);
            params.put("userId", BaseApplication.getCurrentUserId().toString());
        }
        Observable<BaseBean<Boolean>> observable = httpClient.postForBean(edit
                ? "https://api.photo-app.example/xzbAlbumType/updateType"
                : "https://api.photo-app.example/xzbAlbumType/save", params, Boolean.class);
        AlbumTypeSaveSubscriber saveSubscriber = new AlbumTypeSaveSubscriber(this);
        // The start action and the subscription run on the main thread, and results are delivered
        // there too.
        return observable.doOnSubscribe(new AlbumTypeSaveStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(saveSubscriber));
    }
}
