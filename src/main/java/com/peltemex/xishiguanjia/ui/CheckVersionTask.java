/*
 * Asks the server in the background whether a newer app version exists. If one does, it writes an
 * update notice into a row subtitle of the settings activity's about list. The request sends type
 * 0 and the installed version code. Only a successful response turns the result true, and any
 * thrown error leaves it false. onPostExecute then reads that Boolean on the UI thread.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.FrameLayout;

import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.dtr.settingview.lib.item.BasicItemViewV;
import com.dtr.settingview.lib.item.CheckItemViewV;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

final class CheckVersionTask extends BaseAsyncTask {

    private SettingActivity activity;

    private CheckVersionTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchVersionInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // fetchVersionInfo returns an autoboxed primitive, so the result is never null and
        // unboxing in the if below is always true or false.
        Boolean upgradeAvailable = (Boolean) result;
        super.onPostExecute(upgradeAvailable);

        if (upgradeAvailable) {
            SettingView settingView = activity.aboutSettings;
            String command = activity.getString(R.string.setting_update_available);

            // Index 2 of the about SettingView is the row whose subtitle gets the notice.
            int applyItemPosition = 2;
            FrameLayout childItem;
            // The row may be any of three item layouts, and each exposes its own subtitle view.
            // The cast follows the actual type, and a row of any other type is left unchanged.
            if ((childItem = settingView.getItemView(applyItemPosition)) instanceof BasicItemViewH) {
                BasicItemViewH temp = (BasicItemViewH) childItem;
                temp.getmSubTitle().setText(command);
            } else if (childItem instanceof BasicItemViewV) {
                BasicItemViewV temp = (BasicItemViewV) childItem;
                temp.getmSubTitle().setText(command);
            } else if (childItem instanceof CheckItemViewV) {
                CheckItemViewV temp = (CheckItemViewV) childItem;
                temp.getmSubTitle().setText(command);
            }
        }
    }

    private static Boolean fetchVersionInfo() {
        boolean result = false;

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("appVersionCode", String.valueOf(CommonUtils.getVersionCode()));
        try {
            // Object.class is passed as the data type because only the success flag of the
            // response is read.
            BaseBean bean = HttpUtils.getInstance().getDataByPost("https://api.service.example/xzbAppInfo/getLastedVersion", params,
                    Object.class);
            if (bean != null && bean.success) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Package-visible way to reach the private constructor. The byte argument is ignored.
     */
    CheckVersionTask(SettingActivity activity, byte dummy) {
        this(activity);
    }

}
