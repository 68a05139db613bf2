/*
 * Plays a voice recording from local storage, downloading it first if it is absent, and drives a
 * progress view and speaker or earpiece routing around playback. play() first stops whatever is
 * playing, using static isPlaying and currentPlayer shared by all instances. If the file is
 * missing, play() starts a VoiceDownloadTask whose callback calls play() again on success.
 * Otherwise it prepares a MediaPlayer, registers the proximity sensor and starts a 500 ms Timer
 * that drives PlayerProgressHandler. stop() cancels the timer, resets the view, releases the
 * MediaPlayer, restores normal audio mode and unregisters the sensor. Proximity changes switch the
 * static audioMode and restart playback.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.view.lib.progressbutton.MasterLayout;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public final class VoicePlayer implements SensorEventListener {
    MediaPlayer mediaPlayer = null;
    Context context;
    MasterLayout progressLayout = null;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so a player must be built
     * on a thread that has one, which is where the progress view is updated.
     */
    Handler progressHandler = new PlayerProgressHandler(this);
    /**
     * Static, so any instance can see whether some player is active. It is set true only after
     * prepare succeeds and false in stop().
     */
    public static boolean isPlaying = false;
    private static VoicePlayer currentPlayer = null;
    /**
     * The sensor manager and proximity sensor are looked up once, from the first player's context,
     * and then shared.
     */
    private static SensorManager sensorManager = null;
    private static Sensor proximitySensor = null;
    private TimerTask progressTask;
    private Timer progressTimer;
    String remotePath;
    private String fileName;
    /**
     * 2-扬声器 1-听筒
     */
    private static int audioMode = 2;

    /**
     * Kept per instance so repeated play() calls while a download is pending don't start a second
     * download.
     */
    private VoiceDownloadTask downloadTask;

    public VoicePlayer(String remotePath, String fileName, Context context, MasterLayout progressLayout) {
        this.remotePath = remotePath;
        this.fileName = fileName;
        this.context = context;
        this.progressLayout = progressLayout;
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (proximitySensor == null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        DebugLog.debug("videoName:" + fileName);
    }

    /**
     * Switches to another recording and progress view without stopping or resetting current
     * playback.
     */
    public void setSource(String remotePath, String fileName, MasterLayout progressLayout) {
        this.remotePath = remotePath;
        this.fileName = fileName;
        this.progressLayout = progressLayout;
    }

    public void stop() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }

        // progressLayout must be non-null here, since it is reset unconditionally.
        progressLayout.reset();
        progressLayout.progressView.setupprogress(0);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // reset() before release() is done only on KitKat or later.
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isKitKatOrLater()) {
                mediaPlayer.reset();
            }
            mediaPlayer.release();
        }
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        isPlaying = false;
        // Unregisters currentPlayer rather than this, so the listener removed is the player that
        // last started.
        sensorManager.unregisterListener(currentPlayer);
    }

    public void play() {
        // A playing player is stopped first. Asking again for the same file name, compared
        // case-insensitively, acts as a toggle and ends here.
        if (isPlaying) {
            currentPlayer.stop();
            if (currentPlayer.fileName.equalsIgnoreCase(this.fileName)) {
                return;
            }
        }

        String fileName = this.fileName;
        // A missing local file triggers a download, and play() runs again from
        // VoicePlayerDownloadCallback.onDownloadSuccess once the file is saved.
        boolean fileExists = new File(CommonUtils.getVoicePath(fileName)).exists();
        if (!fileExists) {
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(downloadTask)) {
                downloadTask = new VoiceDownloadTask(new VoicePlayerDownloadCallback(this));
                downloadTask.execute(new String[]{remotePath, fileName});
            }
            // Returns at once; playback begins only after the download finishes.
            return;
        }

        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

        // With a wired headset or in earpiece mode, sound goes through the call stream with the
        // speaker off; otherwise through the media stream on the speaker.
        if (audioManager.isWiredHeadsetOn() || audioMode == 1) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }


        try {
            mediaPlayer.setDataSource(CommonUtils.getVoicePath(this.fileName));
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new VoicePlayerCompletionListener(this));

            // isPlaying and currentPlayer are set only after prepare succeeds, so a failed prepare
            // leaves no player marked active.
            isPlaying = true;
            currentPlayer = this;

            // Registered for each playback and removed again in stop().
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

            mediaPlayer.start();
            progressTimer = new Timer();
            progressTask = new ProgressTimerTask(this);
            // Progress ticks start immediately and repeat every 500 ms until stop() cancels them.
            progressTimer.schedule(progressTask, 0, 500);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On failure the MediaPlayer is released and set to null so the progress handler skips
            // it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isPlaying) {
            // A reading equal to the sensor's maximum range counts as far and selects the speaker;
            // any other reading counts as near and selects the earpiece.
            if (event.values[0] == proximitySensor.getMaximumRange()) {
                // audioMode changes only on a transition, so repeated identical readings don't
                // restart playback.
                if (audioMode != 2) {
                    audioMode = 2;
                    DebugLog.debug("距离感应器状态发生变化:扬声器模式开启");
                    // play() reads audioMode when it sets up the stream, so restarting applies the
                    // new routing, starting the recording from the beginning.
                    restartPlayback();
                }
            }
            else {
                if (audioMode != 1) {
                    audioMode = 1;
                    DebugLog.debug("距离感应器状态发生变化:耳机模式开启");
                    restartPlayback();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * stop() clears isPlaying first, so the following play() skips its toggle branch and starts
     * the same file again.
     */
    private void restartPlayback() {
        stop();
        play();
    }
}
