/*
 * Loads one assemble snapshot in the background, stores it on OrderDepositCashActivity and then
 * has the activity redraw its subscribe label. The first Long passed to execute is the id. A
 * failure, an empty argument list or an unsuccessful response yields null rather than an
 * exception.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 快照查询任务.
 */
final class AssembleSnapshotTask2 extends BaseAsyncTask {

    private OrderDepositCashActivity activity;

    private AssembleSnapshotTask2(OrderDepositCashActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored. It only selects this package-visible constructor over the
     * private one.
     */
    AssembleSnapshotTask2(OrderDepositCashActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The task must be started with Long arguments, so that the varargs array really is a
        // Long[] and the cast succeeds.
        return fetchAssembleSnapshot((Long[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        AssembleBean assembleBean = (AssembleBean) o;
        super.onPostExecute(assembleBean);
        // Assigned even when null, so refreshSubscribeLabel must cope with a missing snapshot.
        this.activity.assembleBean = assembleBean;
        this.activity.refreshSubscribeLabel();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 查询快照.
     */
    private static AssembleBean fetchAssembleSnapshot(Long... assembleIds) {
        if ((assembleIds != null) && (assembleIds.length > 0)) {
            Long assembleId = assembleIds[0];
            AssembleBean assembleBean = null;
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                        "https://api.example/xzbOrder/assembleSnapshot/" + assembleId, null,
                        AssembleBean.class);
                // A missing response or one not marked successful leaves the result null, as does
                // any exception swallowed below.
                if ((baseBean != null) && baseBean.success) {
                    assembleBean = (AssembleBean) baseBean.data;
                }
            } catch (Exception e) {
            }
            return assembleBean;
        } else {
            return null;
        }
    }
}
