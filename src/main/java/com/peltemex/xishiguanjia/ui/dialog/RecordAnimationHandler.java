/*
 * Handler that swaps RecordDialog's static volume image. message.what modulo 4 picks one of the
 * volume icons; for example, what 6 selects icon 2.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class RecordAnimationHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        RecordDialog.volumeImage.setImageResource(RecordDialog.volumeIcons[message.what % 4]);
    }

}
