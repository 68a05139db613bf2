/*
 * Deletes one schedule on the server and then from the local database in the background, and
 * updates the owning fragment on the main thread. onPreExecute shows a loading indicator, and
 * doInBackground sends a deleteData request to a path built from the entity's user id and id. When
 * the reply succeeds, the first local row whose ScheduleId matches is removed. The result is the
 * entity's id, or null when the server reply is missing or unsuccessful, and onPostExecute picks
 * its branch on that value.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.event.ScheduleChangedEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class DeleteScheduleTask extends BaseAsyncTask {

    /**
     * Set from params[0] in the background; its id becomes the task's result.
     */
    private ScheduleEntity entity;
    private UnEffectiveScheduleFragment fragment;

    DeleteScheduleTask(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return deleteSchedule((ScheduleEntity[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because deleteSchedule returns only a Long or null.
        Long id = (Long) o;
        super.onPostExecute(id);

        if (id != null) {
            // The fragment is told the id before the adapter is notified, so the redraw happens
            // after removeSchedule runs.
            fragment.removeSchedule(id);
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), R.string.title_delete_success);
            fragment.adapter.notifyDataSetChanged();
            // ScheduleChangedEvent(0) is posted on the RxBus only on the success branch, so
            // subscribers hear only of completed deletes.
            RxBus.getDefault().post(new ScheduleChangedEvent(0));
        }
        else {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), R.string.title_delete_failed);
        }
        // Runs on both branches, pairing with showLoadingRes in onPreExecute.
        CommonUtils.dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        CommonUtils.showLoadingRes(fragment.getActivity(), R.string.title_deleting, false);
    }

    private Long deleteSchedule(ScheduleEntity... params) {
        // Only the first entity is handled; callers pass a single-element array.
        entity = params[0];

        try {
            String url = "https://app.schedule-server.example/xzbSchedule/" + entity.getUserId() + "/" + entity.getId();
            BaseBean deleteResult = HttpUtils.getInstance().deleteData(url, null, Object.class);

            if (deleteResult != null && deleteResult.success) {
                // Local rows are matched by ScheduleId against the entity's id. Only the first
                // match is deleted, and finding none is not treated as an error.
                List<ScheduleEntity> scheduleEntityList = CommonUtils.openDatabase(fragment.getActivity()).getScheduleEntityDao().queryBuilder().where(ScheduleEntityDao.Properties.ScheduleId.eq(entity.getId())).list();
                if (scheduleEntityList != null && scheduleEntityList.size() > 0) {
                    CommonUtils.openDatabase(fragment.getActivity()).delete(scheduleEntityList.get(0));
                }
            }
            else {
                // A null or unsuccessful reply returns null, which onPostExecute reports as a
                // failed delete, and the local database is left as it was.
                return null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // This point is reached only after the server delete succeeded; an exception in the local
        // step is only printed.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }
}
