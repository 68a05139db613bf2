/*
 * Deletes the whole team on the server in the background while a loading dialog is shown.
 * onPreExecute shows the dialog, and deleteTeam sends a delete request for the first id passed.
 * onPostExecute hides the dialog, then either shows a success toast, posts an EventMessage on the
 * default RxBus and closes the edit screen, or shows a long failure toast.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class DeleteTeamTask extends BaseAsyncTask {
    private WriteTeamActivity activity;

    DeleteTeamTask(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return deleteTeam((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean isDelete = (Boolean) result;
        super.onPostExecute(isDelete);
        CommonUtils.dismissLoading();
        if (isDelete) {
            CustomToast.showToast(R.string.delete_team_succeeded);
            // The event is posted before finishActivity, so subscribers hear of the deletion while
            // this screen is still closing.
            RxBus.getDefault().post(new EventMessage(4));
            activity.finishActivity();
        } else {
            CustomToast.showLongToast(R.string.delete_team_failed);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.deleting, false);
    }

    /**
     * Static, so it reads nothing from the activity, and the team id must come in as the first
     * argument. An exception, a null response or an unsuccessful one all yield false, which
     * onPostExecute turns into the failure toast.
     */
    private static Boolean deleteTeam(Long... teams) {
        boolean delete = false;
        if (teams != null && teams.length > 0) {
            Long id = teams[0];
            try {
                BaseBean resp = HttpUtils.getInstance().deleteData("https://app.example/xzbTeam/" + id, null, Object.class);
                if (resp != null && resp.success) {
                    delete = true;
                }
            } catch (Exception e) {
            }
        }
        return delete;
    }
}
