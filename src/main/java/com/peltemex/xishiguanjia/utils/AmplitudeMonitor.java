/*
 * Polls the owning VoiceRecorder2's recorder every 100 ms while its recording flag stays true, and
 * posts the scaled amplitude level as the what of a handler message. Any exception ends the loop
 * and is logged.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Message;
import android.os.SystemClock;

final class AmplitudeMonitor
  implements Runnable
{
  private VoiceRecorder2 voiceRecorder;

  AmplitudeMonitor(VoiceRecorder2 voiceRecorder2)
  {
    this.voiceRecorder = voiceRecorder2;
  }

  public final void run()
  {
    try
    {
      while (this.voiceRecorder.recording)
      {
        Message message = this.voiceRecorder.handler.obtainMessage();
        // Scale the max amplitude (0..32767) down to a level between 0 and 13
        message.what = (13 * this.voiceRecorder.recorder.getMaxAmplitude() / 32767);
        // Example: a peak of 16384 gives 13*16384/32767 = 212992/32767, which integer division
        // truncates to 6.
        this.voiceRecorder.handler.sendMessage(message);
        SystemClock.sleep(100L);
      }
    }
    catch (Exception exception)
    {
      DebugLog.error(exception.toString());
    }
  }
}
