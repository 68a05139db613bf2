/*
 * Submits the team form on the edit screen once the user confirms the dialog.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class WriteTeamConfirmListener implements OkCallback {
    private WriteTeamActivity activity;

    WriteTeamConfirmListener(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.submitTeam();
    }
}
