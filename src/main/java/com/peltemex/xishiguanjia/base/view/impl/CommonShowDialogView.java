/*
 * BaseView that a presenter can also tell to dismiss its dialog.
 */
package com.peltemex.xishiguanjia.base.view.impl;

import com.peltemex.xishiguanjia.base.view.BaseView;

public interface CommonShowDialogView<T> extends BaseView<T> {

    void dismissDialog();
}
