/*
 * Writes a debug log line when a contact row's action button is tapped, and does nothing else.
 */
package com.peltemex.xishiguanjia.contact;

import android.view.View;

import com.peltemex.xishiguanjia.utils.DebugLog;

final class AddButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DebugLog.debug("添加按钮点击");
    }
}
