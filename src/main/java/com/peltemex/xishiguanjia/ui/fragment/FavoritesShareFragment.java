/*
 * Shows the user's favorite shares in a pull-to-refresh list that pages with load-more.
 * onActivityCreated finds the views, passes them to setupRefreshViews, binds a ShareListAdapter to
 * the items list, then attaches click, refresh, load-more and refresh-UI handlers, each built with
 * this fragment, and finally calls loadItems. loadItems and onDestroyView share the loadTask
 * field, so at most one tracked ShareLoadTask is started and a running one is cancelled when the
 * view goes away.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ShareListAdapter;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoritesShareFragment extends BaseFragment {

	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	EmptyViewHelper listHelper;
	ListView listView;
	ShareListAdapter adapter;

	int page = 1;
	/**
	 * Starting at Integer.MAX_VALUE means no page bound applies until something lowers it.
	 */
	int maxPage = Integer.MAX_VALUE;
	/**
	 * This same list instance is given to ShareListAdapter in onActivityCreated.
	 */
	List<Map> items = new ArrayList<>();

	public FavoritesShareFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_my_favorites_pull2refresh_listview, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here stops a load that is still running once the list views it would fill are
		// destroyed.
		if (CommonUtils.isRunning(loadTask))
			loadTask.cancel(true);
	}

	private ShareLoadTask loadTask;

	final void loadItems() {
		// A new ShareLoadTask is created only when CommonUtils.isNullOrCancelled passes for the
		// current one, so repeated pull or scroll triggers do not stack tasks.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new ShareLoadTask(this);
			loadTask.executeTask();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getView();

		ptrFrame = (PtrClassicFrameLayout) getView().findViewById(R.id.rotate_header_list_view_frame);
		listView = (ListView) getView().findViewById(R.id.rotate_header_list_view);
		loadMoreContainer = (LoadMoreListViewContainer) getView().findViewById(R.id.load_more_list_view_container);

		setupRefreshViews(ptrFrame, loadMoreContainer);

		listHelper = new EmptyViewHelper(getActivity(),listView);
		loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true));

		// The adapter is attached before the handlers and before loadItems so that the first load
		// has a list to fill.
		adapter = new ShareListAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ShareItemClickListener(this));

		ptrFrame.setPtrHandler(new SharePtrHandler(this));

		loadMoreContainer.setLoadMoreHandler(new ShareLoadMoreHandler(this));

		ptrFrame.addPtrUIHandler(new ShareRefreshUIHandler(this));

		loadItems();
	}
}
