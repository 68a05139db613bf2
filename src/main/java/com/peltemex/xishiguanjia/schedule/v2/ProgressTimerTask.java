/*
 * Timer task that, on the Timer's thread, sends message 1 to the player's progressHandler so the
 * progress view is redrawn on the handler's thread.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    private VoicePlayer player;

    ProgressTimerTask(VoicePlayer player) {
        this.player = player;
    }
    @Override
    public void run() {
        player.progressHandler.sendEmptyMessage(1);
    }
}
