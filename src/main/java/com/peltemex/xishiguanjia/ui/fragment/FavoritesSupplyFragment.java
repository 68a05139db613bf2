/*
 * Shows favorite supply messages in a pull-to-refresh list with load-more paging, backed by a
 * TeamMessageAdapter over supplyList. onActivityCreated hides the no-supplies hint, finds the
 * views, runs setupRefreshViews, wires the item-click, refresh, load-more and refresh-UI handlers
 * (each built with this fragment), binds the adapter and then calls loadItems. The loadTask field
 * links loadItems to onDestroyView: a SupplyLoadTask starts only when
 * CommonUtils.isNullOrCancelled allows, and a running one is cancelled on view teardown.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamMessageAdapter;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class FavoritesSupplyFragment extends BaseFragment {

	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	EmptyViewHelper listHelper;
	ListView listView;
	TeamMessageAdapter adapter;
	private LinearLayout hintLayout;

	ArrayList<MessageBeanV2> supplyList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_supply,container,false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (CommonUtils.isRunning(loadTask))
			loadTask.cancel(true);
	}

	int page = 1;
	/**
	 * The bound starts unlimited at Integer.MAX_VALUE.
	 */
	int maxPage = Integer.MAX_VALUE;
	private SupplyLoadTask loadTask;

	final void loadItems() {
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new SupplyLoadTask(this);
			loadTask.executeTask();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View root = getView();

		hintLayout = (LinearLayout) root.findViewById(R.id.ll_has_no_supplies_hint);
		// The hint starts hidden, so it does not show before the first load finishes.
		hintLayout.setVisibility(View.GONE);
		ptrFrame = (PtrClassicFrameLayout) root.findViewById(R.id.rotate_header_list_view_frame);
		listView = (ListView) root.findViewById(R.id.rotate_header_list_view);
		loadMoreContainer = (LoadMoreListViewContainer) root.findViewById(R.id.load_more_list_view_container);

		setupRefreshViews(ptrFrame, loadMoreContainer);

		listHelper = new EmptyViewHelper(getActivity(),listView);

		listView.setOnItemClickListener(new SupplyItemClickListener(this));

		ptrFrame.setPtrHandler(new SupplyPtrHandler(this));

		loadMoreContainer.setLoadMoreHandler(new SupplyLoadMoreHandler(this));

		ptrFrame.addPtrUIHandler(new SupplyRefreshUIHandler(this));

		// The adapter gets this fragment as well as the list, so it can reach the fragment.
		adapter = new TeamMessageAdapter(getActivity(),FavoritesSupplyFragment.this,supplyList);
		listView.setAdapter(adapter);

		// The first load is started only after every handler and the adapter are in place.
		loadItems();
	}
}
