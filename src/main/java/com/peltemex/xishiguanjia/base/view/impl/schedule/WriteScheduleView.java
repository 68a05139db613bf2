/*
 * Marker over CommonShowDialogView; it adds no methods.
 */
package com.peltemex.xishiguanjia.base.view.impl.schedule;

import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;

public interface WriteScheduleView<T> extends CommonShowDialogView<T> {

}
