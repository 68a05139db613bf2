/*
 * Loads one page of grab entries for the activity's demand. The page number is read from
 * activity.pageNo and sent as the page parameter. The result goes to onAgainstListLoaded on the UI
 * thread, and it is null when the response is missing, unsuccessful or throws.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.DemandAgainstBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadGrabListTask extends BaseAsyncTask {

    private BrowserDemandActivity activity;

    private LoadGrabListTask(BrowserDemandActivity activity) {
        this.activity = activity;
    }

    LoadGrabListTask(BrowserDemandActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadGrabList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<DemandAgainstBean> grabList = (List<DemandAgainstBean>) result;
        super.onPostExecute(grabList);
        activity.onAgainstListLoaded(grabList);
    }

    //Async method
    private List<DemandAgainstBean> loadGrabList() {
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("page", String.valueOf(activity.pageNo));
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://app.service.example/xzbSupplydemandGrab/queryGrabInfo/"
                    + String.valueOf(activity.demandId),
                    data, DemandAgainstBean.class);
            if (bean != null && bean.success) {
                // pageCount is written here, before the list is returned. onAgainstListLoaded
                // therefore already sees the total page count that matches this page.
                activity.pageCount = bean.pageTotal;
                return (List<DemandAgainstBean>) bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Exceptions are swallowed and reported the same way as a failed response, as null.
            return null;
        }
    }
}
