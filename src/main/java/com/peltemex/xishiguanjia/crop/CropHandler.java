/*
 * Receives numbered progress codes from the crop screen's worker runnables and updates the screen.
 * Codes 1 and 3 show a loading dialog, 2 installs the decoded bitmap or shows a toast if it is
 * missing, 4 dismisses the dialog and returns the result, and 5 shows a toast for a save error.
 * CropBitmapRunnable sends 1 and then 2; SaveImageRunnable sends 3 and then 4 or 5.
 */
package com.peltemex.xishiguanjia.crop;

import android.os.Message;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class CropHandler extends WeakHandler {

    private CropImageActivity activity;

    /**
     * The second argument goes to WeakHandler; handleMessage works only through the activity field
     * and ignores the context it is given.
     */
    CropHandler(CropImageActivity activity, CropImageActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void handleMessage(Object context, Message msg) {

        switch (msg.what) {
            case 1://load begin
                CommonUtils.showLoadingRes(activity, R.string.alert_dialog_msg_crop_photo_load_begin, true);
                break;
            case 2://load finish
                // A null bitmap means decoding produced nothing; the dialog is dismissed in either
                // case.
                if (activity.bitmap != null) {
                    activity.clipLayout.setBitmap(activity.bitmap);
                } else {
                    FileCache.showShortToast(activity.getApplicationContext(),
                            R.string.tip_bitmap_not_found);
                }
                CommonUtils.dismissLoading();
                break;
            case 3://save begin
                CommonUtils.showLoadingRes(activity, R.string.alert_dialog_msg_crop_photo_result_save_begin, true);
                break;
            case 4://save finish
                CommonUtils.dismissLoading();
                // Saving runs only when returnData is false, so returnResult takes its file-path
                // branch here.
                activity.returnResult();
                break;
            case 5://save error
                FileCache.showShortToast(activity.getApplicationContext(),
                        R.string.alert_dialog_msg_crop_photo_result_save_error);
                CommonUtils.dismissLoading();
                break;
        }
    }
}
