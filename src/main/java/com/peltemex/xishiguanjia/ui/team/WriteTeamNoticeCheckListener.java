/*
 * Reacts to a checkable button on the team edit screen. When not in edit mode, checking it while
 * CommonUtils.isUnifyOrder() is true calls setUnifyOrder(false) and shows a system alert. Later
 * checks skip the alert because the flag is then false.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.widget.CompoundButton;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;

final class WriteTeamNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private WriteTeamActivity activity;

    WriteTeamNoticeCheckListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.isEditMode && isChecked && CommonUtils.isUnifyOrder()) {
            CommonUtils.setUnifyOrder(false);
            new CommonAlertDialog(activity.getString(R.string.sys_notice), activity.getString(R.string.notice_unsers), null)
                    .show(activity.getSupportFragmentManager(), CommonAlertDialog.class.getName());
        }
    }
}
