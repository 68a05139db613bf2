/*
 * Loads the profession list in the background with a POST carrying reference1 and hands it to the
 * square fragment's profession adapter. A thrown exception or an unsuccessful response yields
 * null, and the adapter then keeps its current professions.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfessionLoadTask extends BaseAsyncTask {
    private SquareFragmentV2 fragment;

    public ProfessionLoadTask(SquareFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadProfessions();
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<ProfessionBean> result = (List<ProfessionBean>) data;
        super.onPostExecute(result);
        // Only null is skipped, so an empty list still replaces the adapter's professions and
        // shows nothing.
        if (result != null) {
            fragment.professionAdapter.setProfessions(result);
            fragment.professionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The method is static and reads no fragment state, so its result depends only on the server
     * response.
     */
    private static List<ProfessionBean> loadProfessions() {
        List<ProfessionBean> result = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("reference1", "1");
            BaseBean responseData = HttpUtils.getInstance().getDataListByPost("https://app.site.example/xzbProfession/getProfessionIfNeed", params, ProfessionBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                result = (List<ProfessionBean>) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return result;
    }
}
