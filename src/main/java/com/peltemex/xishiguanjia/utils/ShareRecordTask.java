/*
 * Uploads ShareManager's current share record in the background. saveRecord copies the record's
 * fields into a string map and posts it through HttpUtils. The result is true only when a response
 * arrives with its success flag set, and onPostExecute just logs that result. The task reads the
 * record and never changes it, so the record's fields, channels included, must be set before the
 * task starts.
 */
package com.peltemex.xishiguanjia.utils;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

final class ShareRecordTask extends BaseAsyncTask {
    private ShareManager shareHelper;

    ShareRecordTask(ShareManager shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return saveRecord();
    }

    @Override
    protected final void onPostExecute(Object flag) {
        super.onPostExecute(flag);
        DebugLog.debug("shareSaveRecord---flag" + flag);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Boolean saveRecord() {
        Boolean flag = false;
        // Without a record no request is made and the result is false.
        if (shareHelper.shareRecord == null)
            return flag;
        BaseBean respData = null;
        Map<String, String> params = new HashMap<String, String>();
        // Id and channel fields become text through String.valueOf, while the link, title and
        // content fields are passed as they are.
        params.put("userId", String.valueOf(shareHelper.shareRecord.userId));
        params.put("reference10", String.valueOf(shareHelper.shareRecord.reference10));
        params.put("shareInfoId", String.valueOf(shareHelper.shareRecord.shareInfoId));
        params.put("shareInfoId", String.valueOf(shareHelper.shareRecord.shareInfoId));
        params.put("originalLink", shareHelper.shareRecord.originalLink);
        params.put("shortLink", shareHelper.shareRecord.shortLink);
        params.put("shareTitle", shareHelper.shareRecord.shareTitle);
        params.put("shareContent", shareHelper.shareRecord.shareContent);
        params.put("channels", String.valueOf(shareHelper.shareRecord.channels));

        try {
            respData = HttpUtils.getInstance().getDataByPost(
                    "https://app.homesite.example/xzbShareinfoRecord", params, Object.class);
            // A missing response counts as failure just like one whose success flag is false.
            if (respData != null && respData.success) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            // Any exception from the request is folded into a false result instead of reaching the
            // task framework.
            flag = false;
        }
        return flag;
    }

}
