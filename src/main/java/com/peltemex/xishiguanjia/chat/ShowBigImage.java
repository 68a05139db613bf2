/*
 * Shows one picture on a PhotoView, choosing among three cases in initData: a local file that
 * exists, a remote path to download, or the placeholder. initData uses imageView and loadingBar,
 * so it relies on initViews having set them. Local pictures come from ImageCache, or else through
 * PhotoLoadTask. A download runs on its own thread behind a progress dialog and first fixes
 * localPath as its target. imageLoaded, also settable through the static setter, decides whether
 * closing with back returns RESULT_OK.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.PathUtil;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;
import com.peltemex.xishiguanjia.chat.friend.PhotoLoadTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图: shows a chat picture full screen. "uri" is the local file; without one, "remotepath"
 * is downloaded first into the chat image folder. "default_image" is shown when there is nothing
 * to show. A tap on the picture or the back button closes the screen.
 */
public class ShowBigImage extends AbstractBaseActivity {
	PhotoView imageView;
	private ProgressBar loadingBar;
	ProgressDialog progressDialog;
	Bitmap bitmap;
	/**
	 * Either the given file's path or the download target built in downloadImage.
	 */
	String localPath;
	int placeholderRes;
	private boolean imageLoaded = false;

	/**
	 * Lets other classes in the package set the private flag.
	 */
	static void setImageLoaded(ShowBigImage activity, boolean loaded) {
		activity.imageLoaded = loaded;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.chat_activity_show_big_image;
	}

	@Override
	protected final void initViews() {
		imageView = (PhotoView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.pb_load_local);
	}

	@Override
	protected final void bindListeners() {
		imageView.setOnClickListener(new BigImageCloseListener(this));
		findViewById(R.id.big_image_back).setOnClickListener(new BigImageBackListener(this));
	}

	@Override
	protected final void initData() {
		placeholderRes = getIntent().getIntExtra("default_image", R.drawable.default_message_image);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");
		// A uri whose file is gone falls through to the remote path.
		if (uri != null && new File(uri.getPath()).exists()) {
			localPath = uri.getPath();
			bitmap = ImageCache.getInstance().get(localPath);
			if (bitmap == null) {
				new PhotoLoadTask(this, localPath, imageView, loadingBar, 640, 960).execute();
			} else {
				imageView.setImageBitmap(bitmap);
			}
			// Set at once, even while PhotoLoadTask is still decoding.
			imageLoaded = true;
		} else if (!TextUtils.isEmpty(remotePath)) {
			Map<String, String> headers = new HashMap<String, String>();
			// Each download carries the chat session's bearer token; share-secret is added only
			// when a secret was passed.
			headers.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			headers.put("Accept", "application/octet-stream");
			downloadImage(remotePath, headers);
		} else {
			// With neither source, imageLoaded stays false, so back closes without RESULT_OK.
			imageView.setImageResource(placeholderRes);
		}
	}

	private void downloadImage(String remotePath, Map<String, String> headers) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("下载图片: 0%");
		progressDialog.show();
		// The file name is the part after the last slash: "a/b/pic" gives "pic", and a path with
		// no slash is used whole.
		String name = remotePath.contains("/") ? remotePath.substring(remotePath.lastIndexOf("/") + 1) : remotePath;
		localPath = PathUtil.getInstance().getImagePath() + name;
		HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
		new Thread(new DownloadImageTask(this, fileManager, remotePath, headers, new ImageDownloadCallback(this))).start();
	}

	@Override
	public void onBackPressed() {
		if (imageLoaded) {
			// If nothing was loaded, no result is set and the caller gets the default
			// RESULT_CANCELED.
			setResult(RESULT_OK);
		}
		finish();
	}
}
