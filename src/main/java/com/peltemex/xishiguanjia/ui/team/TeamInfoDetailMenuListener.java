/*
 * Handles the team detail menu by matching which against menu item ids. Edit opens the team
 * editor, transactions opens the records screen, and cancel dismisses the dialog.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

final class TeamInfoDetailMenuListener implements DialogInterface.OnClickListener {

    private TeamInfoDetailActivity activity;

    TeamInfoDetailMenuListener(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.team_detail_menu_edit:
                // Editing needs the team to be loaded; until then the tap does nothing.
                if (activity.team != null) {
                    WriteTeamActivity.launch(activity, activity.team);
                }
                break;
            case R.id.team_detail_menu_trans:
                // The name array starts with the all-members label, followed by each member's
                // nickname in list order. For members A and B the array is [all-members label, A,
                // B], so each nickname sits one position after its index in members.
                List<String> userNames = new ArrayList<>();
                userNames.add(activity.getString(R.string.menu_team_info_detail_all_member));
                for (UserBean userBean : activity.members) {
                    userNames.add(userBean.getNickName());
                }
                String[] array = userNames.toArray(new String[userNames.size()]);
                // The records screen opens only once team is set, but the name array is built
                // either way.
                if (activity.team != null) {
                    TeamTransactionRecordsActivity.start(activity, activity.team.getId(),
                        array);
                }
                break;
            case R.id.team_detail_menu_cancel:
                dialog.dismiss();
                break;
        }

    }

}
