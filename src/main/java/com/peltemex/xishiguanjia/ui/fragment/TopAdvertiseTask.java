/*
 * Loads the top advertisements for the user's city and refills the square fragment's advertise
 * list, then refreshes the adapter and the banner pager. The list is cleared first, so a failed or
 * empty load replaces earlier advertisements with one default clickable banner instead of keeping
 * the old ones.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.AdvertiseBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.net.URLEncoder;
import java.util.List;

final class TopAdvertiseTask extends BaseAsyncTask {
    private SquareFragmentV2 fragment;

    TopAdvertiseTask(SquareFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadTopAdvertises();
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<AdvertiseBean> result = (List<AdvertiseBean>) data;
        super.onPostExecute(result);
        fragment.advertises.clear();
        if (result != null && result.size() > 0) {
            fragment.advertises.addAll(result);
        } else {
            // no advertises: show a single default banner linking to the website
            AdvertiseBean ab = new AdvertiseBean();
            // The default entry gets type 10 and is marked clickable, so the banner pager has one
            // item to show.
            ab.setType(10);
            ab.setLinkTarget("http://www.site.example");
            ab.setCanClick(true);
            fragment.advertises.add(ab);
        }

        // The adapter is notified before the pager refresh, so the pager works from the updated
        // list.
        fragment.advertiseAdapter.notifyDataSetChanged();
        fragment.bannerPager.refresh();
    }

    private static List<AdvertiseBean> loadTopAdvertises() {
        List<AdvertiseBean> result = null;
        try {
            // The city goes into the path through the one-argument URLEncoder.encode, which uses
            // the platform default charset. No query parameters are sent.
            BaseBean responseData = HttpUtils.getInstance().getDataListByGet("https://app.site.example/xzbShareAdvertise/topV2/" + URLEncoder.encode(BaseApplication.getInstance().getCity2()), null, AdvertiseBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                result = (List<AdvertiseBean>) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return result;
    }
}
