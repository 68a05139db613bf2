/*
 * Handles the set-password step's title bar. The left button posts BusEvent code 3 on the default
 * RxBus, and the right button does nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class SetPasswordTitleBarListener implements TitleBarClickListener {

    @Override
    public final void onLeftClick() {
        RxBus.getDefault().post(new BusEvent(3));
    }

    @Override
    public final void onRightClick() {

    }
}
