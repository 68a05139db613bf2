/*
 * Lists a user's video categories with pull-to-refresh and load-more, fetched through
 * VideoTypeListTask for the userId given in the intent. loadData reads that id and starts the
 * task. When the id matches the logged-in user, loadData adds owner controls such as long-click
 * handling; otherwise it hides the action group. reloadData repeats the fetch for the stored id
 * and runs after a successful result with request code 20 or on bus events 4, 5 and 6. Bus
 * registration happens in onResume and ends in onDestroy.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoTypeAdapter;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class VideoTypeActivity extends SwipeBackActivity {

    LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;

    ListView listView;
    VideoTypeAdapter adapter;
    ArrayList<VideoTypeBean> videoTypes = new ArrayList<VideoTypeBean>();

    /**
     * A new list task starts only when this one is null or cancelled, which keeps refreshes from
     * overlapping.
     */
    VideoTypeListTask videoTypeTask;
    CommonProgressDialogFragment progressDialog;

    /**
     * Stored by loadData so reloadData can fetch again without rereading the intent.
     */
    private String userId = null;

    public static void start(Activity act, String userId) {
        Intent intent = new Intent(act, VideoTypeActivity.class);
        intent.putExtra("userId", userId);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_in_from_right
                , R.anim.slide_zoomout);
    }

    final void loadData() {
        userId = getIntent().getStringExtra("userId");
        if (CommonUtils.isNullOrCancelled(videoTypeTask)) {
            refreshLayout.autoRefresh();
            videoTypeTask = new VideoTypeListTask(this);
            videoTypeTask.execute(userId);
        }

        // The owner check needs a logged-in user and ignores case; a null userId never matches,
        // because equalsIgnoreCase returns false for null.
        if (BaseApplication.isLoggedIn() && BaseApplication.getCurrentUserId().toString().equalsIgnoreCase(userId)) {
            setTitleText(this, R.string.txt_edit_button);
            setRightText(this, R.string.txt_edit_right_now);
            // Long-click handling is attached only for the owner; the title is the same in both
            // branches.
            listView.setOnItemLongClickListener(new VideoTypeLongClickListener(this));
        }else {
            setTitleText(this, R.string.txt_edit_button);
            findViewById(R.id.vg_video_actions).setVisibility(View.GONE);
        }

    }

    /**
     * Unlike loadData, it leaves the title, the owner check and the listeners alone and reuses the
     * stored userId.
     */
    private void reloadData() {
        if (CommonUtils.isNullOrCancelled(videoTypeTask)) {
            refreshLayout.autoRefresh();
            videoTypeTask = new VideoTypeListTask(this);
            videoTypeTask.execute(userId);
        }
    }

    public void add(View v) {
        WriteVideoTypeActivity.start(VideoTypeActivity.this);
    }

    public void back(View v) {
        finishWithExitAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only successful results count; request code 20 reloads, and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    reloadData();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_type);
        getSupportActionBar().hide();
        initSwipeBack();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_loadmore_frame);
        listView = (ListView) findViewById(R.id.ptr_loadmore_listview);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadmore_container);
        setupRefreshViews(refreshLayout, loadMoreContainer);

        // The adapter wraps videoTypes while it is still empty, before loadData starts any fetch.
        adapter = new VideoTypeAdapter(this, videoTypes);
        listView.setAdapter(adapter);

        // The refresh handler, load-more handler and refresh UI listener each receive this
        // activity.
        refreshLayout.setPtrHandler(new VideoTypeRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new VideoTypeLoadMoreHandler(this));

        refreshLayout.addPtrUIHandler(new VideoTypeRefreshListener(this));
        listView.setOnItemClickListener(new VideoTypeItemClickListener(this));
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true));

        // Runs last because it uses refreshLayout and listView, set up above.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @BusReceiver
    public void onEventMainThread(final EventMessage event) {
        if (event == null) {
            return;
        }
        // Events 4, 5 and 6 all lead to the same reload, and other types are ignored.
        switch (event.type) {
            case 6:
            case 5:
            case 4:
                reloadData();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
        }

        // Returns false for every key, reporting none as handled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The guard lets this run on every resume; since unregistering waits for onDestroy, events
        // also arrive while the screen is paused.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }
}
