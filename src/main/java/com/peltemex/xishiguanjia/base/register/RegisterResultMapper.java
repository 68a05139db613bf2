/*
 * Maps the auth-code response to what the view shows: Integer 0 on success, otherwise the server's
 * msg, or a fixed network-error text when no bean came back at all. The return type is Object
 * because the result mixes Integer and String.
 */
package com.peltemex.xishiguanjia.base.register;

import com.peltemex.xishiguanjia.bean.BaseBean;

import rx.functions.Func1;

final class RegisterResultMapper implements Func1<Object, Object> {
    RegisterResultMapper(final RegisterPhonePresenter presenter) {
    }

    @Override public final Object call(Object t) {
        final BaseBean bean = (BaseBean) t;
        if (bean == null || !bean.success) {
            return bean != null ? bean.msg : "网络异常";
        } else {
            return 0;
        }
    }
}
