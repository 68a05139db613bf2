/*
 * Shows the images of one ImageFolder in a TwoWayGridView, started by an ImageLoadTask on
 * BaseAsyncTask.executor once the activity is created. The folder and position are plain fields
 * set by newInstance through the private constructor, not arguments, so a fragment rebuilt through
 * the public no-argument constructor has a null folder and position 0. The grid's scroll listener
 * uses the application's bitmapUtils.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.adapter.ImageGridAdapter;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.jess.ui.TwoWayGridView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

@SuppressLint("ValidFragment")
public class ImageChooseFragment extends BaseFragment {
	private ImageLoadTask loadTask;
	ImageGridAdapter adapter;
	TwoWayGridView gridView;
	ImageFolder folder;
	int position;
	
	/**
	 * Public no-argument constructor for the fragment manager to recreate the fragment.
	 */
	public ImageChooseFragment(){
	}
	private ImageChooseFragment(ImageFolder folder){
		this.folder = folder;
	}
	public static ImageChooseFragment newInstance(ImageFolder folder,int position){
		ImageChooseFragment instance = new ImageChooseFragment(folder);
		instance.position = position;
		return instance;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_image_folder_choose, container, false);
		gridView = (TwoWayGridView) layout.findViewById(R.id.grid_view);
		// Flags false then true: bitmap loading keeps going during normal scrolls and pauses
		// during flings.
		final PauseOnScrollListener listener = new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true);
		gridView.setOnScrollListener(listener);
		return layout;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts a load only when no task exists or the last was cancelled, so a live task is not
		// duplicated.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new ImageLoadTask(this);
			// The task is given an empty String array.
			loadTask.executeOnExecutor(BaseAsyncTask.executor, new String[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}
