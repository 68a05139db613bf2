/*
 * Handles press-and-hold voice recording for the chat screen. A press checks external storage,
 * holds the wake lock, stops any playing voice message and starts recording. Dragging above the
 * view's top edge changes the hint to release-to-cancel. Releasing there discards the recording;
 * releasing elsewhere stops it and sends it when its length is positive. A cancel discards it.
 * Every path that ends a press clears the pressed state, hides the indicator and releases the wake
 * lock if it is held.
 */
package com.peltemex.xishiguanjia.chat;

import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.messaging.VoiceMessagePlayer;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

final class VoiceRecordTouchListener implements View.OnTouchListener {
    private ChatActivity chatActivity;

    VoiceRecordTouchListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Starts as false, so a down event without storage, or with a failed start, returns false
        // and the view gets no more events from that gesture.
        boolean touchResult = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (! Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Toast.makeText(chatActivity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    v.setPressed(true);
                    // The wake lock stays held for the whole recording and is released on up, on
                    // cancel or on a failed start.
                    chatActivity.wakeLock.acquire();
                    // Stops the shared voice player first, so playback and recording do not
                    // overlap.
                    if (VoiceMessagePlayer.playing)
                        VoiceMessagePlayer.currentPlayer.stopPlaying();
                    chatActivity.recordIndicator.setVisibility(View.VISIBLE);
                    chatActivity.headerText.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.headerText.setBackgroundColor(Color.TRANSPARENT);
                    chatActivity.voiceRecorder.startRecording(chatActivity.chatId);
                    touchResult = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (chatActivity.wakeLock.isHeld())
                        chatActivity.wakeLock.release();
                    chatActivity.recordIndicator.setVisibility(View.INVISIBLE);
                    Toast.makeText(chatActivity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();

                }

                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                chatActivity.recordIndicator.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                // Y is relative to the view, so a negative value means the finger was lifted above
                // its top edge.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    chatActivity.voiceRecorder.cancelRecording();

                } else {
                    // stop recording and send voice file
                    try {
                        // stopRecording returns the length; zero or less counts as too short and
                        // nothing is sent. A length of 3, for example, is sent with "3" as its
                        // length text.
                        int length = chatActivity.voiceRecorder.stopRecording();
                        if (length > 0) {
                            chatActivity.sendVoice(chatActivity.voiceRecorder.getVoiceFilePath(), chatActivity.voiceRecorder.getVoiceFileName(),
                                    Integer.toString(length), false);
                        } else {
                            FileCache.showShortToast(chatActivity.getApplicationContext(), "录音时间太短");
                        }
                    } catch (Exception e) {
                        // Any failure while stopping or sending is caught and shown as a toast.
                        e.printStackTrace();
                        Toast.makeText(chatActivity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
                    }

                }
                touchResult = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the hint changes while moving; whether to cancel is decided again from Y on
                // release.
                if (event.getY() < 0) {
                    chatActivity.headerText.setText(chatActivity.getString(R.string.release_to_cancel));
                    chatActivity.headerText.setBackgroundResource(R.drawable.chat_recording_text_hint_bg);
                } else {
                    chatActivity.headerText.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.headerText.setBackgroundColor(Color.TRANSPARENT);
                }
                touchResult = true;
                break;
            // The system or a parent view took the gesture, so the recording is discarded without
            // sending.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                chatActivity.recordIndicator.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                chatActivity.voiceRecorder.cancelRecording();
                touchResult = true;
                break;
            default:
                touchResult = false;
        }
        return touchResult;

    }
}
