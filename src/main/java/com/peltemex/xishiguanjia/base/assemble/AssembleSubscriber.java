/*
 * Turns the assemble response into view callbacks, and first checks that the presenter's view is
 * not detached, so nothing reaches a view that has gone away. A successful BaseBean passes its
 * data to onSuccess. A null or unsuccessful bean becomes onError tagged 1, and a stream error
 * becomes onError tagged 2.
 */
package com.peltemex.xishiguanjia.base.assemble;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.view.impl.CommonView;
import com.peltemex.xishiguanjia.bean.BaseBean;

import rx.Subscriber;

final class AssembleSubscriber extends Subscriber {
    private AssemblePresenter presenter;

    AssembleSubscriber(final AssemblePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override public final void onCompleted() {}

    @Override public final void onNext(final Object t) {
        // The subscriber is raw, so the value arrives as Object and is cast on the assumption that
        // the request produced a BaseBean.
        final BaseBean bean = (BaseBean) t;
        if (bean != null && bean.success) {
            if (!presenter.isViewDetached()) {
                ((CommonView) presenter.getView()).onSuccess(bean.data);
            }
        } else {
            if (!presenter.isViewDetached()) {
                // Tag 1 marks a response the server rejected and carries a fixed failure text. Tag
                // 2 in onError carries the throwable's own message instead.
                presenter.getView().onError(new TaggedValue("获取数据失败", 1));
            }
        }
    }

    @Override public final void onError(final Throwable e) {
        if (!presenter.isViewDetached()) {
            presenter.getView().onError(new TaggedValue(e.getMessage(), 2));
        }
    }
}
