/*
 * Shows search results in a pull-to-refresh list whose adapter is a TeamDemandAdapter over the
 * messages list, and runs SearchTask with a copy of searchParams. The parameters come from
 * newInstance, are saved under "map" in onSaveInstanceState, and are restored in both onCreate and
 * onActivityCreated. The fragment registers on RxBus in onCreate and unregisters in onDestroy. A
 * SearchEvent of type 1 replaces the parameters and searches again. The view must be inflated
 * before onActivityCreated, which binds the list and starts the first search.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamDemandAdapter;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.event.SearchEvent;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.widget.emptyview.EmptyViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class SquareSearchResultFragment extends BaseFragment {

    int pageIndex = 1;

    public RefreshListView listView;

    TeamDemandAdapter adapter;

    ArrayList<MessageBeanV2> messages = new ArrayList<MessageBeanV2>();

    private SerializableObjectMap<String, String> searchParams;

    private SearchTask searchTask;

    /**
     * Parameters are kept in a field rather than in fragment arguments, so they survive recreation
     * only through onSaveInstanceState.
     */
    public static SquareSearchResultFragment newInstance(SerializableObjectMap<String, String> params) {
        SquareSearchResultFragment fragment = new SquareSearchResultFragment();
        fragment.searchParams = params;
        return fragment;
    }

    EmptyViewHelper pullHelper;

    /**
     * Starts a new SearchTask only when CommonUtils.isNullOrCancelled reports the current one null
     * or cancelled; otherwise the call does nothing. The parameters are copied into a plain
     * HashMap, so the task's map is separate from searchParams, which a later event may replace.
     */
    final void startSearch() {
        if (CommonUtils.isNullOrCancelled(searchTask)) {
            searchTask = new SearchTask(this);
            Map<String, String> params = new HashMap<String, String>();
            for (String key : searchParams.keySet()) {
                params.put(key, searchParams.get(key));
            }
            searchTask.executeTask(params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated fragment is built without newInstance, so its parameters must come from the
        // saved "map" entry.
        if (savedInstanceState != null) {
            searchParams = (SerializableObjectMap<String, String>) savedInstanceState.getSerializable("map");
        }

        listView = (RefreshListView) getView().findViewById(R.id.list);

        listView.setShowIndicator(false);
        // The adapter is given the messages list created with the fragment.
        adapter = new TeamDemandAdapter(getActivity(), 0);
        adapter.setMessages(messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SquareResultItemClickListener(this));
        listView.setOnRefreshListener(new SquareResultRefreshListener(this));
        listView.setOnLastItemVisibleListener(new SquareResultLastItemListener(this));
        pullHelper = new EmptyViewHelper(getActivity(), listView.getRefreshableView());

        // The first search runs only once the list and adapter exist.
        startSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            searchParams = (SerializableObjectMap<String, String>) savedInstanceState.getSerializable("map");
        }
        // Registration is guarded so it happens once per instance, and onDestroy undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_square_search_result, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running task is cancelled with interruption so it does not outlive the fragment.
        if (CommonUtils.isRunning(searchTask)) {
            searchTask.cancel(true);
        }
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @BusReceiver
    public void onEventMainThread(SearchEvent event) {
        // Type 1 is what SquareSearchActivityV2 posts for a repeated search, and null or other
        // types are ignored. If a search is still running, startSearch skips it, so only
        // searchParams changes.
        if (event == null || event.type != 1) {
            return;
        }
        searchParams = event.params;
        startSearch();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // SerializableObjectMap lets the map be stored in the Bundle as a Serializable.
        outState.putSerializable("map", searchParams);
    }

}
