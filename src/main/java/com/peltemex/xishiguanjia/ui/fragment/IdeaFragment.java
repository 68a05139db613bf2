/*
 * Shows ideas in a staggered grid inside a pull-to-refresh frame with load-more paging.
 * onViewCreated sets up the frame, adapter and handlers. On a fresh start it launches an
 * IdeaLoadTask; after recreation it restores the ideas and styles that onSaveInstanceState stored.
 * applyStyles replaces the style filter, resets paging and the list, and reloads. The empty view's
 * click listener is an IdeaEmptyClickListener created along with the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.etsy.android.grid.StaggeredGridView;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.IdeaBean;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.view.EmptyView;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;

import in.srain.cube.views.loadmore.LoadMoreStaggeredGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class IdeaFragment extends BaseLazyFragment implements LazyFragmentListener {

	PtrClassicFrameLayout ptrFrame;
	LoadMoreStaggeredGridViewContainer loadMoreContainer;
	StaggeredGridView gridView;
	EmptyView emptyView;

	int page = 1;
	int maxPage = Integer.MAX_VALUE;

	IdeaAdapter ideaAdapter = null;
	ArrayList<IdeaBean> ideas = new ArrayList<>();

	/**
	 * Stays null until applyStyles succeeds or a saved state supplies it, so getStyles can return
	 * null.
	 */
	SerializableObjectMap<Long, String> styles;

	/**
	 * The arguments bundle is attached but left empty.
	 */
	public static IdeaFragment newInstance() {
		final Bundle args = new Bundle();
		IdeaFragment fragment = new IdeaFragment();
		fragment.setArguments(args);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("fragment.getId():" + fragment.getId());
		return fragment;
	}

	public final void applyStyles(final SerializableObjectMap<Long, String> styles) {
		// Nothing happens before onViewCreated has built ideaAdapter or when styles is null.
		if (styles != null && ideaAdapter != null) {
			if (this.styles == null) {
				this.styles = new SerializableObjectMap<>();
			}
			this.styles.clear();
			this.styles.putAll(styles.getMap());
			// The caller's map is emptied after its entries are copied, so the caller does not
			// keep them.
			styles.clear();
			// Paging restarts at 1 and the grid is cleared before the new task runs; this task is
			// not stored or guarded, so each call starts another load.
			page = 1;
			ideas.clear();
			ideaAdapter.notifyDataSetChanged();
			new IdeaLoadTask(this).executeTask();
		}
	}

	public final SerializableObjectMap<Long, String> getStyles() {
		return styles;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_idea, container, false);
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		com.peltemex.xishiguanjia.utils.DebugLog.debug("IdeaFragment->onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// The idea list is written under "data" and the styles under "styles".
		outState.putParcelableArrayList("data", ideas);
		outState.putSerializable("styles", styles);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		emptyView = (EmptyView) getView().findViewById(R.id.empty_view);
		gridView = (StaggeredGridView) getView().findViewById(R.id.idea_grid_view);

		ptrFrame = (PtrClassicFrameLayout) getView().findViewById(R.id.rotate_header_list_view_frame);
		loadMoreContainer = (LoadMoreStaggeredGridViewContainer) getView().findViewById(R.id.load_more_list_view_container);

		// The header stays visible while refreshing, the loading state lasts at least 1000 ms, and
		// the frame ignores horizontal drags so they do not start a pull.
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.disableWhenHorizontalMove(true);

		loadMoreContainer.useDefaultHeader();
		ideaAdapter = new IdeaAdapter(this, getActivity(), ideas, gridView);

		ptrFrame.setPtrHandler(new IdeaPtrHandler(this));

		loadMoreContainer.setLoadMoreHandler(new IdeaLoadMoreHandler(this));

		ptrFrame.addPtrUIHandler(new IdeaRefreshUIHandler(this));

		gridView.setAdapter(ideaAdapter);

		if (savedInstanceState == null) {
			new IdeaLoadTask(this).executeTask();
		} else {
			// ideaAdapter was built with the list held before this reassignment, so the restored
			// items are pushed into it through clearItems and addItems.
			ideas = savedInstanceState.getParcelableArrayList("data");
			// This is null if styles was null when the state was saved.
			styles = (SerializableObjectMap<Long, String>) savedInstanceState.getSerializable("styles");
			ideaAdapter.clearItems();
			ideaAdapter.addItems(ideas);
			ideaAdapter.notifyDataSetChanged();
		}


		emptyView.setOnEmptyClickListener(emptyClickListener);
		emptyView.setOnErrorClickListener(emptyClickListener);

		// The empty view is set here only for a restored state, from the adapter's item count; on
		// a fresh start, showing it is left to the load task.
		if (savedInstanceState != null) {
			if (ideaAdapter.getItems().size() > 0) {
				emptyView.hide();
			} else {
				emptyView.showEmpty();
			}
		}
	}

	/**
	 * A field initializer creates this listener when the fragment is constructed, so it exists
	 * before onViewCreated attaches it.
	 */
	private View.OnClickListener emptyClickListener = new IdeaEmptyClickListener(this);

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
