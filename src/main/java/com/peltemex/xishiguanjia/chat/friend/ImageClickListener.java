/*
 * Opens ShowBigImage for the image behind a ChatImageTask thumbnail. It passes the local file as a
 * uri extra when that file exists, and otherwise passes the remote path.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.peltemex.xishiguanjia.chat.ShowBigImage;

import java.io.File;

final class ImageClickListener implements View.OnClickListener {

	private ChatImageTask task;
	
	ImageClickListener(ChatImageTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.task.thumbPath != null) {
			Intent intent = new Intent(this.task.activity, ShowBigImage.class);
			File file = new File(this.task.localPath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				intent.putExtra("uri", uri);
			} else {
				// The local full size pic does not exist yet.
				// ShowBigImage needs to download it from the server
				// first
				intent.putExtra("remotepath", this.task.remotePath);
			}
			ChatType chatType = this.task.message.getChatType();
			// A received message is acknowledged as read at most once. isAcked is set before the
			// ack call, so even if that call throws, later clicks skip it.
			if (this.task.message != null && this.task.message.direct == Direct.RECEIVE) {
				// 设置为已读
				if (!this.task.message.isAcked) {
					this.task.message.isAcked = true;
					// 聊天id
					try {
						EMChatManager.getInstance().ackMessageRead(this.task.message.getFrom(), this.task.message.getMsgId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			// Starts after the ack attempt, whatever its outcome.
			this.task.activity.startActivity(intent);
		}
	}
}
