/*
 * Loads a team's top videos in the background and fills the detail screen's video row with up to
 * two thumbnails and titles. When nothing comes back it hides the row and shows a hint text. The
 * first video goes into albumImage, albumLayout and priceText; the second into videoImage,
 * videoLayout and scopeText.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamDetailVideoTopThree;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

final class TeamInfoDetailVideoLoadTask extends BaseAsyncTask {

    private TeamInfoDetailActivity activity;




    @Override
    protected final Object runInBackground(Object[] params) {
        return fetchVideoTop((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<TeamDetailVideoTopThree> list = (List<TeamDetailVideoTopThree>) o;
        super.onPostExecute(list);
        // A null list, which every failed fetch returns, and an empty list both hide videoRow and
        // show videoHintText.
        if (list != null && list.size() > 0) {
            activity.videoRow.setVisibility(View.VISIBLE);
            activity.videoHintText.setVisibility(View.GONE);
            if (list.size() > 0) {
                TeamDetailVideoTopThree top1 = list.get(0);
                CommonUtils.loadImageActivity(activity, activity.albumImage, top1.getVideoSmallPath());
                activity.albumLayout.setVisibility(View.VISIBLE);
                // A blank title leaves priceText showing whatever text it had before rather than
                // clearing it, and the same holds for scopeText below.
                if (StringUtils.isNotBlank(top1.getTitle())) {
                    activity.priceText.setText(top1.getTitle());
                }
            } else {
                activity.albumLayout.setVisibility(View.INVISIBLE);
            }
            // With a single video, videoLayout becomes INVISIBLE and keeps its space in the row.
            // Any videos after the second are unused.
            if (list.size() >= 2) {
                TeamDetailVideoTopThree top2 = list.get(1);
                CommonUtils.loadImageActivity(activity, activity.videoImage, top2.getVideoSmallPath());
                activity.videoLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(top2.getTitle())) {
                    activity.scopeText.setText(top2.getTitle());
                }
            } else {
                activity.videoLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.videoRow.setVisibility(View.GONE);
            activity.videoHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Reads ids[0] with no length check, so execute must receive at least one id. Exceptions, null
     * responses and unsuccessful responses all yield null.
     */
    private static List<TeamDetailVideoTopThree> fetchVideoTop(Long... ids) {
        Long teamId = ids[0];
        List<TeamDetailVideoTopThree> list = null;
        try {
            BaseBean bb = HttpUtils.getInstance().getDataListByGet(
                "https://app.team-service.example/xzbTeamVideo/show/" + teamId,
                null, TeamDetailVideoTopThree.class);
            if (bb != null && bb.success) {
                list = (List<TeamDetailVideoTopThree>) bb.data;
            }
        } catch (Exception e) {
            //ignore
        }
        return list;
    }


    TeamInfoDetailVideoLoadTask(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

}
