/*
 * Receives broadcasts and singles out AudioManager.ACTION_AUDIO_BECOMING_NOISY, the system signal
 * sent when audio output is about to move from headphones to the device speaker.
 */
package com.peltemex.xishiguanjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class EarAudioStreamReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {

    }
  }
}
