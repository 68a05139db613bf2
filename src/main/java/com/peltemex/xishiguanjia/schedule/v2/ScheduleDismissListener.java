/*
 * Dismiss handler for the schedule detail dialog that resets the voice button and stops playback
 * when the schedule has voice, after showing a toast if the SD card is not writable.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ScheduleDismissListener implements android.content.DialogInterface.OnDismissListener
{
    private ScheduleDetailDialog dialog ;

    ScheduleDismissListener(ScheduleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        // With an unwritable SD card a toast is shown; playback is still stopped below.
        if (!CommonUtils.isSdcardWritable()) {
            FileCache.showShortToast(dialog.getContext().getApplicationContext(), R.string.sdcard_not_accessable);
        }
        if (dialog.schedule != null && dialog.schedule.isVoice()) {
            // 关闭对话框的时候关闭正在播放的语音
            dialog.voiceButton.reset();
            // The static isPlaying flag decides whether stop is called on the dialog's player.
            if(VoicePlayer.isPlaying){
                dialog.audioPlayer.stop();
            }
        }
    }
}
