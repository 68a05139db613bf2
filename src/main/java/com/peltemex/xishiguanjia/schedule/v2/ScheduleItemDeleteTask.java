/*
 * Deletes a schedule off the main thread, where params[0] must be the ScheduleEntity. The server
 * is asked first, and the local row is touched only after the server reports success.
 * onPostExecute then removes the entity's rows from the shared items list, notifies the adapter
 * and shows a toast. Other listeners are told through RxBus.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.event.ScheduleChangedEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes one schedule of a schedule list on the server, then its local row, then its list row.
 * The result is the schedule id on success and null otherwise.
 */
final class ScheduleItemDeleteTask extends BaseAsyncTask {
    private Context context;
    private List<ScheduleListItem> items;
    private BaseAdapter adapter;

    ScheduleItemDeleteTask(Context context, List<ScheduleListItem> items, BaseAdapter adapter) {
        this.context = context;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ScheduleEntity entity = (ScheduleEntity) params[0];
        try {
            // The path carries the owner's user id, then the schedule id, and no request data is
            // sent.
            BaseBean response = HttpUtils.getInstance().deleteData("https://app.schedule-server.example/xzbSchedule/"
                    + entity.getUserId() + "/" + entity.getId(), null, Object.class);
            if (response != null && response.success) {
                // Only the first local row with this id is deleted.
                List<ScheduleEntity> local = CommonUtils.openDatabase(context).getScheduleEntityDao().queryBuilder()
                        .where(ScheduleEntityDao.Properties.ScheduleId.eq(entity.getId())).list();
                if (local != null && local.size() > 0) {
                    CommonUtils.openDatabase(context).delete(local.get(0));
                }
                return entity.getId();
            }
        } catch (Exception e) {
            // A failure is printed and falls through to null, so the row stays in the list and the
            // failure toast shows.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Long id = (Long) result;
        super.onPostExecute(id);
        if (id == null) {
            FileCache.showShortToast(context, R.string.title_delete_failed);
            return;
        }
        Iterator<ScheduleListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ScheduleListItem item = iterator.next();
            // Rows of type 1 are skipped before their entity is read. Every other row whose entity
            // id equals the deleted id is removed through the iterator, which allows removal while
            // the loop walks.
            if (item.type != 1 && id.longValue() == item.entity.getId().longValue()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        FileCache.showShortToast(context, R.string.title_delete_success);
        // Posts a ScheduleChangedEvent on RxBus so that other screens subscribed to it can react.
        RxBus.getDefault().post(new ScheduleChangedEvent(0));
    }
}
