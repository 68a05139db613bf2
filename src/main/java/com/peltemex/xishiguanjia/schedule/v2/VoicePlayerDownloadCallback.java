/*
 * Connects VoiceDownloadTask events back to a VoicePlayer: it logs start and progress, calls
 * play() again once the file is saved, and shows a toast on failure.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;

final class VoicePlayerDownloadCallback implements VoiceDownloadCallback {
    private VoicePlayer player;

    VoicePlayerDownloadCallback(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onDownloadStart() {
        DebugLog.debug("开始下载录音.");
    }

    @Override
    public void onDownloadProgress(Long... values) {
        DebugLog.debug("正在下载录音.");
        final long current = values[0];
        final long max = values[1];
    }

    @Override
    public String onDownloadSuccess() {
        DebugLog.debug("成功下载录音.");
        // With the file now on disk, play() takes its playback path instead of downloading again.
        player.play();
        return null;
    }

    @Override
    public void onDownloadFailed() {
        DebugLog.debug("失败下载录音.");
        // The toast uses the player's context and the download-failed string resource.
        FileCache.showShortToast(player.context, player.context.getString(R.string.title_voice_download_failed));
    }
}
