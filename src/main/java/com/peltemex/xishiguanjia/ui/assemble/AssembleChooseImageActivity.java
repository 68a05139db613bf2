/*
 * Lets the user pick one image from the device as a cover and returns its path. onCreate shows a
 * loading dialog and starts a background image load, while onResume binds a new grid adapter to
 * the shared selectedImages list. A folder chosen in the popup calls setFolderImages, which
 * refills that list and relabels the confirm button, and tapping the confirm button opens the
 * popup. Tapping any grid cell ends the screen with RESULT_OK and the path under "imagePath".
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.ImageGridAdapter;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.FolderListPopup;
import com.peltemex.xishiguanjia.ui.fragment.common.FolderSelectListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssembleChooseImageActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, FolderSelectListener {

	GridView gridView;
	TextView folderText;
	ProgressDialog progressDialog;
	private Button confirmButton;
	private Button cancelButton;
	private ImageLoadTask loadTask;
	private TextView title;
	private TextView leftTitle;
	RelativeLayout bottomBar;
	ImageGridAdapter imageAdapter;
	List<ImageFolder> imageList;
	
	FolderListPopup folderPopup;
	
	/**
	 * Formats the millisecond time in the default time zone and keeps the first seven characters,
	 * which are the year, dash and month of the pattern.
	 */
	public static String formatMonth(long times) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = timeFormat.format(new java.util.Date(times));
		date = date.substring(0, 7);
		return date;
	}

	void initFolderPopup(List<ImageFolder> folders) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// the popup takes 0.618 of the screen height
		folderPopup = new FolderListPopup(this, bottomBar, folders, screenWidth, (int) (screenHeight * 0.618));
		folderPopup.setFolderSelectListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_image);
		getSupportActionBar().hide();

		gridView = (GridView) findViewById(R.id.gridview);
		folderText = (TextView) findViewById(R.id.folder_text);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_remote_photo);
		cancelButton.setVisibility(View.GONE);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);

		leftTitle = (TextView) findViewById(R.id.title_left);
		title = (TextView) findViewById(R.id.title);
		leftTitle.setText(R.string.cancel);
		title.setText(R.string.choose_cover);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(this, R.string.loading_data, false);

		// Starts a load only when there is no task or the last one was cancelled, and runs it on
		// the shared BaseAsyncTask executor.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new ImageLoadTask(this);
			loadTask.executeOnExecutor(BaseAsyncTask.EXECUTOR);
		}
		gridView.setOnScrollListener(new ImageScrollListener(this));
		confirmButton.setText(getString(R.string.completed) + "");
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_ok: {
			// folderPopup is only assigned in initFolderPopup, so that call must happen before
			// this button is tapped.
			folderPopup.show();
			break;
		}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter rather than from selectedImages, so it matches whatever
		// list the current adapter shows.
		ImageItem item = (ImageItem) parent.getAdapter().getItem(position);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("选择封面" + item.path);
		Intent data = new Intent();
		data.putExtra("imagePath", item.path);
		setResult(RESULT_OK, data);
		finishWithExitAnimation();
	}
	
	List<ImageItem> selectedImages = new ArrayList<ImageItem>();

	@Override
	public final void setFolderImages(String byImage, List<ImageItem> images) {
		confirmButton.setText(byImage);
		// Clearing and refilling keeps the same list object that onResume hands to each new
		// adapter, so a later resume still shows this folder.
		selectedImages.clear();
		selectedImages.addAll(images);
		imageAdapter.setImages(selectedImages);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageAdapter = new ImageGridAdapter(this, false);
		imageAdapter.setImages(selectedImages);
		gridView.setAdapter(imageAdapter);

	}

	public void back(View view) {
		finishWithExitAnimation();
	}

	/**
	 * The result intent carries no extras.
	 */
	public void add(View v) {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finishWithExitAnimation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes the screen; every key, back or not, returns false without reaching the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithExitAnimation();
		}
		return ret;
	}
}
