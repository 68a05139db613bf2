/*
 * Title-bar handler for the basic-information screen: the left button finishes the activity and
 * the right button does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class BasicInfoTitleBarListener implements TitleBarClickListener {
    private PersonalBasicInfomationActivity activity;

    BasicInfoTitleBarListener(PersonalBasicInfomationActivity a) {
        activity = a;
    }

    @Override
    public final void onLeftClick() {
        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
    }
}
