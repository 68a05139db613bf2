/*
 * Fetches the team top-rank list for the profile in the activity's userId, with the id at the end
 * of a GET path and no query values. The reply's data is returned when the bean exists and reports
 * success. A missing bean, a false or null success flag, or any exception gives null instead.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;

/**
 * 加载排团排行
 * 
 *
 */
final class LoadTeamTopRankTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadTeamTopRankTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadTeamTopRankTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchTeamTopRank();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((List<TeamTopRankBean>)result);

        // onTeamTopRankLoaded receives null on failure, and onSectionLoaded runs regardless.
        this.activity.onTeamTopRankLoaded((List<TeamTopRankBean>)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List<TeamTopRankBean> fetchTeamTopRank() {
        try {
            BaseBean<List<TeamTopRankBean>> bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbTeam/user/top/" + this.activity.userId, null, TeamTopRankBean.class);

            // booleanValue() throws on a null flag, which the catch turns into null.
            if (bean != null && bean.success.booleanValue()) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // The exception is dropped without logging.
            return null;
        }
    }
}
