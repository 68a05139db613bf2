/*
 * Submits feedback text in the background and reports the outcome on the UI thread. onPreExecute
 * shows a loading indicator. doInBackground posts the current user's id and nickname with the
 * content. onPostExecute hides the indicator, then shows a success toast and dismisses the
 * fragment, or shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class SuggestSubmitTask extends BaseAsyncTask<String, Void, Boolean> {

    private CommonSuggestDialogFragment fragment;

    private SuggestSubmitTask(CommonSuggestDialogFragment f) {
        fragment = f;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    SuggestSubmitTask(CommonSuggestDialogFragment f, byte b) {
        this(f);
    }

    @Override
    protected final Boolean doInBackground(String[] param) {
        return sendSuggestion(param);
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        CommonUtils.dismissLoading();
        // The task can finish after the fragment has lost its activity; in that case only the
        // indicator is hidden, with no toast or dismiss.
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_suggest_success);
            fragment.dismissAllowingStateLoss();
        } else {
            FileCache.showShortToast(fragment.getActivity(),
                    R.string.msg_suggest_failure);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(fragment.getActivity(), R.string.message_loading,
                false);
    }

    /**
     * 发送意见反馈
     * @param params 要发送的内容
     */
    private static Boolean sendSuggestion(String... params) {
        // Only params[0] is sent. The result stays false with no parameters, when the request
        // throws, when it returns null, or when the reply has success false.
        Boolean f = false;
        if (params != null && params.length > 0) {
            String content = params[0];
            Map<String, String> map = new HashMap<String, String>();
            // A current user must be set; its id is sent as text alongside the nickname.
            map.put("userId", BaseApplication.getInstance().getCurrentUser().getId().toString());
            map.put("userName", BaseApplication.getInstance().getCurrentUser().getNickName());
            map.put("content", content);
            try {
                BaseBean result = HttpUtils.getInstance()
                        .getDataByPost("https://api.service.example/xzbSuggestion/save", map, Object.class);
                if (result != null && result.success) {
                    f = true;
                }
            } catch (Exception e) {
            }
        }
        return f;
    }
}
