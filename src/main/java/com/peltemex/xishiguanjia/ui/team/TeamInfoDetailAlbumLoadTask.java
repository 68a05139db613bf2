/*
 * Loads a team's top album images in the background and fills the team detail screen's album row
 * with up to two thumbnails. runInBackground passes the first argument to fetchAlbumTop as the
 * team id, and the list it returns reaches onPostExecute. That method either shows the row with
 * its thumbnails or hides it and shows a hint text instead.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamDetailAlbumTopThree;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

final class TeamInfoDetailAlbumLoadTask extends BaseAsyncTask {
    /**
     * The detail screen whose album views are updated. It is set only by the constructor.
     */
    private TeamInfoDetailActivity activity;


    @Override
    protected final Object runInBackground(Object[] params) {
        return fetchAlbumTop((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<TeamDetailAlbumTopThree> list = (List<TeamDetailAlbumTopThree>) o;

        super.onPostExecute(list);
        // A null list, which is what every failed fetch returns, and an empty list both lead to
        // the else branch: albumRow is hidden and albumHintText is shown.
        if (list != null && list.size() > 0) {
            activity.albumRow.setVisibility(View.VISIBLE);
            activity.albumHintText.setVisibility(View.GONE);

            // Inside this branch the list has at least one item, so the first thumbnail always
            // loads into shareImage.
            if (list.size() > 0) {
                TeamDetailAlbumTopThree top1 = list.get(0);
                CommonUtils.loadImageActivity(activity, activity.shareImage, top1.getImgSmallPath());
                activity.shareImage.setVisibility(View.VISIBLE);
            } else {
                activity.shareImage.setVisibility(View.INVISIBLE);
            }
            // With exactly one item, editImage becomes INVISIBLE. It is hidden but keeps its
            // layout space, so the row's layout does not shift. With two or more, the second
            // item's small image loads into editImage and any further items are unused.
            if (list.size() >= 2) {
                TeamDetailAlbumTopThree top2 = list.get(1);
                CommonUtils.loadImageActivity(activity, activity.editImage, top2.getImgSmallPath());
                activity.editImage.setVisibility(View.VISIBLE);
            } else {
                activity.editImage.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.albumRow.setVisibility(View.GONE);
            activity.albumHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Reads ids[0] with no length check, so execute must receive at least one id. Any exception, a
     * null response, or a response whose success flag is false yields null.
     */
    private static List<TeamDetailAlbumTopThree> fetchAlbumTop(Long... ids) {
        Long teamId = ids[0];
        List<TeamDetailAlbumTopThree> list = null;
        try {
            BaseBean bb = HttpUtils.getInstance().getDataListByGet(
                "https://app.team-service.example/xzbTeamAlbum/show/" + teamId,
                null, TeamDetailAlbumTopThree.class);
            if (bb != null && bb.success) {
                list = (List<TeamDetailAlbumTopThree>) bb.data;
            }
        } catch (Exception e) {
            //ignore
        }
        return list;
    }

    TeamInfoDetailAlbumLoadTask(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }
}
