/*
 * Success callback for the profession-list request: casts the value emitted by
 * ProfessionMoreFilter to a ProfessionBean list and hands it, possibly null, to the view's
 * onSuccess.
 */
package com.peltemex.xishiguanjia.base.presenter.profession;

import com.peltemex.xishiguanjia.bean.ProfessionBean;

import java.util.List;

import rx.functions.Action1;

final class ProfessionSuccessAction implements Action1 {

    private ProfessionListPresenter presenter;

    ProfessionSuccessAction(ProfessionListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        List<ProfessionBean> data = (List<ProfessionBean>) o;
        presenter.view.onSuccess(data);
    }
}
