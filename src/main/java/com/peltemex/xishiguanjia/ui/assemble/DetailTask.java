/*
 * Fetches one assemble by the id passed to execute, stores it on AssembleDetailSelfActivity and
 * asks the activity to bind it. A missing id, a thrown exception or an unsuccessful reply all
 * yield null, and bindAssemble still runs with that null.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * Loads the assemble by id and binds it to the screen.
 */
final class DetailTask extends BaseAsyncTask {

    private AssembleDetailSelfActivity activity;

    DetailTask(AssembleDetailSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        if (objects == null || objects.length == 0) {
            return null;
        }
        try {
            // The id is appended to the path as text, so id 17 ends the path in /details/17.
            BaseBean baseBean = HttpUtils.getInstance().getDataByGet(
                    "https://api.service.example/xzbAssemble/details/" + objects[0], null, AssembleBean.class);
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
        activity.assemble = (AssembleBean) o;
        activity.bindAssemble();
    }
}
