/*
 * Decodes a 120×120 preview from a message's local file off the UI thread, shows it, caches it
 * under the local path and attaches VideoClickListener. If no file can be decoded, a failed or
 * received message is fetched again through FetchMessageTask while the network is up, and that
 * task then refreshes the adapter.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.util.ImageUtils;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

import java.io.File;

public final class ImageThumbTask extends AsyncTask {

	private ImageView imageView = null;
	private String localPath = null;
	
	Activity activity;
	EMMessage message = null;
	BaseAdapter adapter;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Arguments are positional: the local path at 0, then the view, activity, message and
		// adapter at 2 to 5.
		localPath = (String) params[0];
		imageView = (ImageView) params[2];
		activity = (Activity) params[3];
		message = (EMMessage) params[4];
		adapter = (BaseAdapter) params[5];
		Bitmap bitmap = null;
		if (new File(localPath).exists()) {
			bitmap = ImageUtils.decodeScaleImage(localPath, 120, 120);
		}
		return bitmap;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(localPath, bitmap);
			imageView.setClickable(true);
			imageView.setTag(localPath);
			imageView.setOnClickListener(new VideoClickListener(this));
		} else {
			// Example: a received message whose file is not local yet gives a null bitmap and,
			// when online, starts a fetch.
			if (message.status == EMMessage.Status.FAIL || message.direct == Direct.RECEIVE) {
				if (NetworkUtils.isConnected()) {
					new FetchMessageTask(this).execute(new Void[0]);
				}
			}
		}
	}
}
