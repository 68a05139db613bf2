/*
 * Adds nothing to BaseView; ProfessionListPresenter uses it as a typed view.
 */
package com.peltemex.xishiguanjia.base.view.impl;

import com.peltemex.xishiguanjia.base.view.BaseView;

public interface CommonView<T> extends BaseView<T> {

}
