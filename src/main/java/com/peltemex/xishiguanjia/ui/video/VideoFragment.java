/*
 * Shows one user's videos in a pull-to-refresh, load-more grid inside a fragment. The user id
 * comes from the fragment arguments; onActivityCreated finds the views, checks the id, builds the
 * adapter and starts the first load, then attaches listener objects from this package that share
 * the fragment's page, videos and loadTask state. It registers with RxBus in onCreateView, and
 * again in onResume if not registered, then unregisters and cancels a pending load in
 * onDestroyView.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoAdapter;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.ui.UIButton;
import com.widget.emptyview.EmptyViewHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * Fragment form of the video grid. VideoAdapter gets an owner flag from isCurrentUser(userId), and the
 * list reloads from page 1 when an AlbumEvent of type 4 or 5 arrives.
 */
public class VideoFragment extends BaseFragment {

    PtrClassicFrameLayout ptrFrameLayout;
    GridViewWithHeaderAndFooter gridView;
    LoadMoreGridViewContainer loadMoreContainer;
    VideoAdapter adapter;
    /**
     * Current load; loadVideos replaces it only when CommonUtils.isNullOrCancelled accepts it, and
     * onDestroyView cancels it if pending.
     */
    private LoadVideosTask loadTask;

    private UIButton actionButton;

    /**
     * userId must not be null: putLong unboxes it, and a null would throw NullPointerException.
     */
    public static VideoFragment newInstance(Long userId) {
        final VideoFragment fragment = new VideoFragment();
        final Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment, with the id
     * kept in the arguments Bundle instead of constructor parameters.
     */
    public VideoFragment() {
    }

    Long userId;

    EmptyViewHelper emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ya_fragment_video, container, false);

        // The isRegistered guard matters because onResume registers too; only an unregistered
        // fragment is registered.
        if(!RxBus.getDefault().isRegistered(this))RxBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() returns the root inflated in onCreateView, which every lookup below searches.
        View rootView = getView();

        actionButton = (UIButton) rootView.findViewById(R.id.video_action_button);

        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.load_more_grid_view);

        emptyView = new EmptyViewHelper(getActivity(), gridView);
        emptyView.setEmptyImage(R.drawable.nodata);
        emptyView.setEmptyText(getString(R.string.no_video));

        loadMoreContainer = (LoadMoreGridViewContainer) rootView.findViewById(R.id.load_more_grid_view_container);

        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        loadMoreContainer.useDefaultHeader();

        // A missing argument gives -1, which fails the negative check and shows the user-not-found
        // dialog through the host activity's fragment manager.
        userId = getArguments().getLong("userId", -1L);
        if (userId == null || userId < 0) {
            final CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.user_not_exist));
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, CommonErrorDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            // The owner flag, adapter and first load are set up only for a valid id; on the error
            // path the grid gets no adapter.
            boolean owner = isCurrentUser(userId);
            adapter = new VideoAdapter(getActivity(), videos, owner);
            gridView.setAdapter(adapter);
            //获取数据
            ptrFrameLayout.autoRefresh();
            // autoRefresh shows the refresh header, and loadVideos starts the first page only when
            // no accepted task is in the way.
            loadVideos();
        }

        // The listeners below are attached on both paths, including after an invalid id.
        actionButton.setOnClickListener(new WriteVideoClickListener(this));

        ptrFrameLayout.setPtrHandler(new VideoFragmentRefreshHandler(this));

        loadMoreContainer.setLoadMoreHandler(new VideoFragmentLoadMoreListener(this));

        ptrFrameLayout.addPtrUIHandler(new VideoFragmentPtrUiHandler(this));

        gridView.setOnItemClickListener(new VideoFragmentItemClickListener(this));

        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this,
                false, true));
    }

    /**
     * Public backing list, handed by reference to the adapter.
     */
    public List<VideoBean> videos = new ArrayList<>();

    /**
     * Page counter starting at 1; an album event of type 4 or 5 resets it to 1.
     */
    int page = 1;

    /**
     * Integer.MAX_VALUE means no page limit is known yet.
     */
    int totalPages = Integer.MAX_VALUE;

    final void loadVideos() {
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new LoadVideosTask(this);
            loadTask.execute();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only a pending load, then unregisters so bus events that touch ptrFrameLayout
        // stop once the views are gone.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }

        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same guard as onCreateView, so both calls together leave the fragment
        // registered only once.
        if(!RxBus.getDefault().isRegistered(this))RxBus.getDefault().register(this);
    }

    private Handler handler = null;
    private Runnable pendingRunnable = null;

    @BusReceiver
    public void onEventMainThread(AlbumEvent albumEvent) {
        // Types 4 and 5 both reload from scratch; null events and every other type are ignored.
        if (albumEvent != null && (albumEvent.type == 4
                || albumEvent.type == 5)) {
            ptrFrameLayout.autoRefresh();
            // page goes back to 1 before loadVideos so the reload starts at the first page.
            page = 1;
            loadVideos();
        }
    }
}
