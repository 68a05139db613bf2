/*
 * Sends the install's channel, device model with API level, app version and a device id to the
 * server in the background. It adds the user id when someone is logged in. A successful reply
 * marks the app info as sent through markAppInfoSent. The method returns nothing, and errors are
 * only printed.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.os.Build;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class UserVersionTask extends BaseAsyncTask {

    @Override
    protected final Object doInBackground(Object[] params) {
        return uploadVersion();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static Void uploadVersion() {
        try {
            String channelId = CommonUtils.getChannel(BaseApplication.getInstance(), ""); // 渠道信息
            // Example: a device whose model is "X" running API level 30 sends "X 30".
            String version = Build.MODEL + " " + android.os.Build.VERSION.SDK_INT; // 版本号
            String appVersion = com.peltemex.xishiguanjia.utils.CommonUtils.getVersionName(); // App版本号
            String ssId = com.peltemex.xishiguanjia.utils.CommonUtils.getDeviceId2(BaseApplication.getInstance());
            Map<String, String> partner_maps = new HashMap<String, String>();
            partner_maps.put("channelId", channelId);
            partner_maps.put("version", version);
            partner_maps.put("appVersion", appVersion);
            partner_maps.put("ssId", ssId);
            UserBean currentUser = BaseApplication.getInstance().getCurrentUser();
            // With no current user the userId key is left out, and a user without an id sends
            // "-1".
            if (currentUser != null) {
                Long userId = currentUser.getId();
                partner_maps.put("userId", (userId == null) ? "-1" : userId.toString());
            }
            BaseBean bean = HttpUtils.getInstance()
                    .getDataByPost("https://app.chat-service.example/xzbUserVersion/save", partner_maps, Object.class);
            // Only a non-null, successful response sets the sent flag, so a failed upload does not
            // set it.
            if (bean != null && bean.success) {
                CommonUtils.markAppInfoSent(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
