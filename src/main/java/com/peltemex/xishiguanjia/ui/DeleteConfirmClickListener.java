/*
 * Handles choices in a dialog of the album screen, which is reached through
 * ShowMoreSheetListener's owner. The delete entry opens video batch management when there are
 * videos, and the cancel entry dismisses the dialog.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.video.VideoBatchManagerV2Activity;
import com.peltemex.xishiguanjia.utils.FileCache;

final class DeleteConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{
    private ShowMoreSheetListener owner;

    DeleteConfirmClickListener(ShowMoreSheetListener showMoreSheetListener)
    {
        owner = showMoreSheetListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch(i)
        {
        case R.id.menu_del_video: 
            // With no videos a toast is shown and the dialog stays open, because break skips the
            // dismiss.
            if(owner.owner.albumActivity.videoFragment.videos.size() <= 0)
            {
                FileCache.showShortToast(owner.owner.albumActivity.getApplicationContext(), R.string.video_no_pic_text);
                break;
            }
            VideoBatchManagerV2Activity.start(owner.owner.albumActivity, owner.owner.albumActivity.userId);
            // falls through so the dialog is dismissed once batch management starts

        case R.id.menu_cancel: 
            dialogInterface.dismiss();
            break;

        default:
            break;
        }
    }
}
