/*
 * Runs when the registration request is subscribed and asks the view to dismiss its dialog, doing
 * nothing if the view has already detached.
 */
package com.peltemex.xishiguanjia.base.register;

import rx.functions.Action0;

final class RegisterEndAction implements Action0 {
    private RegisterPhonePresenter presenter;

    RegisterEndAction(final RegisterPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void call() {
        if (presenter.isViewAttached()) {
            presenter.getView().dismissDialog();
        }
    }
}
