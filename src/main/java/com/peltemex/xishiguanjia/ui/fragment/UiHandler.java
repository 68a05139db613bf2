/*
 * Receives the result of the profile load on the main thread and applies it to the personal
 * information fragment's views. Because the handler uses the main looper, a load on another thread
 * can send its result here. A what of 1 fills the profile, and any other value falls into the
 * error toast.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import org.json.JSONObject;

/**
 * Message 1 shows the loaded profile (a JSONObject) and message 0 tells the load failed; either
 * way the spinner stops. Nothing happens once the view is gone.
 */
final class UiHandler extends Handler {
    private PersonalInformationFragment fragment;

    UiHandler(PersonalInformationFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the fragment's view is gone is dropped, since every step
        // below touches views.
        if (fragment.getView() == null) {
            return;
        }
        // The spinner stops before the switch, so it ends on both success and failure.
        fragment.progressView.setStart(false);
        fragment.progressView.setVisibility(View.GONE);
        switch (msg.what) {
            case 1:
                // For message 1, msg.obj must be a JSONObject, or this cast throws.
                JSONObject profile = (JSONObject) msg.obj;
                PersonalInformationFragment.fillProfile(fragment, profile);
                fragment.nameText.setText(CommonUtils.getJsonString(profile, "nickname"));
                String head = CommonUtils.getJsonString(profile, "headOri");
                // A blank headOri leaves both image views as they are; otherwise the same image
                // fills the avatar and the zoom view.
                if (!StringUtils.isBlank(head)) {
                    BaseApplication.getInstance().displayImage(fragment.avatar, head);
                    BaseApplication.getInstance().displayImage(fragment.zoomImage, head);
                }
                // The content becomes visible only after a successful load.
                fragment.scrollView.setVisibility(View.VISIBLE);
                break;
            default:
                FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
                break;
        }
    }
}
