/*
 * Click handler that ImageThumbTask attaches to a shown preview. It plays nothing and only shows a
 * short toast saying video is not supported.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.view.View;

import com.peltemex.xishiguanjia.utils.FileCache;

final class VideoClickListener implements View.OnClickListener {

	private ImageThumbTask task;
	
	VideoClickListener(ImageThumbTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		// 不支持视频消息
		FileCache.showShortToast(this.task.activity, "暂时不支持视频");
	}
}
