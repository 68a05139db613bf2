/*
 * Title-bar handler for the share screen. The left button closes the activity. The right button
 * opens a bottom sheet of share actions, handled by MoreMenuClickListener, when isEdit is true.
 * Otherwise it shares straight to a platform.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class ShareTitleBarListener implements TitleBarClickListener {

    private boolean isEdit;
    /**
     * Package-visible so MoreMenuClickListener can reach the activity through this listener.
     */
    final BrowserShareActivityV2 activity;

    ShareTitleBarListener(BrowserShareActivityV2 activity, boolean isEdit) {
        this.activity = activity;
        this.isEdit = isEdit;
    }

    @Override
    public final void onLeftClick() {
        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
        if (isEdit) {
            com.cocosw.bottomsheet.BottomSheet.Builder sheet = new com.cocosw.bottomsheet.BottomSheet.Builder(activity);
            sheet.title(R.string.title_set).sheet(R.menu.share_sheet).listener(new MoreMenuClickListener(this));
            sheet.show();
        } else {
            activity.shareToPlatform();
        }
    }
}
