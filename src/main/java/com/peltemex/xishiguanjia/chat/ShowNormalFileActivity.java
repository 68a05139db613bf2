/*
 * Shows a progress bar and downloads the file attached to a chat file message. initData reads the
 * FileMessageBody from the "msgbody" extra, points a File at its local path, builds the request
 * headers and runs DownloadFileTask on a new thread.
 */
package com.peltemex.xishiguanjia.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 接受文件文件
 */
public class ShowNormalFileActivity extends AbstractBaseActivity {
	ProgressBar progressBar;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
	}

	@Override
	protected final void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
	}

	@Override
	protected final void bindListeners() {
	}

	@Override
	protected final void initData() {
		// The "msgbody" extra must be present, because body is dereferenced without a check.
		FileMessageBody body = getIntent().getParcelableExtra("msgbody");
		file = new File(body.getLocalUrl());
		// download file
		Map<String, String> maps = new HashMap<String, String>();
		// Authorizes the download with the chat SDK's bearer token. A share secret is added only
		// when the message has one, and octet-stream asks for the raw bytes.
		maps.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
		if (!TextUtils.isEmpty(body.getSecret())) {
			maps.put("share-secret", body.getSecret());
		}
		maps.put("Accept", "application/octet-stream");
		new Thread(new DownloadFileTask(ShowNormalFileActivity.this, body, maps)).start();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.chat_activity_show_file;
	}

}
