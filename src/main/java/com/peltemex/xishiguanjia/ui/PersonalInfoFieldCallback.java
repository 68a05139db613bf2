package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class PersonalInfoFieldCallback implements ImagePathCallback {
    private PersonalInfoSelfActivity activity;

    PersonalInfoFieldCallback(PersonalInfoSelfActivity a) {
        activity = a;
    }
    
    @Override
    public final void onPathSelected(String imagePath) {
        // A null or empty path shows the invalid-image toast and uploads nothing. Otherwise the
        // path goes straight to uploadAvatar.
        if (TextUtils.isEmpty(imagePath)) {
            FileCache.showShortToast(BaseApplication.getInstance(), activity.getString(R.string.invalid_image_file));
        } else {
            activity.uploadAvatar(imagePath);
        }
    }
}
