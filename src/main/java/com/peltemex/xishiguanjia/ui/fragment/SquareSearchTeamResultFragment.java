/*
 * Shows team search results in a pull-to-refresh list, fed by a background TeamSearchTask built
 * from the parameter map given to newInstance. The map is kept in a field, saved under "map" in
 * onSaveInstanceState and read back in onCreate and onActivityCreated, so a recreated fragment
 * searches with the same query. onActivityCreated wires the item, refresh and last-item listeners
 * (each given this) and the adapter over teamList, then starts the search. onCreate registers with
 * RxBus and onDestroy cancels a running task and unregisters.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamRankAdapter;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

import de.greenrobot.event.util.ThrowableFailureEvent;

public class SquareSearchTeamResultFragment extends BaseFragment{
	private TeamSearchTask searchTask;
	/**
	 * Set by newInstance or restored from the "map" bundle entry; startSearch iterates it, so it
	 * must be non-null by onActivityCreated.
	 */
	private SerializableObjectMap<String,String> searchParams;

	public static SquareSearchTeamResultFragment newInstance(SerializableObjectMap<String,String> params) {
		SquareSearchTeamResultFragment fragment = new SquareSearchTeamResultFragment();
		fragment.searchParams = params;
		return fragment;
	}
	public RefreshListView listView;
	
	TeamRankAdapter teamAdapter;
	com.widget.emptyview.EmptyViewHelper scrollListener;
	int pageNumber = 1;

	/**
	 * Handed to TeamRankAdapter at construction, so the adapter and this fragment share one list
	 * instance.
	 */
	List<TeamTopRankBean> teamList = new ArrayList<TeamTopRankBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_refresh_list, container,false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Repeats the restore done in onCreate; a saved map replaces whatever newInstance set.
		if(savedInstanceState!=null){
			searchParams = (SerializableObjectMap<String,String>)savedInstanceState.getSerializable("map");
		}
		listView = (RefreshListView)getView().findViewById(R.id.ptr_list_view);
		listView.setShowIndicator(false);
		scrollListener = new com.widget.emptyview.EmptyViewHelper(getActivity(), listView.getRefreshableView());

		listView.setOnItemClickListener(new TeamItemClickListener(SquareSearchTeamResultFragment.this));
		listView.setOnRefreshListener(new TeamRefreshListener(this));
		listView.setOnLastItemVisibleListener(new TeamLastItemListener(this));
		// The adapter gets the application context, not the activity.
		teamAdapter = new TeamRankAdapter(getActivity().getApplicationContext(),teamList);
		listView.setAdapter(teamAdapter);
		// Runs only after the list, listeners and adapter exist.
		startSearch();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			searchParams = (SerializableObjectMap<String,String>)savedInstanceState.getSerializable("map");
		}
		// The isRegistered check skips a second register for the same instance.
		if(!RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that CommonUtils reports running is cancelled, with cancel(true).
		if(CommonUtils.isRunning(searchTask)){
			searchTask.cancel(true);
		}
		if(RxBus.getDefault().isRegistered(this)){
			RxBus.getDefault().unregister(this);
		}
	}

	final void startSearch(){
		// A new task is made only when none exists or the last was cancelled; otherwise the call
		// does nothing.
		if(CommonUtils.isNullOrCancelled(searchTask)){
			searchTask = new TeamSearchTask(this);
			// Copies into a fresh map so the aliases added below never touch searchParams, e.g.
			// {memo=abc, address=X} is sent as {memo=abc, address=X, teamName=abc, teamCity=X}.
			Map<String,String> params = new HashMap<>();
			for(String key:searchParams.keySet()){
				params.put(key,searchParams.get(key));
			}
			if(searchParams.containsKey("memo")){
				params.put("teamName",searchParams.get("memo"));
			}
			if(searchParams.containsKey("address")){
				params.put("teamCity",searchParams.get("address"));
			}
			searchTask.execute(params);
		}
	}

	/**
	 * Receives ThrowableFailureEvent through the RxBus registration made in onCreate.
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
		// Same key that onCreate and onActivityCreated read back.
		outState.putSerializable("map",searchParams);
	}
}
