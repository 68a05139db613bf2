/*
 * Casts each message's obj to a MessagePayload and forwards its data to the payload's task, on the
 * thread whose Looper this handler belongs to. Codes other than 1 and 2 are ignored.
 */
package com.peltemex.xishiguanjia.messaging;

final class MessageHandler extends android.os.Handler
{
  @Override
final public void handleMessage(final android.os.Message msg)
  {
    MessagePayload messagePayload = (MessagePayload) msg.obj;
    switch (msg.what) {
    // 1: deliver the single result, 2: deliver the progress values
    case 1:
      messagePayload.task.finish(messagePayload.data[0]);
      break;
    case 2:
      messagePayload.task.onProgressUpdate(messagePayload.data);
      break;
    }
  }
}
