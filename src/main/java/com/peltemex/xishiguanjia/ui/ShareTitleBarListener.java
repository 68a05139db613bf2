package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * isEdit picks the right-button behaviour: either the share_sheet menu (share, edit, delete,
 * close) or an immediate share.
 */
final class ShareTitleBarListener implements TitleBarClickListener {

    private boolean isEdit;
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
            com.cocosw.bottomsheet.j sheet = new com.cocosw.bottomsheet.j(activity);
            sheet.b(R.string.title_set).a(R.menu.share_sheet).a(new MoreMenuClickListener(this));
            sheet.a();
        } else {
            BrowserShareActivityV2.shareContent(activity);
        }
    }
}
