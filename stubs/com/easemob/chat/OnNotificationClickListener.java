/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.content.Intent;

/** Gives the intent that a tap on a new-message notification starts. */
public interface OnNotificationClickListener {
    Intent onNotificationClick(EMMessage message);
}
