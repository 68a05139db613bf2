/*
 * Records microphone audio as mono AMR-NB at 8000 Hz into a file under external storage, and
 * reports the duration in whole seconds when stopped. startRecording prepares and starts a
 * MediaRecorder. When a handler was given, it also launches an AmplitudeMonitor thread that reads
 * recorder and recording from this object. stopRecording keeps the file and cancelRecording
 * deletes it; both clear recording, so the monitor loop exits at its next check. The recorder is
 * recreated on the next start.
 */
package com.peltemex.xishiguanjia.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public final class VoiceRecorder2
{
  /**
   * Passed as is to setAudioEncodingBitRate, which takes bits per second.
   */
  private static int encodingBitRate = 64;
  Handler handler;
  MediaRecorder recorder;
  private long startTime;
  private File outputFile;
  boolean recording = false;
  private String outputPath = null;
  private String fileName = null;

  public VoiceRecorder2(Handler handler)
  {
    this.handler = handler;
  }

  public final String startRecording(String paramString) throws IOException
  {
    if (this.recorder == null)
      this.recorder = new MediaRecorder();
    // Throws an IOException before configuring the recorder when external storage is not mounted.
    if (!Environment.getExternalStorageState().equals("mounted"))
      throw new IOException("录音功能需要SD卡的支持，请插入SD卡后重试！");
    Time time = new Time();
    time.setToNow();
    // The name is the caller's prefix, an underscore, the first 15 characters of the current
    // time's string form, and .amr.
    this.fileName = (paramString + "_" + time.toString().substring(0, 15) + ".amr");
    paramString = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xishiguanjia/voice/";
    File file = new File(paramString);
    if ((!file.exists()) && (!file.mkdirs()))
      throw new IOException("不能创建录音文件目录");
    this.outputPath = (paramString + this.fileName);
    this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
    this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    this.recorder.setAudioChannels(1);
    this.recorder.setAudioSamplingRate(8000);
    this.recorder.setAudioEncodingBitRate(encodingBitRate);
    this.outputFile = new File(this.outputPath);
    try
    {
      this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
      this.recorder.prepare();
      // recording is set before start so the monitor thread sees it. If prepare or start throws,
      // releaseAfterFailure clears it and drops the recorder before the exception is rethrown.
      this.recording = true;
      this.recorder.start();
    }
    catch (IOException ioException)
    {
      releaseAfterFailure();
      throw ioException;
    }
    catch (RuntimeException runtimeException)
    {
      releaseAfterFailure();
      throw runtimeException;
    }
    this.startTime = new Date().getTime();
    if (this.handler != null)
      new Thread(new AmplitudeMonitor(this)).start();
    if (this.outputFile == null)
      return null;
    return this.outputFile.getAbsolutePath();
  }

  public final void cancelRecording()
  {
    if (this.recorder != null)
    {
      try
      {
        // stop can throw IllegalStateException when the recorder never started. The exception is
        // ignored so that release and file deletion still run.
        this.recorder.stop();
      }
      catch (IllegalStateException illegalStateException)
      {
      }
      this.recorder.release();
      this.recorder = null;
      if ((this.outputFile != null) && (this.outputFile.exists()) && (!this.outputFile.isDirectory()))
        this.outputFile.delete();
      this.recording = false;
    }
  }

  private void releaseAfterFailure()
  {
    this.recording = false;
    this.recorder.release();
    this.recorder = null;
  }

  public final int stopRecording()
  {
    int i = 0;
    try
    {
      if (this.recorder != null)
      {
        // Clearing recording first lets the monitor loop exit at its next check.
        this.recording = false;
        this.recorder.stop();
        this.recorder.release();
        this.recorder = null;
        // The long difference is cast to int before dividing, so 2500 ms gives 2 seconds. With no
        // recorder the method returns 0.
        i = (int)(new Date().getTime() - this.startTime) / 1000;
      }
    }
    catch (IllegalStateException illegalStateException)
    {
      illegalStateException.printStackTrace();
    }
    return i;
  }

  /** The file of the last recording; null before the first one started. */
  public final String getVoiceFilePath()
  {
    return this.outputPath;
  }

  public final String getVoiceFileName()
  {
    return this.fileName;
  }
}
