package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the shares whose text holds the keyword, one page (activity.page) at a time, and shows
 * the rows in the result list. Page 1 replaces the rows, later pages append.
 */
final class SearchTask extends BaseAsyncTask<String, Void, List<Map>> {
    private final ShareSearchActivity activity;

    SearchTask(ShareSearchActivity activity) {
        this.activity = activity;
    }

    final void start(String keyword) {
        execute(keyword);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.results.isEmpty()) {
            activity.listLoadHelper.showLoading();
        }
    }

    @Override
    protected List<Map> doInBackground(String... params) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("memo", params[0]);
        data.put("page", String.valueOf(activity.page));
        try {
            JSONObject object = CommonUtils.parseJson(HttpUtils.getInstance().post(
                    "https://app.example/xzbShare/queryByListAndUserShare", data));
            if (object != null && CommonUtils.getJsonBoolean(object, "success")) {
                return CommonUtils.jsonArrayToList(object.getJSONArray("rows"));
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Map> list) {
        super.onPostExecute(list);
        if (activity.page == 1) {
            activity.results.clear();
        }
        if (list != null && !list.isEmpty()) {
            activity.results.addAll(list);
        } else if (activity.page > 1) {
            // An empty later page is asked for again on the next load.
            activity.page--;
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.results.isEmpty()) {
            activity.listLoadHelper.showEmpty();
        }
    }
}
