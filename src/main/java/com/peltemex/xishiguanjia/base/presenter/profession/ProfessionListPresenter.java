/*
 * Loads the profession list for a CommonView. The request posts to the profession endpoint with no
 * parameters. ProfessionMoreFilter then runs on the computation scheduler. The stream switches to
 * the Android main thread before ProfessionSuccessAction or ProfessionErrorAction touch the view.
 */
package com.peltemex.xishiguanjia.base.presenter.profession;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.view.impl.CommonView;
import com.peltemex.xishiguanjia.bean.ProfessionBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ProfessionListPresenter {

    /**
     * Package-private so the success and error actions in this package can call the view directly.
     */
    CommonView<List<ProfessionBean>> view;

    private DefaultHttpRequest requester;

    public ProfessionListPresenter(CommonView<List<ProfessionBean>> view) {
        this.view = view;
        requester = new DefaultHttpRequest();
    }

    /**
     * The caller keeps the returned Subscription in order to unsubscribe. Whatever the filter
     * returns, including null, reaches onSuccess unchanged.
     */
    public Subscription loadProfessions() {
        return requester.postForList("https://app.example/xzbProfession/getProfessionIfNeed", null, ProfessionBean.class)
                .observeOn(Schedulers.computation())
                .map(new ProfessionMoreFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfessionSuccessAction(this), new ProfessionErrorAction(this));
    }

}
