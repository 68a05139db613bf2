/*
 * Completion listener that, when playback ends, releases and clears the player's MediaPlayer and
 * then calls stop() to cancel the progress timer, reset the view and restore audio mode.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.media.MediaPlayer;

final class VoicePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private VoicePlayer player;

    VoicePlayerCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放结束
        player.mediaPlayer.release();
        // Set to null before stop() so that stop() skips its own stop and release of the finished
        // player.
        player.mediaPlayer = null;
        player.stop();
    }
}
