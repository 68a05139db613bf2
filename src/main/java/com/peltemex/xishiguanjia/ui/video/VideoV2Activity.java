/*
 * Activity showing one user's videos in a pull-to-refresh, load-more grid, with views injected by
 * ButterKnife. initViews binds and sets up the views, bindListeners attaches listener objects from
 * this package that share the activity's page, videos and loadTask fields, and initData checks the
 * "userId" extra before building the adapter and starting the first load. The right title button
 * opens a bottom sheet of options, album events of type 4 or 5 restart loading from page 1, and
 * onDestroy cancels a pending load, leaves the bus and unbinds the views.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoAdapter;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * Activity form of the video grid with ButterKnife-bound views; the upload button is made visible
 * only when isCurrentUser(userId) holds.
 */
public class VideoV2Activity extends AbstractBaseActivity implements TitleBarClickListener {

    /**
     * Created in initData only for a valid id, over the videos list.
     */
    VideoAdapter adapter;
    /**
     * Current load; replaced only when CommonUtils.isNullOrCancelled accepts it, and cancelled in
     * onDestroy if pending.
     */
    private LoadVideoPageTask loadTask;

    @Bind(R.id.zhaopin_title_bar_id)
    CommonTitleBarView commonTitleBarView;

    @Bind(R.id.load_more_grid_view)
    GridViewWithHeaderAndFooter mGridView;

    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;

    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Made visible only when the viewer owns the list; otherwise its layout visibility stands.
     */
    @Bind(R.id.uploadBtn)
    UIButton uploadBtn;

    /**
     * Opens the screen for the given user with a fade/hold transition; initData reads the id back
     * from the "userId" extra.
     */
    public static void start(final Activity activity, final Long userId) {
        final Intent intent = new Intent(activity, VideoV2Activity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    Long userId;

    List<VideoBean> videos = new ArrayList<>();

    /**
     * Page counter starting at 1, reset to 1 by album events of type 4 or 5.
     */
    int page = 1;

    /**
     * Integer.MAX_VALUE means no page limit is known yet.
     */
    int totalPages = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // bind must come before any use of the @Bind fields; the setup below and bindListeners
        // depend on it.
        ButterKnife.bind(this);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        loadMoreGridViewContainer.useDefaultHeader();

        commonTitleBarView.setMiddleText(R.string.realitygai);

    }

    @Override
    protected final void bindListeners() {
        // Uses views bound in initViews, so running before initViews would hit null fields.
        uploadBtn.setOnClickListener(new WriteVideoV2ClickListener(this));

        mPtrFrameLayout.setPtrHandler(new VideoV2RefreshHandler(this));

        loadMoreGridViewContainer.setLoadMoreHandler(new VideoV2LoadMoreListener(this));

        mPtrFrameLayout.addPtrUIHandler(new VideoV2PtrUiHandler(this));

        mGridView.setOnItemClickListener(new VideoV2ItemClickListener(this));

        loadMoreGridViewContainer.setOnScrollListener(new LoadMoreScrollListener(this,
                false, true));

        commonTitleBarView.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // A missing extra yields -1, which the negative check turns into the user-not-found
        // dialog.
        userId = getIntent().getLongExtra("userId", -1L);
        if (userId == null || userId < 0) {
            final CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.user_not_exist));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, CommonErrorDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            // isCurrentUser decides both the upload button's visibility and the owner flag given
            // to the adapter.
            boolean owner = isCurrentUser(userId);
            if (owner) {
                uploadBtn.setVisibility(View.VISIBLE);
            }
            adapter = new VideoAdapter(this, videos, owner);
            mGridView.setAdapter(adapter);
            //获取数据
            mPtrFrameLayout.autoRefresh();
            // autoRefresh shows the refresh header, and loadVideos starts the first page only when
            // no accepted task is in the way.
            loadVideos();
        }
    }

    @Override
    protected final int getLayoutId() {
        // Shares its layout with VideoBatchManagerV2Activity; every id bound above must exist in
        // it, or bind fails.
        return R.layout.activity_v2_video;
    }

    final void loadVideos() {
        // A new task is made only when CommonUtils.isNullOrCancelled accepts the current one.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new LoadVideoPageTask(this);
            loadTask.execute();
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // Builds a titled bottom sheet from the v2_video_option_sheet menu, and the chosen item
        // goes to VideoV2DialogClickListener.
        final com.cocosw.bottomsheet.BottomSheet.Builder builder = new com.cocosw.bottomsheet.BottomSheet.Builder(this);
        builder.title(R.string.choose_pic_tip).sheet(R.menu.v2_video_option_sheet).listener(new VideoV2DialogClickListener(this));
        builder.show();
    }

    private Handler handler = null;
    private Runnable pendingRunnable = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only when not already registered, so coming back to the screen adds no second
        // registration.
        if (!RxBus.getDefault().isRegistered(this)) RxBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The load is cancelled and the bus left before ButterKnife.unbind, so no event handler
        // reaches views that unbind has just cleared.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    @BusReceiver
    public void onEventMainThread(AlbumEvent albumEvent) {
        // Types 4 and 5 both reload from scratch; null events and every other type are ignored.
        if (albumEvent != null && (albumEvent.type == 4
                || albumEvent.type == 5)) {
            mPtrFrameLayout.autoRefresh();
            // page goes back to 1 before loadVideos so the reload starts at the first page.
            page = 1;
            loadVideos();
        }
    }
}
