/*
 * Shows a team's videos in a grid with pull-to-refresh and load-more, plus an add-video button for
 * admins or during team creation. Paging state lives in page and pageTotal, which the refresh,
 * load-more and load-task helpers in this package change before calling loadVideos. A saved video
 * arrives over RxBus as an EventMessage of type 3, which makes this screen reload from page 1. In
 * the team-creation flow, back and the right title button finish the screen when videos exist, and
 * ask for confirmation when none do.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamVideoAdapter;
import com.peltemex.xishiguanjia.bean.TeamVideoBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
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

public class TeamVideoActivityV2 extends AbstractBaseActivity implements TitleBarClickListener {

    GridViewWithHeaderAndFooter gridView;
    LoadMoreGridViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
    TeamVideoAdapter adapter;
    CommonTitleBarView titleBar;
    com.widget.emptyview.EmptyViewHelper loadingView;


    List<TeamVideoBean> videos = new ArrayList<TeamVideoBean>();

    private UIButton addVideoButton;

    /**
     * Read in initData with -1 as the default; its value forms the path of the load and submit
     * requests.
     */
    Long teamId;
    int page = 1;
    /**
     * Starts at the largest int so load-more stays enabled until the first response replaces it
     * with the server's page count.
     */
    int pageTotal = Integer.MAX_VALUE;
    boolean isAdmin = false;

    private TeamVideoLoadTask loadTask;
    private Handler handler = null;
    private Runnable pendingTask = null;

    public static void start(Activity context, Long teamId, boolean isAdmin) {
        Intent i = new Intent(context, TeamVideoActivityV2.class);
        i.putExtra("teamId", teamId);
        i.putExtra("isAdmin", isAdmin);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.activity_in, R.anim.hold);
    }

    /**
     * Unlike start, this method never reads the two boolean arguments; the intent always carries
     * isAdmin and isCreateTeam as true.
     */
    public static void startCreate(Activity activity, Long newTeamId, boolean isCaptain, boolean isCreate) {
        Intent intent = new Intent(activity, TeamVideoActivityV2.class);
        intent.putExtra("teamId", newTeamId);
        intent.putExtra("isAdmin", true);
        intent.putExtra("isCreateTeam", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.hold);
    }

    boolean isCreateTeam=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Read here rather than in initData because the left title icon below depends on it;
        // during team creation the back icon is hidden.
        isCreateTeam = getIntent().getBooleanExtra("isCreateTeam",false);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.grid_view_frame);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_view);
        loadingView = new com.widget.emptyview.EmptyViewHelper(this, gridView);
        loadingView.setEmptyImage(R.drawable.nodata_video);
        loadingView.setEmptyText(getString(R.string.loading));
        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.load_more_grid_view_container);

        // initialize
        final PtrClassicFrameLayout ptr = refreshLayout;
        final LoadMoreGridViewContainer container = loadMoreContainer;
        ptr.setKeepHeaderWhenRefresh(true);
        ptr.setLastUpdateTimeRelateObject(this);
        // Keeps the refresh header on screen for at least 1000 ms, even when the load returns
        // sooner.
        ptr.setLoadingMinTime(1000);
        ptr.disableWhenHorizontalMove(true);
        container.useDefaultHeader();

        addVideoButton = (UIButton) findViewById(R.id.add_btn);

        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setLeftIvVisible(!isCreateTeam);
    }

    @Override
    protected final void bindListeners() {
    	// 点后写视频
        addVideoButton.setOnClickListener(new TeamVideoWriteClickListener(this));
        refreshLayout.setPtrHandler(new TeamVideoRefreshListener(this));
        loadMoreContainer.setLoadMoreHandler(new TeamVideoLoadMoreListener(this));
        refreshLayout.addPtrUIHandler(new TeamVideoPullListener(this));
        gridView.setOnItemClickListener(new TeamVideoItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        teamId = intent.getLongExtra("teamId", -1);
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        
        // The completed label is set here only for an admin creating a team. TeamVideoLoadTask
        // also sets a right label once videos arrive in the creation flow.
        if(isAdmin && isCreateTeam){
        	titleBar.setRightText(R.string.completed);
        }

        if(isAdmin || isCreateTeam){
            addVideoButton.setVisibility(View.VISIBLE);
        }
        if(isCreateTeam){
            titleBar.setMiddleText("上传团队展示视频");
        }else {
            titleBar.setMiddleText(R.string.team_video_manage);
        }
        // The adapter is built on the videos list itself, so load tasks change that list and then
        // call notifyDataSetChanged.
        adapter = new TeamVideoAdapter(this, videos);
        gridView.setAdapter(adapter);
        loadVideos();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_grid_view;
    }
    
    void loadVideos() {
		// A new task is created only when CommonUtils.isNullOrCancelled accepts the previous one;
		// otherwise the call does nothing.
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new TeamVideoLoadTask(this);
			loadTask.execute();
		}
	}

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // In the creation flow, an empty list means nothing has been uploaded yet, so leaving
        // needs confirmation; with videos the screen just finishes.
        if(isCreateTeam && videos.size() <= 0) {

            showExitConfirm();
            return;
        }
        if(isCreateTeam && videos.size() > 0){

            finishActivity();
        }else if(teamId != null && teamId < 0){
        }
    }
    
    private void showExitConfirm() {
        new ConfirmDialog(getString(R.string.team_create_exit_confirm), new TeamVideoConfirmListener(this)).show(
                getSupportFragmentManager(), ClearLocationDialog.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so this check stops a second registration.
        // The activity stays registered until onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Cancelling stops AsyncTask from delivering onPostExecute to the views of a destroyed
            // screen.
            loadTask.cancel(true);
        }
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }
    
    @BusReceiver
    public void onEventMainThread(EventMessage event) {
    	// Type 3 is posted by TeamVideoSubmitTask after a video is saved, so the list restarts at
    	// page 1 to include it.
    	if (event != null && event.type == 3) {
    		refreshLayout.autoRefresh();
			page = 1;
			loadVideos();
		}
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in the creation flow is consumed here. Returning false skips the default handling,
        // so the screen leaves only through finishActivity or the confirm dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK && videos.size() > 0 && isCreateTeam) {
            finishActivity();
            return false;
        }else if(keyCode == KeyEvent.KEYCODE_BACK && isCreateTeam){
            showExitConfirm();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
