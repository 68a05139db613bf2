/*
 * Handles taps in VideoV2Activity's video dialog by matching the reported view id. One choice
 * opens WriteVideoActivity, one opens VideoBatchManagerV2Activity for the activity's userId, and
 * one dismisses the dialog; any other value is ignored.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

final class VideoV2DialogClickListener implements DialogInterface.OnClickListener {
    private VideoV2Activity activity;

    VideoV2DialogClickListener(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog reports the id of the clicked item view as "which".
        switch (which) {
            case R.id.dialog_video_profile_take_photo:
                WriteVideoActivity.start(activity);
                break;
            case R.id.dialog_video_profile_video_manage:
                // The manager screen opens only when the loaded list holds at least one video;
                // otherwise a toast is shown and the method returns.
                if (activity.videos.size() <= 0) {
                    FileCache.showShortToast(activity.getApplicationContext(), R.string.no_video_to_manage);
                    return;
                }
                VideoBatchManagerV2Activity.start(activity, activity.userId);
                break;
            case R.id.dialog_video_profile_cancel:
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
