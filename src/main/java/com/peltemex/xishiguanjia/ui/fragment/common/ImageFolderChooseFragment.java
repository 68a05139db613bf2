/*
 * Shows image folders in a TwoWayGridView; a FolderLoadTask is started on BaseAsyncTask.executor
 * while the view is built, and item taps go to FolderItemClickListener, both given this. The
 * grid's scroll listener uses the application's bitmapUtils and pauses loading during flings only.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.FolderAdapter;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.jess.ui.TwoWayGridView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ImageFolderChooseFragment extends BaseFragment {
	private FolderLoadTask loadTask;
	FolderAdapter adapter;
	TwoWayGridView gridView;
	ProgressDialog progressDialog;
	List<ImageFolder> folders;
	/**
	 * Set only by the int constructor and not saved, so a recreated fragment has 0.
	 */
	int mode;
	
	/** The fragment manager recreates the fragment through this one. */
	public ImageFolderChooseFragment() {
	}

	/**
	 * Fragments built this way lose mode when the system recreates them through the no-argument
	 * constructor.
	 */
	public ImageFolderChooseFragment(int mode){
		this.mode = mode;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_folder_choose, container, false);
		layout.findViewById(R.id.tv_camera);
		gridView = (TwoWayGridView) layout.findViewById(R.id.g_view_folder);
		Map<String,String> headers = new HashMap<String, String>();
		final PauseOnScrollListener listener = new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true);
		gridView.setOnScrollListener(listener);
		// The load starts in onCreateView, so each view creation with no live task, or a cancelled
		// one, starts a new load.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new FolderLoadTask(this);
			loadTask.executeOnExecutor(BaseAsyncTask.executor, new String[0]);
		}
		gridView.setOnItemClickListener(new FolderItemClickListener(this));
		return layout;
	}

	/**
	 * Without a call to super, this adds no items to the menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
