/*
 * Lists FavoritesShareBean items in a pull-to-refresh, load-more list and keeps them across saved
 * state. onViewCreated binds the views and hands this fragment to helper listener classes so they
 * can reach its list, adapter and page fields. It then either restores the list and page from
 * saved state or loads the first page through a single LoadShareListTask. Bus events drop removed
 * shares from the list. Leaving the view cancels a pending task and unregisters the fragment from
 * the bus.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.FavoritesAdapter;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.event.ShareRefreshEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class ShareV2Fragment extends BaseLazyFragment implements LazyFragmentListener {

    private CommonTitleBarView titleBar;

    ListView listView;

    LoadMoreListViewContainer loadMoreContainer;

    PtrClassicFrameLayout ptrFrame;

    FavoritesAdapter adapter;

    EmptyViewHelper emptyHelper;

    LoadShareListTask loadTask;

    /**
     * Package-visible, like setPage, so the helper classes in this package can read and change it.
     * It is reset to 1 on a fresh view and saved together with the list.
     */
    int page = 1;

    int totalPages = Integer.MAX_VALUE;

    ArrayList<FavoritesShareBean> shares = new ArrayList<FavoritesShareBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops repeated resumes from registering the fragment a second time.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (CommonTitleBarView) getView().findViewById(R.id.titlebar);
        titleBar.setViewClickListener(new ShareTitleBarListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_v2, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view,
                              @Nullable
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrFrame = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame);
        listView = (ListView) getView().findViewById(R.id.list);
        loadMoreContainer = (LoadMoreListViewContainer) getView().findViewById(R.id.loadmore_container);
        setupRefreshViews(ptrFrame, loadMoreContainer);
        emptyHelper = new EmptyViewHelper(getActivity(), listView);
        adapter = new FavoritesAdapter(getActivity(), shares);
        listView.setAdapter(adapter);

        emptyHelper.setRefreshListener(new ShareRefreshClickListener(this));
        listView.setOnItemClickListener(new ShareItemClickListener(this));
        ptrFrame.setPtrHandler(new SharePtrHandler(this));
        loadMoreContainer.setLoadMoreHandler(new ShareLoadMoreListener(this));
        ptrFrame.addPtrUIHandler(new ShareRefreshHandler(this));

        if (savedInstanceState != null){
            // The restored list replaces the field, so the adapter, which was built over the old
            // list, is pointed at it through setFavorites.
            shares = savedInstanceState.getParcelableArrayList("shares");
            page = savedInstanceState.getInt("page");
            adapter.setFavorites(shares);
            adapter.notifyDataSetChanged();
        } else{
            page = 1;
            loadShares();
        }
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(getActivity(), false, true));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only the list and page are saved; after a restore, totalPages is back at its initial
        // value.
        outState.putParcelableArrayList("shares", shares);
        outState.putInt("page", page);

        super.onSaveInstanceState(outState);
    }

    final void setPage(int page) {
        this.page = page;
    }

    final void loadShares() {
        // A new task starts only when there is no previous one or it was cancelled, so calls made
        // while a load is running do nothing.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new LoadShareListTask(this, (byte) 0);
            loadTask.execute(new Void[0]);
        }
    }


    @BusReceiver
    public void onEventMainThread(ShareRefreshEvent event) {
        // Type 1 events carry the share to drop, matched by comparing its id as text with each
        // item's id.
        if(event != null && event.type == 1){
            for(FavoritesShareBean one : shares){
                if(event.data.getId().toString().equals(String.valueOf(one.id))){
                    shares.remove(one);
                    // Leaving the loop right after the removal keeps the for-each from stepping
                    // on, which would throw ConcurrentModificationException.
                    break;
                }
            }
            adapter.setFavorites(shares);
            adapter.notifyDataSetChanged();
            // A list emptied this way switches to the empty view.
            if(shares.size() == 0){
                emptyHelper.showEmpty();
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a task that is still pending is cancelled, and it is interrupted if it is running.
        if (CommonUtils.isPending(loadTask))
            loadTask.cancel(true);
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }

    }

}
