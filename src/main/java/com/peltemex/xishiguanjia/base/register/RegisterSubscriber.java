/*
 * Passes the auth-code result to the view's showPhone and hides the loading indicator when the
 * stream completes or fails. onNext forwards either 0 or a message string from
 * RegisterResultMapper, while a stream error shows a fixed network-error text instead. View calls
 * are skipped once the view is detached.
 */
package com.peltemex.xishiguanjia.base.register;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.Subscriber;

final class RegisterSubscriber extends Subscriber<Object> {
    private RegisterPhonePresenter presenter;

    RegisterSubscriber(final RegisterPhonePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override public final void onCompleted() {
        CommonUtils.dismissLoading();
    }

    @Override public final void onError(final Throwable e) {
        CommonUtils.dismissLoading();

        if (presenter.isViewAttached()) {
            presenter.getView().showPhone("网络异常");
        }
    }

    @Override public final void onNext(Object phone) {
        if (presenter.isViewAttached()) {
            presenter.getView().showPhone(phone);
        }
    }
}
