/*
 * Hosts the top screen: a LazyViewPager whose pages come from TopPagerAdapter on the child
 * fragment manager, with page changes reported to TopPageChangeListener. It also handles a city
 * picked in another activity, storing it in BaseApplication, pushing it to MainActivity and then
 * posting a CityChangeEvent on RxBus.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.CityChangeEvent;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 首屏
 */
public class TopFragment extends BaseFragment implements LazyFragmentListener{

	public static TopFragment newInstance() {
		return new TopFragment();
	}
	private LazyViewPager viewPager;
	private TopPagerAdapter pagerAdapter;
	SquareFragmentV2 squareFragment;
	SquareSearchFragmentV2 searchFragment;

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewPager = (LazyViewPager) getView().findViewById(R.id.view_pager);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		// With scrolling switched off, setCurrentPage is the way this fragment moves between
		// pages.
		viewPager.setIsCanScroll(false);
		// The child fragment manager nests the page fragments under this fragment.
		pagerAdapter = new TopPagerAdapter(TopFragment.this,getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TopPageChangeListener(TopFragment.this));
		viewPager.setCurrentItem(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_pager, container,false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 243 for request 145 is handled; data must then be non-null with a "city"
		// extra.
		if (resultCode == 243 && requestCode == 145) {
			String city = data.getStringExtra("city");
			BaseApplication.getInstance().setCity(city);
			((MainActivity)getActivity()).updateCity(city);
			RxBus.getDefault().post(new CityChangeEvent(city));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * viewPager is set in onActivityCreated, so calling this earlier throws a
	 * NullPointerException.
	 */
	public final void setCurrentPage(int page) {
		viewPager.setCurrentItem(page);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
