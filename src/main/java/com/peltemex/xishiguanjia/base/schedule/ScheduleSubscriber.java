/*
 * Reports the save outcome to the CommonShowDialogView. true from the mapper becomes
 * onSuccess(true), while false and any stream error both become onError with an empty TaggedValue,
 * so the view cannot tell a server rejection, a database failure and a network error apart. Calls
 * are skipped when the view is not attached, and completion does nothing.
 */
package com.peltemex.xishiguanjia.base.schedule;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;

import rx.Subscriber;

final class ScheduleSubscriber extends Subscriber {
    private SchedulePresenter presenter;

    ScheduleSubscriber(final SchedulePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override public final void onCompleted() {
    }

    @Override public final void onNext(final Object t) {
        // ScheduleResultMapper emits either false or the boolean from saveLocal, never null, so
        // unboxing in the test below does not meet null.
        final Boolean b = (Boolean) t;
        if (b) {
            if (presenter.isViewAttached()) {
                presenter.getView().onSuccess(true);
            }
        } else {
            if (presenter.isViewAttached()) {
                presenter.getView().onError(new TaggedValue(null, null));
            }
        }
    }

    @Override public final void onError(final Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.getView().onError(new TaggedValue(null, null));
        }
    }
}
