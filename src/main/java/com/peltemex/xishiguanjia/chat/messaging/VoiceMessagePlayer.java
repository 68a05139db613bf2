/*
 * Plays a chat voice message when its bubble is clicked, with at most one playing at a time
 * through the static playing, currentPlayer and playingMessage fields that all instances share.
 * onClick either stops the current playback, plays a local file, or, for received messages, acts
 * on the download status. play sets up MediaPlayer, the animated icon, the proximity listener and
 * the read receipt; stopPlaying and the completion listener undo this. The proximity sensor
 * switches between loudspeaker and earpiece by restarting the same message.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatDB;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.io.File;

/**
 * 语音消息播放
 */
public final class VoiceMessagePlayer implements SensorEventListener,
        View.OnClickListener {
    /**
     * Shared across all instances, so a click on any bubble can stop whichever message is
     * currently playing.
     */
    public static boolean playing = false;
    public static VoiceMessagePlayer currentPlayer = null;

    private static EMMessage playingMessage = null;
    /* 传感器管理者 : 用于耳机/扬声器的切换 */
    private static SensorManager sensorManager = null;
    private static Sensor proximitySensor = null;
    /* 默认播放模式 , 扬声器 (2: 扬声器, 1: 听筒) */
    private static int audioMode = 2;
    BaseAdapter adapter;
    private ImageView voiceIcon;
    private ImageView unreadView;
    EMMessage message;
    private VoiceMessageBody voiceBody;
    private AnimationDrawable animation = null;
    private Activity activity;

    /**
     * 消息类型:单聊/群聊
     */
    private EMMessage.ChatType chatType;

    public VoiceMessagePlayer(EMMessage message, ImageView v, ImageView iv_read_status, BaseAdapter adapter,
                              final Activity context, String toChatUsername) {
        this.message = message;
        voiceBody = (VoiceMessageBody) message.getBody();
        this.unreadView = iv_read_status;
        this.adapter = adapter;
        this.voiceIcon = v;
        this.activity = context;
        chatType = message.getChatType();
        // The sensor manager and proximity sensor are fetched once, from the first activity that
        // builds a player, and later instances reuse them.
        if (sensorManager == null) {
            // 获取传感器管理者
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        }
        if (proximitySensor == null) {
            // 感应接近传感器
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    public final void stopPlaying() {
        // Expects play to have set animation; the icon is then put back to the still image that
        // matches the message direction.
        animation.stop();
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (CommonUtils.isKitKatOrLater()) {
                mediaPlayer.reset();
            }
            mediaPlayer.release();
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        playing = false;
        sensorManager.unregisterListener(currentPlayer);
    }

    MediaPlayer mediaPlayer = null;

    private void play(String localPath) {
        if (!new File(localPath).exists()) {
            // 文件不存在则不播放
            return;
        }
        AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // Earpiece output on the voice call stream is used when a wired headset is plugged in or
        // the proximity sensor last chose mode 1. Otherwise audio goes to the loudspeaker on the
        // music stream.
        final boolean isWired = mAudioManager.isWiredHeadsetOn();
        /** 连接耳机或听筒模式 */
        if (isWired || audioMode == 1) {
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        } else { // 用扬声器播放
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
            playing = true;
            currentPlayer = this;
            // 注册距离传感器监听
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            playingMessage = message;
            mediaPlayer.start();

            // 如果是接收的消息
            if (message.direct == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(R.drawable.voice_from_icon);
            } else {
                voiceIcon.setImageResource(R.drawable.voice_to_icon);
            }
            animation = (AnimationDrawable) voiceIcon.getDrawable();
            animation.start();

            try {
                // 发送已读回执
                // 若 EMMessage 是被接收到的, 且未消息未读时
                if (!message.isAcked && message.direct == EMMessage.Direct.RECEIVE) {
                    // Receipts are handled once per received message: isAcked is set first, so a
                    // second play skips this block.
                    message.isAcked = true;
                    if (unreadView != null && unreadView.getVisibility() == View.VISIBLE) {
                        unreadView.setVisibility(View.INVISIBLE);
                        EMChatDB.getInstance().updateMessageAck(message.getMsgId(), true);
                    }
                    // 单聊 : 发送已读回执
                    if (chatType != EMMessage.ChatType.GroupChat) {
                        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    }
                }
            } catch (Exception e) {
                // If any receipt step throws, isAcked goes back to false so a later play tries
                // again, while playback continues.
                message.isAcked = false;
            }
        } catch (Exception e) {
            // A failure to load or start the file undoes the shared state and the listener set
            // above and shows a toast.
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
            sensorManager.unregisterListener(this);
            FileCache.showShortToast(activity, "语音播放失败");
        }
    }

    @Override
    public final void onClick(View v) {
        // 如果正在播放, 停止播放
        if (playing) {
            currentPlayer.stopPlaying();
            // A click on the message already playing only stops it, working as a toggle. A click
            // on another message stops the old one and falls through to play this one. Messages
            // are compared by hashCode.
            if (playingMessage != null && playingMessage.hashCode() == message.hashCode()) {
                /* 重复点击停止播放 */
                playingMessage = null;
                return;
            }
        }
        /** 播放语音 */
        if (message.direct == EMMessage.Direct.SEND) { // 发送的消息
            // directly play local voice file : 发送消息使用本地的
            play(voiceBody.getLocalUrl());
        } else {
            // Received voice plays only once it is downloaded and the local file exists. A failed
            // download is fetched again through MessageFetchTask, which refreshes the adapter when
            // it finishes.
            if (message.status == EMMessage.Status.SUCCESS) { // 已经下载返回成功
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()) {
                    play(voiceBody.getLocalUrl());
                } else {
                    System.err.println("file not exist");
                }

            } else if (message.status == EMMessage.Status.INPROGRESS) { // 正在下载
                FileCache.showShortToast(activity, "正在下载语音，稍后点击");
            } else if (message.status == EMMessage.Status.FAIL) { // 下载失败
                FileCache.showShortToast(activity, "正在下载语音，稍后点击");
                new MessageFetchTask(this).execute();
            }

        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!playing) {
            return;
        }
        // 声音距离传感器
        float distance = event.values[0];
        // A reading equal to the sensor's maximum range means nothing is near the phone, so mode 2
        // (loudspeaker) is chosen; any nearer reading picks mode 1 (earpiece). Playback restarts
        // only when the mode actually changes.
        if (distance == proximitySensor.getMaximumRange()) {// 扬声器模式 : 手机远离用户
            if (audioMode != 2) { // 不是扬声器模式 , 转变为扬声器模式
                audioMode = 2;
                DebugLog.debug("距离感应器状态发生变化:扬声器模式开启");
                restartPlayback();
            }

        } else { /* 用户已经靠近听筒,将扬声器模式转变为听筒 */
            if (audioMode != 1) { // 不是听筒模式
                audioMode = 1;
                DebugLog.debug("距离感应器状态发生变化:耳机模式开启");
                restartPlayback();
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void restartPlayback() {
        // stopPlaying sets playing to false, so onClick skips its stop branch and plays the same
        // message again from the start in the new audio mode; the null view is not used.
        stopPlaying();
        onClick(null);
    }

}
