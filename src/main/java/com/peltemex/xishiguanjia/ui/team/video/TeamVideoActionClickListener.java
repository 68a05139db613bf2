package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * The header's action button (admins only): switches the team album mode between 0 and 1 and
 * colours the button for it, as loadData does (1 blue, else red).
 */
final class TeamVideoActionClickListener implements View.OnClickListener {
    private TeamVideoActivity activity;

    TeamVideoActionClickListener(TeamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int mode = CommonUtils.getTeamAlbumMode() == 1 ? 0 : 1;
        CommonUtils.setTeamAlbumMode(mode);
        activity.actionButton.setBackgroundResource(mode == 1
                ? R.drawable.common_button_blue_selector : R.drawable.common_button_red_selector);
    }
}
