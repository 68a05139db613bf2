/*
 * Shows user search results in a pull-to-refresh list, filled by a UserSearchTask started with the
 * map given to newInstance. The map lives in a field that is saved under "map" and restored in
 * onCreate and onActivityCreated, so recreation keeps the query. onActivityCreated hooks the
 * click, refresh and last-item listeners (each receiving this) and a UserAdapter over userList
 * before starting the search; onCreate registers with RxBus and onDestroy cancels a running task
 * and unregisters.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.UserAdapter;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

import de.greenrobot.event.util.ThrowableFailureEvent;

public class SquareSearchUserResultFragment extends BaseFragment{
	private UserSearchTask searchTask;
	/**
	 * Comes from newInstance or the saved "map" entry; startSearch reads every key, so a null map
	 * fails there.
	 */
	private SerializableObjectMap<String,String> searchParams;

	public static SquareSearchUserResultFragment newInstance(SerializableObjectMap<String,String> params) {
		SquareSearchUserResultFragment fragment = new SquareSearchUserResultFragment();
		fragment.searchParams = params;
		return fragment;
	}
	public RefreshListView listView;
	
	UserAdapter userAdapter;
	com.widget.emptyview.EmptyViewHelper scrollListener;
	int pageNumber = 1;

	/**
	 * The same instance is given to UserAdapter, so both see one list.
	 */
	List<UserBean> userList = new ArrayList<UserBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_refresh_list, container,false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A saved map overrides the one set by newInstance, as in onCreate.
		if(savedInstanceState!=null){
			searchParams = (SerializableObjectMap<String,String>)savedInstanceState.getSerializable("map");
		}
		listView = (RefreshListView)getView().findViewById(R.id.ptr_list_view);
		listView.setShowIndicator(false);
		scrollListener = new com.widget.emptyview.EmptyViewHelper(getActivity(), listView.getRefreshableView());

		listView.setOnItemClickListener(new UserItemClickListener(this));
		listView.setOnRefreshListener(new UserRefreshListener(this));
		listView.setOnLastItemVisibleListener(new UserLastItemListener(this));
		// Built with the application context.
		userAdapter = new UserAdapter(getActivity().getApplicationContext(),userList);
		listView.setAdapter(userAdapter);
		// Called last, once the adapter is attached.
		startSearch();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			searchParams = (SerializableObjectMap<String,String>)savedInstanceState.getSerializable("map");
		}
		// Guarded so the same fragment is not registered twice.
		if(!RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels with cancel(true), only when CommonUtils reports the task running.
		if(CommonUtils.isRunning(searchTask)){
			searchTask.cancel(true);
		}
		if(RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().unregister(this);
		}
	}

	final void startSearch(){
		// While a task exists and is not cancelled, a repeat call starts nothing.
		if(CommonUtils.isNullOrCancelled(searchTask)){
			searchTask = new UserSearchTask(this);
			// Keys are copied unchanged, with no renaming, into a new map passed to execute.
			Map<String,String> params = new HashMap<>();
			for(String key:searchParams.keySet()){
				params.put(key,searchParams.get(key));
			}
			searchTask.execute(params);
		}
	}

	/**
	 * Receives ThrowableFailureEvent through the RxBus registration from onCreate.
	 */
	@BusReceiver
	public void onEventMainThread(ThrowableFailureEvent event) {
		// the index read here is always null
		Integer index = null;
		if (event != null && index != null && index.intValue() == 1) {
			startSearch();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Key "map" matches the reads in onCreate and onActivityCreated.
		outState.putSerializable("map",searchParams);
	}
}
