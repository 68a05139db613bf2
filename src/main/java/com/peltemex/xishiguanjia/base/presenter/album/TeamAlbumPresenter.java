/*
 * Pages through a team's album and deletes single team photos. Each request fires a start action
 * at subscription, observes on the main thread and reports through its own subscriber registered
 * with wrapSubscriber.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.album.TeamAlbumView;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class TeamAlbumPresenter extends BasePresenter<TeamAlbumView> {
    /**
     * Assigned by initRequester during the BasePresenter constructor; an initializer here would
     * run after super() and reset it.
     */
    private DefaultHttpRequest httpClient;


    public TeamAlbumPresenter(TeamAlbumView view) {
        super(view);
    }

    @Override
    public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * 分页加载团队相册
     */
    public final Subscription loadTeamAlbumPage(int pageIndex, long teamId) {
        Map<String, String> params = new HashMap<>();
        // The page index is sent as its decimal string, and the team id goes into the URL path
        // rather than into the parameters.
        params.put("page", String.valueOf(pageIndex));
        TeamAlbumListSubscriber subscriber = new TeamAlbumListSubscriber(this);
        return httpClient.getForList("https://api.photo-app.example/xzbTeamAlbum/" + teamId, params, TeamAlbumBean.class)
                                  .doOnSubscribe(new TeamAlbumListFinishAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }

    /**
     * 删除团队照片
     */
    public final Subscription deleteTeamAlbum(String id) {
        TeamAlbumDeleteSubscriber subscriber = new TeamAlbumDeleteSubscriber(this);
        // The photo id is appended to the URL path, and null is passed as the parameter map.
        return httpClient.delete("https://api.photo-app.example/xzbTeamAlbum/" + id, null, Boolean.class)
                                  .doOnSubscribe(new TeamAlbumDeleteStartAction(this))
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(wrapSubscriber(subscriber));
    }

}
