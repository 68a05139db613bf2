/*
 * Maps the registration response to a step code for the view: 0 when the BaseBean is non-null and
 * reports success, and -1 otherwise. The presenter argument is accepted but not kept.
 */
package com.peltemex.xishiguanjia.base.register;

import com.peltemex.xishiguanjia.bean.BaseBean;

import rx.functions.Func1;

final class RegisterCodeMapper implements Func1<Object, Integer> {
    RegisterCodeMapper(final RegisterPhonePresenter presenter) {
    }

    @Override public final Integer call(final Object t) {
        final BaseBean bean = (BaseBean) t;
        if (bean == null || !bean.success) {
            return -1;
        } else {
            return 0;
        }
    }
}
