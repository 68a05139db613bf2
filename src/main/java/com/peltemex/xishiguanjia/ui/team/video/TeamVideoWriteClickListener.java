/*
 * Add-video button handler: it opens TeamWriteVideoActivity with the list screen's team id.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

final class TeamVideoWriteClickListener implements View.OnClickListener {
	private TeamVideoActivityV2 activity;
	
	TeamVideoWriteClickListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		TeamWriteVideoActivity.start(activity, activity.teamId);
	}
}
