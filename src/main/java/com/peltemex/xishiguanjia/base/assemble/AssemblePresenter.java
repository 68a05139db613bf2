/*
 * Loads one assemble record over HTTP and hands it to a CommonView of AssembleBean. initRequester
 * creates the HTTP client and must run before loadAssembleDetail, which uses it. The request is
 * subscribed on the io scheduler and its result is delivered on the Android main thread to
 * AssembleSubscriber, which picks the view's success or error callback. The returned Subscription
 * lets the caller cancel the request.
 */
package com.peltemex.xishiguanjia.base.assemble;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonView;
import com.peltemex.xishiguanjia.bean.AssembleBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AssemblePresenter extends BasePresenter<CommonView<AssembleBean>> {
    private DefaultHttpRequest httpClient;

    public AssemblePresenter(final CommonView<AssembleBean> view) {
        super(view);
    }

    @Override public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * Returns null without sending anything when assembleId is null or when the client yields no
     * observable. The order flag picks a POST to the order-snapshot endpoint, otherwise a GET to
     * the details endpoint, with the id appended to the path in both cases.
     */
    public final Subscription loadAssembleDetail(final boolean order, final Long assembleId) {
        if (null == assembleId) {
            return null;
        }
        // ordered assembles are loaded from their order snapshot, others from their details
        final Observable base = order
                ? httpClient.postForBean("https://api.planner.example/xzbOrder/orderAssembleSnapshot//"
                + assembleId, null, AssembleBean.class)
                : httpClient.getForBean("https://api.planner.example/xzbAssemble/details/"
                + assembleId, null, AssembleBean.class);

        if (null != base) {
            // Each call gets its own subscriber bound to this presenter, so its callbacks can
            // check whether the view is still there before touching it.
            final AssembleSubscriber subscriber = new AssembleSubscriber(this);
            return base.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wrapSubscriber(subscriber));
        }
        return null;
    }
}
