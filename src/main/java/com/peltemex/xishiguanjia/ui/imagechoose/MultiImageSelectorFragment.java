/*
 * Shows device images in a grid with a folder popup, tracks the selection and reports picks and
 * camera photos to the hosting activity through ImageSelectCallback. The activity's arguments set
 * the max count, the mode and the camera option. onViewCreated builds the views and adapters, and
 * onActivityCreated starts loader 0 with MediaLoaderCallbacks to gather folders and images. The
 * listener classes in this package read and change the package-private fields, e.g.
 * PreviewClickListener sends selectedPaths to PreViewActivity. On resume, paths that
 * PreViewActivity saved to SelectorPrefs are removed from the selection.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.FolderAdapter;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.ImageGridAdapter;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;
import com.peltemex.xishiguanjia.ui.imagechoose.utils.SelectorPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorFragment extends Fragment {

	/**
	 * onActivityResult matches this code to recognise the camera's result.
	 */
	private static final int REQUEST_CAMERA = 100; // take photo code
	
	
	GridView gridView; // grid view
	ImageGridAdapter gridAdapter; // grid view adapter
	FolderAdapter folderAdapter; // folder adapter
	TextView folderButton; // 当前文件夹
	Button confirmButton;
	/**
	 * Created in onViewCreated only when the camera is shown; while it is null, onActivityResult
	 * sends no callback.
	 */
	File tempImageFile; // the photo absolute path
	TextView hintText;

	View anchorView;
	int maxCount; // support max image size

	ListPopupWindow folderPopup; // popup for list of album folder
	// 长按选择的图片paths
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>(); // all photos folder
	List<ImageItem> images; // cur folder image showed

	ImageSelectCallback callback; // select callback
	boolean imageCaptured = false;// folders already gathered from the media scan

	/**
	 * Handed to initLoader in onActivityCreated.
	 */
	LoaderCallbacks<Cursor> loaderCallbacks = new MediaLoaderCallbacks(this);

	/**
	 * 创建文件夹列表弹出框
	 */
	void createFolderPopup(int width, int height) {
		// Uses folderAdapter and anchorView, so it can only run after onViewCreated has set them.
		folderPopup = new ListPopupWindow(getActivity());
		folderPopup.setAdapter(folderAdapter);
		folderPopup.setAnchorView(anchorView);
		folderPopup.setModal(true);
		folderPopup.setOnItemClickListener(new FolderItemClickListener(this));
	}

	/**
	 * 选择或取消选择图片, mode 1: 多选, 0: 单选
	 */
	void selectImage(ImageItem image, int mode, ImageView view) {
		if (image != null) {
			if (mode == 1) {
				// A tap on a selected path removes it, shows preview(n) or disables the button at
				// zero, then calls onImageClicked, which the activity treats as a removal.
				if (selectedPaths.contains(image.path)) {
					selectedPaths.remove(image.path);
					if (selectedPaths.size() != 0) {
						confirmButton.setEnabled(true);
						confirmButton.setText(getResources().getString(R.string.preview) + "(" + selectedPaths.size() + ")");
					} else {
						confirmButton.setEnabled(false);
						confirmButton.setText(R.string.preview);
					}
					if (callback != null) {
						callback.onImageClicked(image.path);
					}
				} else {
					// Adding stops at maxCount, e.g. with a max of 9 and 9 paths held, the tenth
					// tap only shows the limit toast and neither the list nor the grid changes.
					if (maxCount == selectedPaths.size()) {
						Toast.makeText(getActivity(), R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
						return;
					}
					selectedPaths.add(image.path);
					confirmButton.setEnabled(true);
					confirmButton.setText(getResources().getString(R.string.preview) + "(" + selectedPaths.size() + ")");
					if (callback != null) {
						callback.onImageUnselected(image.path);
					}
				}
				// Reached only after the list has changed, so the grid cell is never toggled on
				// the limit path, which returns early.
				gridAdapter.toggleSelect(view, image);
			} else if (mode == 0 && callback != null) {
				// Single mode sends the path straight to the callback and keeps no list here.
				callback.onImageSelected(image.path);
			}
		}
	}

	/**
	 * 打开相机拍照
	 */
	void showCameraAction() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Launches only when some app can handle image capture; the photo is written to
		// tempImageFile, which the result handler passes on.
		if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that doesn't implement ImageSelectCallback fails here, at attach time.
			callback = (ImageSelectCallback) activity; // 拍照返回照片path,或者拍照点击path
		} catch (final ClassCastException e) {
			throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mis_fragment_multi_image, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The activity always puts these keys in the arguments Bundle.
		maxCount = getArguments().getInt("max_select_count");
		int mode = getArguments().getInt("select_count_mode");
		// 1: 多选模式
		if (mode == 1) {
			ArrayList<String> tmp = getArguments().getStringArrayList("default_result");
			if (tmp != null && tmp.size() > 0) {
				selectedPaths = tmp;
			}
		}
		boolean showCamera = getArguments().getBoolean("show_camera", true);
		gridAdapter = new ImageGridAdapter(getActivity(), showCamera);
		// 是否显示选择指示器
		gridAdapter.setMultiSelect(mode == 1);

		if (showCamera) {
			// 拍照后存放的图片路径, 外部存储可用时为公共图片目录
			File rootDir;
			// The public pictures directory is used when external storage is mounted, the app
			// cache otherwise.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			} else {
				// 存放于/data/data/你应用的包名/cache目录
				rootDir = getActivity().getCacheDir();
			}
			// The folder is created so the camera app has somewhere to write the file.
			if (!rootDir.exists()) {
				rootDir.mkdirs();
			}
			// 照片的命名，目标文件夹下，以"multi_image_"开头的jpg文件
			String fileName = "multi_image_" + new SimpleDateFormat("", Locale.CHINA).format(new Date());
			tempImageFile = new File(rootDir, fileName + ".jpg");
		}

		hintText = (TextView) view.findViewById(R.id.hint);
		hintText.setVisibility(View.GONE);
		
		anchorView = view.findViewById(R.id.title_back); // 文件夹弹出框的锚点
		folderButton = (TextView) view.findViewById(R.id.title_text); // 当前文件夹
		folderButton.setText(R.string.folder_all); // 全部
		folderButton.setOnClickListener(new FolderToggleListener(this));

		confirmButton = (Button) view.findViewById(R.id.commit); // 预览按钮
		if (mode == 1) {
			if (selectedPaths != null && selectedPaths.size() > 0) {
				confirmButton.setText(getResources().getString(R.string.preview) + "(" + selectedPaths.size() + ")");
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setText(R.string.preview);
				confirmButton.setEnabled(false);// 不可用
			}
			confirmButton.setOnClickListener(new PreviewClickListener(this));
		} else {
			confirmButton.setVisibility(View.GONE);
		}
		
		gridView = (GridView) view.findViewById(R.id.grid);
		gridView.setOnScrollListener(new LoadMoreScrollListener(getActivity(),
				false, true, new DateScrollListener(this)));
		gridView.setAdapter(gridAdapter);
		// ColumnLayoutListener runs once the grid has been laid out and its size is known.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ColumnLayoutListener(this));
		gridView.setOnItemClickListener(new ImageItemClickListener(this, mode));
		// Must exist before createFolderPopup is called, since the popup is bound to this adapter.
		folderAdapter = new FolderAdapter(getActivity());// 类别文件加适配器
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化 获取图片
		getActivity().getSupportLoaderManager().initLoader(0, null,
				loaderCallbacks);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful camera result is forwarded; a cancelled capture is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
			if (tempImageFile != null) {
				if (callback != null) {
					callback.onCameraPhotoTaken(tempImageFile);
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (folderPopup != null && folderPopup.isShowing()) {
			folderPopup.dismiss();
		}
		// 配置变化后重新布局
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(
				new PopupHeightLayoutListener(this));
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads comma-separated paths saved by PreViewActivity on back. E.g. "a.jpg,b.jpg" gives
		// two paths; each still selected is removed, the button is updated, the callback is told
		// and the grid cell is toggled if the current folder shows that image.
		String value = SelectorPrefs.getPreference(getActivity(), "");
		if (!TextUtils.isEmpty(value)) {
			String[] path = value.split(",");
			for (int i = 0; i < path.length; i++) {
				if (selectedPaths.contains(path[i])) {
					selectedPaths.remove(path[i]);
					
					if (selectedPaths.size() != 0) {
						confirmButton.setEnabled(true);
						confirmButton.setText(getResources().getString(R.string.preview) + "(" + selectedPaths.size() + ")");
					} else {
						confirmButton.setEnabled(false);
						confirmButton.setText(R.string.preview);
					}
					
					if (callback != null) {
						callback.onImageClicked(path[i]);
					}
					if (findImageByPath(path[i]) != null)
						gridAdapter.toggleSelect(findImageByPath(path[i]));
				}
			}
			// Cleared so the same paths are not removed again on the next resume.
			SelectorPrefs.setPreference(getActivity(), "", "");
		}
	}

	/**
	 * Compares paths ignoring case, over the current folder's images only; returns null when
	 * images is not loaded or nothing matches.
	 */
	private ImageItem findImageByPath(String path) {
		if (images != null && images.size() > 0) {
			for (ImageItem item : images) {
				if (item.path.equalsIgnoreCase(path)) {
					return item;
				}
			}
		}
		return null;
	}

}
