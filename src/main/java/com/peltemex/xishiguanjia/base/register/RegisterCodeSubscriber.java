/*
 * Passes the registration step code to RegisterPhoneStepView and hides the loading indicator when
 * the stream ends, either by completing or by failing. onNext forwards the mapped code, 0 or -1,
 * to showStep. A stream error shows step -2, so the view can tell a server rejection from a failed
 * request. Each view call is skipped once the view is no longer attached.
 */
package com.peltemex.xishiguanjia.base.register;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.Subscriber;

final class RegisterCodeSubscriber extends Subscriber {
    private RegisterPhonePresenter presenter;

    RegisterCodeSubscriber(final RegisterPhonePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override public final void onNext(final Object t) {
        final Integer step = (Integer) t;
        if (presenter.isViewAttached()) {
            presenter.getView().showStep(step);
        }
    }

    @Override public final void onCompleted() {
        CommonUtils.dismissLoading();
    }

    @Override public final void onError(final Throwable e) {
        CommonUtils.dismissLoading();

        if (presenter.isViewAttached()) {
            presenter.getView().showStep(-2);
        }
    }
}
