package com.peltemex.xishiguanjia.messaging;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ShareRequestResultBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the share info (title, content, links, image) of one thing to share. The
 * params are its type (0 profile, 1 package, 2 schedule, 3 share, 4 business card), its id and an
 * extra value (for a schedule, 0 calendar or 1 list form). The message is shown as a toast when the
 * request starts; the answer goes to the listener, a failed or unsuccessful one to onFailure.
 */
public class ShareRequest extends BaseAsyncTask<String, Void, ShareRequestResultBean> {
    private final String message;
    private final ShareRequestListener listener;

    public ShareRequest(String message, ShareRequestListener listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (message != null) {
            FileCache.showShortToast(BaseApplication.getInstance(), message);
        }
    }

    @Override
    protected ShareRequestResultBean doInBackground(String... params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", params[0]);
        map.put("id", params[1]);
        map.put("extra", params[2]);
        try {
            BaseBean<ShareRequestResultBean> bean = HttpUtils.getInstance().getDataByPost(
                    "https://app.service.example/xzbShareinfo/getShareInfo", map, ShareRequestResultBean.class);
            if (bean != null && bean.success != null && bean.success) {
                return bean.data;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(ShareRequestResultBean result) {
        super.onPostExecute(result);
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onFailure();
        }
    }
}
