/*
 * Hosts MultiImageSelectorFragment and returns chosen image paths to the caller through setResult.
 * initData reads the max count, the mode (1 multi, 0 single), the camera flag and any preset list
 * from the launching intent. It forwards them in a Bundle to the fragment it adds to the grid
 * container. The fragment reports back through ImageSelectCallback: a single-mode pick or a camera
 * photo finishes the activity at once with "select_result", while in multi mode selectedPaths and
 * the confirm button are kept in step until the user confirms or goes back.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Image selector Activity
 */
public class MultiImageSelectorActivity extends AbstractBaseActivity implements ImageSelectCallback {
	protected TextView confirmButton; // the confirm Button
	/**
	 * Read by ConfirmClickListener as the result and handed to the fragment as its default list.
	 */
	public ArrayList<String> selectedPaths = new ArrayList<String>();// the result saved image paths
	protected int maxSelectCount; // Allow max select image count

	public void back(View view) {
		setResult(RESULT_CANCELED); // cancel
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		confirmButton = (TextView) findViewById(R.id.selectrecipetype);
		// The button is enabled only when paths are already selected.
		if (selectedPaths != null && selectedPaths.size() > 0) {// 编辑
			confirmButton.setText("");
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setText("");
			confirmButton.setEnabled(false);// 不可用
		}
	}
	
	@Override
	protected void bindListeners() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		maxSelectCount = intent.getIntExtra("max_select_count", 9);
		// Defaults when the extras are absent: at most 9 images, multi mode, camera shown.
		int mode = intent.getIntExtra("select_count_mode", 1);// 1
		boolean isShow = intent.getBooleanExtra("show_camera", true);// true
		// 1: 多选模式
		if (mode == 1 && intent.hasExtra("default_list")) {
			selectedPaths = intent.getStringArrayListExtra("default_list");
		}
		if (mode == 0) { // single mode need not confirm Button
			confirmButton.setVisibility(View.GONE);
		}

		// 图片选择参数
		Bundle bundle = new Bundle();
		bundle.putInt("max_select_count", maxSelectCount);
		bundle.putInt("select_count_mode", mode);
		bundle.putBoolean("show_camera", isShow);
		// Passed as "default_result", which the fragment reads only in multi mode.
		bundle.putStringArrayList("default_result", selectedPaths);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.image_grid,
						Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_default;
	}

	/**
	 * 点击图片
	 */
	@Override
	public final void onImageSelected(String path) {
		Intent data = new Intent();
		selectedPaths.add(path);
		data.putStringArrayListExtra("select_result", selectedPaths);// 将选中图片传到前一个activity
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 选择图片
	 */
	@Override
	public final void onImageUnselected(String path) {
		if (!selectedPaths.contains(path)) {
			selectedPaths.add(path);
		}
		if (selectedPaths.size() > 0) {
			confirmButton
					.setText("");
			if (!confirmButton.isEnabled()) {
				confirmButton.setEnabled(true);
			}
		} 
	}

	/**
	 * 取消选择图片
	 */
	@Override
	public final void onImageClicked(String path) {
		confirmButton.setEnabled(true);
		if (selectedPaths.contains(path)) {
			selectedPaths.remove(path);
		}
		confirmButton.setText("");
		if (selectedPaths.size() == 0) {
			confirmButton.setText("");
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * 拍照
	 */
	@Override
	public void onCameraPhotoTaken(File imageFile) {
		// The photo path is added after any earlier selections, and the activity finishes with the
		// combined list.
		if (imageFile != null) {
			Intent data = new Intent();
			for (String string : selectedPaths) {
				DebugLog.error(string);
			}
			selectedPaths.add(imageFile.getAbsolutePath());
			data.putStringArrayListExtra(
					"select_result", selectedPaths);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
