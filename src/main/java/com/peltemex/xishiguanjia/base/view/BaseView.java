/*
 * Presenter callbacks: a typed result on success, a TaggedValue on error.
 */
package com.peltemex.xishiguanjia.base.view;

import com.peltemex.xishiguanjia.base.holder.TaggedValue;

public interface BaseView<T> {

    void onSuccess(T t);

    void onError(TaggedValue error);
}
