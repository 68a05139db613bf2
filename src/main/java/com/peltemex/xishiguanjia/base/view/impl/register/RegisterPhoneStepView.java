/*
 * Dialog-capable view that can also be told which numbered step to show and given a phone value.
 */
package com.peltemex.xishiguanjia.base.view.impl.register;

import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;

public interface RegisterPhoneStepView<T> extends CommonShowDialogView<T> {

    void showStep(int step);

    void showPhone(Object phone);
}
