/*
 * When playback ends, releases and drops the player's MediaPlayer before calling stopPlaying, so
 * stopPlaying skips stopping an already released player.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.media.MediaPlayer;

/**
 * 播放结束 , 释放资源和状态重置
 */
final class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {

	private VoiceMessagePlayer player;

	VoicePlayCompletionListener(VoiceMessagePlayer holder) {
		this.player = holder;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stopPlaying();

	}
}
