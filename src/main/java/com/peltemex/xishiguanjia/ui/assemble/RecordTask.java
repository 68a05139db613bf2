/*
 * Fetches the records of the assemble whose id is passed to execute, stores them on
 * AssembleDetailSelfActivity and asks the activity to show them. A missing id, a thrown exception
 * or an unsuccessful reply all leave null in records, and showRecords still runs.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.bean.AssembleRedordBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;

/**
 * Loads the records (pictures with a note) of the assemble and lists them on the screen.
 */
final class RecordTask extends BaseAsyncTask {

    private AssembleDetailSelfActivity activity;

    RecordTask(AssembleDetailSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        if (objects == null || objects.length == 0) {
            return null;
        }
        try {
            // getDataListByGet is used here instead of getDataByGet because the reply's data is
            // cast to a list of AssembleRedordBean in onPostExecute.
            BaseBean baseBean = HttpUtils.getInstance().getDataListByGet(
                    "https://api.service.example/xzbAssemble/records/" + objects[0], null, AssembleRedordBean.class);
            if (baseBean != null && baseBean.success) {
                return baseBean.data;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        activity.records = (List<AssembleRedordBean>) o;
        activity.showRecords();
    }
}
