/*
 * Loads a team's detail record in the background, using the first argument as the team id. It then
 * shows the record through showTeamInfo or, when nothing came back, adds an error dialog fragment.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;

final class TeamInfoDetailRankLoadTask extends BaseAsyncTask {

    private TeamInfoDetailActivity activity;


    @Override
    protected final Object runInBackground(Object[] params) {
        return fetchRank((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        TeamTopRankBean rankBean = (TeamTopRankBean) o;

        super.onPostExecute(rankBean);
        // Null covers a missing id, an exception, a null response and an unsuccessful response, so
        // every failure shows the same load-error dialog.
        if (rankBean == null) {
            CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(
                activity.getString(R.string.team_detail_load_error)
            );
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw. The trade-off is that the fragment may
            // be missing after a restore.
            activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, CommonErrorDialogFragment.class.getName())
                .commitAllowingStateLoss();
        } else {
            activity.showTeamInfo(rankBean);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static TeamTopRankBean fetchRank(Long... ids) {
        TeamTopRankBean rankBean = null;
        // Only the first id is used and any extra arguments are ignored. With no ids at all, the
        // method returns null without a request.
        if (ids != null && ids.length > 0) {
            Long teamId = ids[0];
            try {
                BaseBean rank = HttpUtils.getInstance().getDataByGet(
                    "https://app.team-service.example/xzbTeam/" + teamId, null,
                    TeamTopRankBean.class);
                if (rank != null && rank.success) {
                    // The single-object get call is used here, and its data is cast to
                    // TeamTopRankBean.
                    rankBean = (TeamTopRankBean) rank.data;
                }

            } catch (Exception e) {
                //ignore
            }
        }
        return rankBean;
    }

    TeamInfoDetailRankLoadTask(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }
}
