/*
 * Saves a team, either creating it or editing an existing one, depending on the mode fixed at
 * construction. submitTeam builds a flat string map from a TeamTopRankBean and picks one of four
 * request variants, by mode and by whether images are attached. It then subscribes a
 * TeamWriteSubscriber so the attached view receives onTeamSaved. The requester is only assigned in
 * initRequester, so initRequester must have run before submitTeam.
 */
package com.peltemex.xishiguanjia.base.presenter.team;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.team.WriteTeamVIew;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TeamWritePresenter extends BasePresenter<WriteTeamVIew> {

    private DefaultHttpRequest requester;

    /**
     * Fixed per instance. When true, the id goes into the parameters and the URL, and the put
     * variants replace post and upload.
     */
    private boolean editMode;

    public TeamWritePresenter(WriteTeamVIew view, boolean editMode) {
        super(view);
        this.editMode = editMode;
    }

    @Override
    public final void initRequester() {
        requester = new DefaultHttpRequest();
    }

    /**
     * id is ignored unless editMode is true. includes is joined with commas into the single
     * reference1 value.
     */
    public Subscription submitTeam(TeamTopRankBean bean, long id, String[] includes) {

        Map<String, String> params = new HashMap<>();

        if (editMode) {
            params.put("id", String.valueOf(id));
        }
        params.put("teamName", bean.getTeamName());
        params.put("teamMemo", bean.getTeamMemo());
        params.put("teamBusinessScope", bean.getTeamBusinessScope());
        params.put("teamPriceScope", bean.getTeamPriceScope());
        params.put("businessCity", bean.getBusinessCity());
        params.put("teamCity", bean.getTeamCity());
        // Always sent as "0", whatever the bean holds.
        params.put("isVip", "0");
        params.put("reference1", StringUtils.join(includes, ","));
        params.put("reference5", bean.getReference5());

        // with images: multipart upload, otherwise a plain request; edit mode targets the team's id
        Observable observable;
        // A null image list and an empty one both take the plain request path.
        if (bean.getImgOriList() != null && bean.getImgOriList().size() > 0) {
            if (!editMode) {
                observable = requester.uploadFiles("https://app.example/xzbTeam/V2", 6, params, bean.getImgOriList(), Long.class);
            } else {
                observable = requester.uploadImagesPut("https://app.example/xzbTeam/" + id, 6, params, bean.getImgOriList(), Long.class);
            }
        } else {
            if (!editMode) {
                observable = requester.postForBean("https://app.example/xzbTeam/V2", params, Long.class);
            } else {
                observable = requester.putForBean("https://app.example/xzbTeam/" + id, params, Long.class);
            }
        }

        // In RxJava 1 the innermost subscribeOn(io) decides where the request runs. doOnSubscribe
        // runs on the scheduler of the subscribeOn below it, the main thread, so its view call
        // happens on the UI thread. Results are also observed on the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new TeamWriteDismissAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TeamWriteSubscriber(this));
    }

}
