/*
 * Decodes a 120×120 preview for an image chat message off the UI thread and binds it to an
 * ImageView. An existing thumbnail file is used first, and a sent message without one falls back
 * to its local original. On success the bitmap is cached and a click opens the full image through
 * ImageClickListener, which reads this task's paths, activity and message. On a failed message
 * while online, FetchMessageRunnable asks the chat SDK to fetch it again.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

import java.io.File;

public final class ChatImageTask extends AsyncTask {

	private ImageView imageView = null;
	
	String localPath = null;
	String thumbPath = null;
	String remotePath = null;
	
	Activity activity;
	
	EMMessage message = null;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Arguments are positional: the thumbnail, local and remote paths at 0 to 2, then the
		// view, activity and message at 4 to 6.
		thumbPath = (String) params[0];
		localPath = (String) params[1];
		remotePath = (String) params[2];
		imageView = (ImageView) params[4];
		activity = (Activity) params[5];
		message = (EMMessage) params[6];
		Bitmap bitmap = null;
		if (new File(thumbPath).exists()) {
			bitmap = ImageUtils.decodeScaleImage(thumbPath, 120, 120);
		} else if(message.direct == Direct.SEND) {
			bitmap = ImageUtils.decodeScaleImage(localPath, 120, 120);
		}
		return bitmap;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap)result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(thumbPath, bitmap);
			imageView.setClickable(true);
			imageView.setTag(thumbPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			// With a null bitmap and any status other than FAIL, the view is left as it is. For
			// example, a received message with no thumbnail yet is not refetched here.
			if (message.status == EMMessage.Status.FAIL) {
				if (NetworkUtils.isConnected()) {
					Thread thread = new Thread(new FetchMessageRunnable(this));
					thread.start();
				}
			}
		}
	
	}

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
