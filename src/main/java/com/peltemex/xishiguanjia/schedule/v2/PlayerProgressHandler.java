/*
 * Updates the voice player's progress view on the handler's thread. It is driven by what=1
 * messages that ProgressTimerTask sends every 500 ms while a recording plays.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Handler;
import android.os.Message;

import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class PlayerProgressHandler extends Handler {
    private VoicePlayer player;

    PlayerProgressHandler(VoicePlayer player) {
        this.player = player;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Handles only what=1, and skips the update when there is no MediaPlayer or
                // remotePath is blank.
                if (player.mediaPlayer != null && StringUtils.isNotBlank(player.remotePath)) {
                    try {
                        int current = player.mediaPlayer.getCurrentPosition();
                        int duration = player.mediaPlayer.getDuration();
                        // The percentage is computed in integers: position 1500 of duration 6000
                        // ms gives 100*1500/6000 = 25.
                        player.progressLayout.progressView.setupprogress(100 * current / duration);
                    } catch (Exception e) {
                        DebugLog.error(e.getMessage());
                        // Any exception here, including an ArithmeticException from a zero
                        // duration, shows the bar as full.
                        player.progressLayout.progressView.setupprogress(100);
                    }

                }
                break;
        }
    }
}
