/*
 * Fetches the first team top ranks in the background and drives the square fragment's header from
 * the result. A thrown exception or an unsuccessful response gives null. A non-empty list makes
 * the header container visible and is then passed to showTeamTopRanks.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;

public final class TeamTopRankTask extends BaseAsyncTask {
    private SquareFragmentV2 fragment;

    public TeamTopRankTask(SquareFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadFirstTopRanks();
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<TeamTopRankBean> result = (List<TeamTopRankBean>) data;
        super.onPostExecute(result);
        // Null and empty are treated alike: the header is hidden rather than shown blank.
        // showTeamTopRanks only ever gets at least one entry.
        if (result != null && !result.isEmpty()) {
            // The container is made visible before showTeamTopRanks fills it, so the entries
            // appear in a visible header.
            fragment.headerContainer.setVisibility(View.VISIBLE);
            fragment.showTeamTopRanks(result);
        } else {
            // GONE rather than INVISIBLE, so the empty header takes no space in the layout.
            fragment.headerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The method is static and sends no parameters, so it reads no fragment state. Exceptions are
     * swallowed and leave result null.
     */
    private static List<TeamTopRankBean> loadFirstTopRanks() {
        List<TeamTopRankBean> result = null;
        try {
            BaseBean responseData = HttpUtils.getInstance().getDataListByGet("https://app.site.example/xzbTeam/firstTop", null, TeamTopRankBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                result = (List<TeamTopRankBean>) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return result;
    }
}
