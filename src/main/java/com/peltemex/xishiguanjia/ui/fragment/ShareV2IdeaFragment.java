/*
 * Hosts a lazily loaded view pager of child fragments and fixes a left-side sliding menu onto the
 * host activity. onActivityCreated builds the menu and hooks its item and open events to listener
 * objects that hold this fragment. onViewCreated wires the pager to an adapter on the child
 * fragment manager and restores the page index that onSaveInstanceState stores under "index".
 * onHiddenChanged turns menu sliding off while the fragment is hidden and back on when it is
 * shown.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.view.ShareV2SlidingMenu;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class ShareV2IdeaFragment extends BaseLazyFragment {

	private LazyViewPager viewPager;

	IdeaFragment ideaFragment;

	ShareV2Fragment shareFragment;

	ShareV2SlidingMenu shareMenu;

	SlidingMenu slidingMenu = null;

	private IdeaPagerAdapter pagerAdapter;
	
	/**
	 * Returns null until ideaFragment has been set; otherwise it hands back the styles map that
	 * ideaFragment holds.
	 */
	public final SerializableObjectMap<Long, String> getIdeaMap() {
		return ideaFragment != null ? ideaFragment.getStyles() : null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		com.peltemex.xishiguanjia.utils.DebugLog.debug("ShareV2IdeaFragment->onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		// The menu is created here rather than in onCreate because attachToActivity needs the
		// activity to exist.
		slidingMenu = new SlidingMenu(getActivity());
		slidingMenu.setMode(SlidingMenu.LEFT);
		// With margin touch mode, the menu opens only when the drag starts at the screen edge, so
		// swipes inside the pager still change pages.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		shareMenu = new ShareV2SlidingMenu(getActivity(), new IdeaMenuListener(this));
		slidingMenu.setMenu(shareMenu);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// SLIDING_CONTENT makes the activity's content view slide aside, so the whole screen
		// moves, not just this fragment's view.
		slidingMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setOnOpenListener(new IdeaMenuOpenListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		if (savedInstanceState != null) {
			savedInstanceState.getInt("index");
			savedInstanceState.getString("tag");
			com.peltemex.xishiguanjia.utils.DebugLog.debug("null==mViewPager:" + (null == viewPager));
			com.peltemex.xishiguanjia.utils.DebugLog.debug("null==shareIdeaFragmentAdapter:" + (null == pagerAdapter));
			com.peltemex.xishiguanjia.utils.DebugLog.debug("ShareV2IdeaFragment->onCreate:" + savedInstanceState.getInt("index"));
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		com.peltemex.xishiguanjia.utils.DebugLog.debug("ShareV2IdeaFragment->onCreateView");
		return inflater.inflate(R.layout.view_share_idea, container, false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Relies on slidingMenu already being built in onActivityCreated. Without this, the menu
		// could still be dragged open over whatever fragment replaced this one.
		if (hidden) {
			slidingMenu.setSlidingEnabled(false);
		} else {
			slidingMenu.setSlidingEnabled(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		com.peltemex.xishiguanjia.utils.DebugLog.debug("ShareV2IdeaFragment->onSaveInstanceState");
		// Reads viewPager, so this assumes onViewCreated has already run.
		outState.putInt("index", viewPager.getCurrentItem());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("ShareV2IdeaFragment->onViewCreated");
		viewPager = (LazyViewPager) getView().findViewById(R.id.view_pager);
		// Keeps one page on each side of the current page alive while the user swipes.
		viewPager.setOffscreenPageLimit(1);
		FragmentManager fm = getChildFragmentManager();
		pagerAdapter = new IdeaPagerAdapter(this, fm);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new IdeaPageChangeListener(this));
		// Falls back to page 0 on a fresh start or when no index was saved.
		viewPager.setCurrentItem(savedInstanceState != null ? savedInstanceState.getInt("index", 0) : 0);
	}

}
