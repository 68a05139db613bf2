/*
 * Loads one page of the user's account trades and merges it into WalletTradeListActivity, sharing
 * pageIndex, maxPage and trades with it. The background POST sends pageIndex and stores the
 * server's page total in maxPage. onPostExecute ends both the load-more and refresh indicators. It
 * then resets or extends the list, or steps pageIndex back when nothing came.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserAccountTradeBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取交易明细任务.
 */
final class WalletTradeListTask extends BaseAsyncTask {

    private WalletTradeListActivity activity;

    private WalletTradeListTask(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    WalletTradeListTask(WalletTradeListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Any arguments given to execute are ignored, because the page comes from the activity.
        return fetchTradeList();
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<UserAccountTradeBean> tradeBeans = (List<UserAccountTradeBean>) o;
        super.onPostExecute(tradeBeans);
        // The second argument is true while pages remain. pageIndex 1 with maxPage 4 gives 1 < 4.
        this.activity.loadMoreContainer.loadMoreFinish((tradeBeans == null) || (tradeBeans.size() <= 0),
                (this.activity.pageIndex < this.activity.maxPage));
        if ((tradeBeans == null) || tradeBeans.isEmpty()) {
            if (this.activity.trades.isEmpty()) {
                this.activity.listHelper.showEmpty();
            }
            // Undoes the load-more increment, so the same page is retried next time. Page 1 stays
            // at 1.
            if (this.activity.pageIndex > 1) {
                this.activity.pageIndex--;
            }
            this.activity.refreshLayout.refreshComplete();
        } else {
            // Page 1 means a refresh, so the old trades are dropped before the new ones are added.
            if (this.activity.pageIndex == 1) {
                this.activity.trades.clear();
            }
            this.activity.trades.addAll(tradeBeans);
            this.activity.tradeAdapter.notifyDataSetChanged();
            this.activity.refreshLayout.refreshComplete();

        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.listHelper.showLoading();
    }

    /**
     * 查询交易记录列表.
     */
    private List<UserAccountTradeBean> fetchTradeList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(this.activity.pageIndex));
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataListByPost("https://api.example/xzbUserAccount/trade/list", map, UserAccountTradeBean.class);
            List<UserAccountTradeBean> tradeBeans = null;
            if ((baseBean != null) && baseBean.success) {
                tradeBeans = (List<UserAccountTradeBean>) baseBean.data;
                this.activity.maxPage = baseBean.pageTotal;
            }
            return tradeBeans;
        } catch (Exception e) {
            return null;
        }
    }
}
