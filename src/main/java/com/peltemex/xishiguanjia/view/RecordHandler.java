package com.peltemex.xishiguanjia.view;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the recorder's volume level (message what, 0 to 13) as one of the volume images.
 */
final class RecordHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        if (RecordButton.volumeImage != null) {
            int level = Math.max(0, Math.min(msg.what, RecordButton.volumeIcons.length - 1));
            RecordButton.volumeImage.setImageResource(RecordButton.volumeIcons[level]);
        }
    }
}
