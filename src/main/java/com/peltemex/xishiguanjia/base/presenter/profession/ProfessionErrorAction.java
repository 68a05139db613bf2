/*
 * Error callback for the profession-list request: casts the received object to a Throwable and
 * passes its message to the presenter's view, wrapped in a TaggedValue with tag 1.
 */
package com.peltemex.xishiguanjia.base.presenter.profession;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;

import rx.functions.Action1;

final class ProfessionErrorAction implements Action1 {

    private ProfessionListPresenter presenter;

    ProfessionErrorAction(ProfessionListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        presenter.view.onError(new TaggedValue(e.getMessage(), 1));
    }
}
