/*
 * Screen for ticking several of one user's videos and deleting them together. The user id arrives
 * as the "userId" Intent extra, and initData checks it before starting the first load. Listener
 * classes in this package read and write this activity's package-private fields: page and videos
 * for paging and refresh, selectedIds for selection, and loadTask and deleteTask for running work.
 * The right title button asks for confirmation only when something is selected, and onDestroy
 * cancels any pending task.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoListAdapter;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoBatchManagerV2Activity extends AbstractBaseActivity implements TitleBarClickListener {

    PtrClassicFrameLayout ptrFrameLayout;
    GridViewWithHeaderAndFooter gridView;
    LoadMoreGridViewContainer loadMoreContainer;
    private CommonTitleBarView titleBar;
    /**
     * Built over the videos list, so edits to that list appear after notifyDataSetChanged.
     */
    VideoListAdapter adapter;

    /**
     * Kept so loadVideos starts a new load only when CommonUtils.isNullOrCancelled accepts this
     * one, and so onDestroy can cancel it.
     */
    private LoadBatchVideosTask loadTask;

    /**
     * Opens the screen for the given user with a fade/hold transition; initData reads the id back
     * from the "userId" extra.
     */
    public static void start(final Activity activity, final Long userId) {
        final Intent intent = new Intent(activity, VideoBatchManagerV2Activity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    Long userId;

    /**
     * Backing list handed to the adapter in initViews.
     */
    List<VideoBean> videos = new ArrayList<>();

    /**
     * Page counter starting at 1: the pull handler resets it to 1 and the load-more handler
     * increments it.
     */
    int page=1;

    /**
     * Starts at Integer.MAX_VALUE, so no page limit applies before a real count is known.
     */
    int totalPages = Integer.MAX_VALUE;

    /**
     * Ids of the ticked videos, in tap order; the delete confirmation joins them with commas.
     */
    List<Long> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_layout);
        gridView = (GridViewWithHeaderAndFooter)findViewById(R.id.load_more_grid_view);
        loadMoreContainer = (LoadMoreGridViewContainer)findViewById(R.id.load_more_grid_view_container);

        // The header stays shown during a refresh of at least 1000 ms, and horizontal swipes do
        // not start a pull.
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        loadMoreContainer.useDefaultHeader();

        // bindListeners attaches this activity as the title bar's click listener, so titleBar must
        // already be found here.
        titleBar = (CommonTitleBarView)this.findViewById(R.id.zhaopin_title_bar_id);
        titleBar.setMiddleText(R.string.video_list_manager);
        titleBar.setRightText(R.string.video_delete_manager);

        adapter = new VideoListAdapter(this, videos);
        gridView.setAdapter(adapter);
    }

    @Override
    protected final void bindListeners() {
        ptrFrameLayout.setPtrHandler(new BatchPtrHandler(this));

        loadMoreContainer.setLoadMoreHandler(new BatchLoadMoreHandler(this));

        ptrFrameLayout.addPtrUIHandler(new BatchRefreshCompleteHandler(this));

        gridView.setOnItemClickListener(new BatchItemClickListener(this));

        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this,
                false, true));

        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // A missing extra yields -1, which the negative check turns into the user-not-found error
        // dialog instead of a load.
        userId = getIntent().getLongExtra("userId", -1L);
        if (userId == null || userId < 0) {
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved.
            final CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.user_not_exist));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, CommonErrorDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            //获取数据
            ptrFrameLayout.autoRefresh();
            // autoRefresh shows the refresh header; loadVideos then starts the first page, its
            // guard stopping a second task while CommonUtils.isNullOrCancelled rejects the current
            // one.
            loadVideos();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_v2_video;
    }

    final void loadVideos() {
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new LoadBatchVideosTask(this);
            loadTask.execute();
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // An empty or null selection only shows a hint toast, and no dialog opens.
        if(selectedIds==null||selectedIds.size()<=0){
            FileCache.showShortToast(getApplicationContext(),R.string.video_manager_tip);
            return;
        }
        // OK in this dialog goes to BatchDeleteConfirmListener, which starts the delete.
        final ConfirmDialog dialog = new ConfirmDialog(getString(R.string.confirm_delete_video),new BatchDeleteConfirmListener(this));
        dialog.show(getSupportFragmentManager(),ConfirmDialog.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tasks CommonUtils.isPending reports as pending are cancelled, so work started by
        // this screen stops with it.
        if(CommonUtils.isPending(loadTask)){
            loadTask.cancel(true);
        }

        if(CommonUtils.isPending(deleteTask)){
            deleteTask.cancel(true);
        }
    }

    /**
     * Set by BatchDeleteConfirmListener and cancelled here in onDestroy when pending.
     */
    DeleteVideosTask deleteTask;
}
