/*
 * Runs with the loaded order as its first execute argument and posts that order's subscribe time,
 * formatted as a short date and time. On the main thread it replaces the activity's userList with
 * the returned users and notifies userAdapter. A missing order, an exception or an unsuccessful
 * reply all give null and leave the list unchanged.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DateUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the users recommended for the paid order's service day into the list under the result.
 */
final class RecommendUsersTask extends BaseAsyncTask {

    private OrderPaymentResultActivity activity;

    RecommendUsersTask(OrderPaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // No argument or a null order returns null without any request.
        if (objects == null || objects.length == 0 || objects[0] == null) {
            return null;
        }
        OrderBean order = (OrderBean) objects[0];
        Map<String, String> params = new HashMap<String, String>();
        // Without a subscribe time the request is sent with an empty parameter map.
        if (order.getSubscribe() != null) {
            params.put("subscribe", DateUtils2.formatShortDateTime(order.getSubscribe()));
        }
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataListByPost(
                    "https://app.backend.example/xzbUser/recommendDisProfessionUserInfo", params, UserBean.class);
            if (baseBean != null && baseBean.success) {
                return baseBean.data;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<UserBean> users = (List<UserBean>) o;
        super.onPostExecute(users);
        // On failure the list stays as it is.
        if (users != null) {
            // The list is replaced rather than appended to, so a second run does not duplicate
            // users, and an empty reply empties the list.
            activity.userList.clear();
            activity.userList.addAll(users);
            activity.userAdapter.notifyDataSetChanged();
        }
    }
}
