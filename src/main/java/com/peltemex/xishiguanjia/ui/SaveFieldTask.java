/*
 * Saves one personal-info field to the server in the background and reloads the profile when the
 * save succeeds. The first two strings passed in are the field name and value, posted with the
 * current user's id. Title-bar progress shows before the request and hides after it on either
 * outcome.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

// 更新字段任务
final class SaveFieldTask extends BaseAsyncTask {
    private PersonalInfoSelfActivity activity;

    SaveFieldTask(PersonalInfoSelfActivity a) {
        activity = a;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String params0[] = (String[])params;
        return savePersonalField(params0);
    }

    @Override
    protected final void onPostExecute(Object ret) {
        Boolean result = (Boolean)ret;
        super.onPostExecute(result);
        // savePersonalField always returns a non-null Boolean, so this unboxing has a value to
        // read.
        if(result) {
            // 提示更新成功
            FileCache.showShortToast(activity.getApplicationContext(), activity.getString(R.string.save_personal_info_succ));
            // 重新加载个人信息
            if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
                activity.loadTask = new PersonalInfoLoadTask(activity);
                activity.loadTask.execute(new Void[0]);
            }
        } else {
            // 提示更新失败
            FileCache.showShortToast(activity.getApplicationContext(), activity.getString(R.string.save_personal_info_fail));
        }
        activity.titleBar.hideProgress();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.titleBar.showProgress();
    }

    private static Boolean savePersonalField(String...strs)
    {
        Boolean result = false;
        // Fewer than two strings means no request and a false result.
        if (strs != null &&  strs.length >= 2)
        {
            Map<String, String> params = new HashMap<String, String>();
            // Example: ("nickname", "Tom") posts nickname=Tom plus id set to the current user's
            // id.
            params.put(strs[0], strs[1]);
            params.put("id", BaseApplication.getInstance().getCurrentUser().getId().toString());
            try
            {
                BaseBean<Object> baseBean = HttpUtils.getInstance().getDataByPost("https://app.server.example/xzbUser/savefield", params, Object.class);
                if(baseBean != null && baseBean.success)
                    result = true;
            }
            catch(Exception exception)
            {
               // Exceptions are logged by message and leave the result false.
               DebugLog.error(exception.getMessage());
            }
        }
        return result;
    }
}
