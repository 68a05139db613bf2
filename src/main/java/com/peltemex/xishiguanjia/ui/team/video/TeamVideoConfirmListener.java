/*
 * Confirm callback for the exit dialog of TeamVideoActivityV2; confirming closes that screen
 * through finishActivity.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class TeamVideoConfirmListener implements OkCallback {
	private TeamVideoActivityV2 activity;
	
	TeamVideoConfirmListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

	@Override public final void ok() {
		activity.finishActivity();
	}
}
