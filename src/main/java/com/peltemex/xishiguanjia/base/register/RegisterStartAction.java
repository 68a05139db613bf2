/*
 * Runs when the auth-code request is subscribed and asks the view, if it is still attached, to
 * dismiss its dialog before the request goes out.
 */
package com.peltemex.xishiguanjia.base.register;

import rx.functions.Action0;

final class RegisterStartAction implements Action0 {
    private RegisterPhonePresenter presenter;

    RegisterStartAction(final RegisterPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
