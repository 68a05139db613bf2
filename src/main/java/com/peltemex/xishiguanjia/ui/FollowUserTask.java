/*
 * Sends a follow toggle request for the viewed profile and reports the outcome. followUser runs in
 * the background step and posts the signed-in user's id together with the activity's userId. It
 * returns a map with a msg entry and, on a successful reply, a type entry. onPostExecute then
 * notifies the activity through onFollowStateChanged when type is present, and it always shows msg
 * as a short toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注账号
 *
 * 
 */
final class FollowUserTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private FollowUserTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is not read; this constructor only forwards to the private one.
     */
    FollowUserTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.followUser();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The map holds only a failure message when the request throws. In that case no state
        // changes.
        Map<String, String> values = (Map<String, String>) result;
        super.onPostExecute(values);
        // type is present only after a successful response. A value of "0" passes false to
        // onFollowStateChanged, and any other value passes true.
        if (values.containsKey("type")) {
            if (StringUtils.equals("0", values.get("type"))) {
                this.activity.onFollowStateChanged(false);
            } else {
                this.activity.onFollowStateChanged(true);
            }
        }

        FileCache.showShortToast(BaseApplication.getInstance(), values.get("msg"));
    }

    private Map<String, String> followUser() {
        Map<String, String> result = new HashMap<String, String>();

        Map<String, String> values = new HashMap<String, String>();
        // The signed-in user's id goes out as userId and the profile being viewed as
        // concernUserId.
        values.put("userId", BaseApplication.getInstance().getCurrentUser().getId().toString());
        values.put("concernUserId", this.activity.userId.toString());
        try {
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost("https://api.service.example/xzbUserFollow/save", values, Object.class);
            if (baseBean != null && baseBean.success) {
                // Reply type 0 picks the attention_user_success_undo string and any other value
                // picks attention_user_success. The same number is then stored as text, so
                // onPostExecute sees "0" in the first case and, for example, "1" in the second.
                if (baseBean.type.intValue() == 0) {
                    result.put("msg", BaseApplication.getInstance().getString(R.string.attention_user_success_undo));
                } else {
                    result.put("msg", BaseApplication.getInstance().getString(R.string.attention_user_success));
                }
                result.put("type", String.valueOf(baseBean.type));
            } else {
                result.put("msg", baseBean.msg);
            }
        } catch (Exception ex) {
            DebugLog.error(ex.getMessage());
            // On any exception only msg is set, so onPostExecute skips the state callback and just
            // shows this text.
            result.put("msg", "操作失败");
        }
        return result;
    }
}
