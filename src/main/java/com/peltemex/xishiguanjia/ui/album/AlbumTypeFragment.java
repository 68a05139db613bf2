/*
 * Fragment form of the album-type grid for one user, whose id arrives as the "userId" argument.
 * onActivityCreated does all setup: it finds the views, configures refresh and the empty view,
 * enables long-press delete only for the owner, registers on RxBus, starts the first
 * AlbumTypeFragmentLoadTask and attaches listener classes that each receive this fragment. The
 * deleteTask field is shared with AlbumDeleteConfirmCallback, which starts deletes through it.
 * onDestroyView unregisters from RxBus and cancels a pending delete.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumTypeAdapter;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class AlbumTypeFragment extends BaseFragment {

    List<AlbumTypeBean> albumTypes = new ArrayList<>();
    GridViewWithHeaderAndFooter gridView;
    LoadMoreGridViewContainer loadMoreContainer;
    PtrClassicFrameLayout ptrFrame;
    AlbumTypeAdapter albumAdapter;
    AlbumTypeFragmentLoadTask loadTask;
    AlbumTypeFragmentDeleteTask deleteTask;
    private UIButton createBtn;
    EmptyViewHelper emptyViewHelper;

    /**
     * -1 means no user; it is also the default read when the argument is missing.
     */
    long userId = -1;

    private Handler handler = null;
    private Runnable runnable = null;

    /**
     * @return A new instance of fragment AlbumTypeFragment.
     */
    public static AlbumTypeFragment newInstance(Long userId) {
        AlbumTypeFragment fragment = new AlbumTypeFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_list_del_loadmore, container, false);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is the layout inflated in onCreateView, so the ids below must exist in
        // fragment_list_del_loadmore.
        View view = getView();
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_refresh_list_verify_frame);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.list_verifying_view);
        loadMoreContainer = (LoadMoreGridViewContainer) view.findViewById(R.id.load_more_list_verifying_container);

        final PtrClassicFrameLayout frame = ptrFrame;
        final LoadMoreGridViewContainer container = loadMoreContainer;
        // Keeps the header visible while loading, shows it for at least 1000 ms, and ignores pulls
        // that start as horizontal swipes.
        frame.setKeepHeaderWhenRefresh(true);
        frame.setLastUpdateTimeRelateObject(this);
        frame.setLoadingMinTime(1000);
        frame.disableWhenHorizontalMove(true);
        container.useDefaultHeader();
        createBtn = (UIButton) view.findViewById(R.id.create_btn);

        albumAdapter = new AlbumTypeAdapter(getActivity(), albumTypes);
        gridView.setAdapter(albumAdapter);
        // Sets the grid's empty state to the album icon and the album_empty_tip text.
        emptyViewHelper = new EmptyViewHelper(getActivity(), gridView);
        emptyViewHelper.setEmptyImage(R.drawable.icon_album_emptyview);
        emptyViewHelper.setEmptyText(getString(R.string.album_empty_tip));

        // Ownership test compares id strings; with no argument the compared value is "-1".
        if (BaseApplication.isLoggedIn() && BaseApplication.getCurrentUserId().toString()
                .equalsIgnoreCase(String.valueOf(getArguments().getLong("userId",-1)))) {
            gridView.setOnItemLongClickListener(new AlbumTypeLongClickListener2(this));
        }


        // Registration happens before the first load so album events reach this fragment;
        // onDestroyView undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

        userId = getArguments().getLong("userId", -1);
        // A missing id shows the error dialog on the host activity and skips the first load, but
        // all listeners below are still attached.
        if (userId == -1) {
            CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.load_param_error));
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(fragment, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
        } else {
            Map<String, String> params = new HashMap();
            params.put("userId", String.valueOf(userId));
            loadTask = new AlbumTypeFragmentLoadTask(this, params);
            if (!CommonUtils.isNullOrCancelled(loadTask)) {
                ptrFrame.autoRefresh();
                loadTask.execute();
            }
        }

        createBtn.setOnClickListener(new AlbumTypeFragmentAddListener(this));

        // Each handler receives this fragment and uses its fields, so they are attached only after
        // the views and adapter exist.
        ptrFrame.setPtrHandler(new AlbumTypeFragmentRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new AlbumTypeFragmentLoadMoreListener(this));
        ptrFrame.addPtrUIHandler(new AlbumTypeFragmentLoadMoreHandler(this));

        gridView.setOnItemClickListener(new AlbumTypeFragmentItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));

    }

    @BusReceiver
    public void onEventMainThread(AlbumEvent event) {
        if (event != null) {
            switch (event.type) {
                case 1:
                case 2:
                case 3:
                    ptrFrame.autoRefresh();

                    // getLong without a default returns 0 when the key is missing, which passes
                    // the -1 check; the Long is unboxed for that comparison.
                    Long uid = getArguments().getLong("userId");
                    if (uid != -1) {
                        Map<String, String> params = new HashMap();
                        params.put("userId", String.valueOf(uid));
                        // A new load starts only when no load is live. The break skips
                        // ptrFrame.refreshComplete(), which otherwise runs.
                        if (CommonUtils.isNullOrCancelled(loadTask)) {
                            loadTask = new AlbumTypeFragmentLoadTask(this, params);
                            loadTask.execute();
                            break;
                        }
                    }
                    ptrFrame.refreshComplete();
                    break;
                default:
                    //do nothing
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onActivityCreated, so events stop
        // arriving once the views are gone.
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (CommonUtils.isPending(deleteTask)) {
            deleteTask.cancel(true);
        }
    }

}
