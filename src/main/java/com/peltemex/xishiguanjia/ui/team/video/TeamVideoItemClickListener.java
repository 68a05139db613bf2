/*
 * Opens the player page for a tapped grid cell. It takes the video from the grid's adapter and
 * passes its path, reference1, title and id, along with the activity's isAdmin flag and a fixed
 * true.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamVideoBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class TeamVideoItemClickListener implements AdapterView.OnItemClickListener {
	private TeamVideoActivityV2 activity;
	
	TeamVideoItemClickListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= parent.getAdapter().getCount()) {
			TeamVideoBean video = (TeamVideoBean) parent.getAdapter().getItem(position);
			CommonUtils.openVideoPage(activity, video.getVideoPath(), video.getReference1(), video.getTitle(), activity.isAdmin, video.getId().longValue(), true);
		}
	}
}
