/*
 * Shows one video category: a list header with its cover, view and praise counts and title, and
 * below it that category's videos, all loaded by background tasks. onCreate wires the views and
 * adapters, then loadData either starts a VideoDetailTask for the category id in the intent or
 * shows a category passed in whole, and in both cases starts a VideoListTask with a videoTypeId
 * parameter. The owner of the category also gets add, toggle and edit controls, plus an action
 * sheet that leads to the editor or the batch-delete screen. The bus registration made in onResume
 * and the running tasks are both released in onDestroy.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoGroupAdapter;
import com.peltemex.xishiguanjia.adapter.VideoManageAdapter;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ActionSheet;
import com.peltemex.xishiguanjia.view.ActionSheetListener;
import com.peltemex.xishiguanjia.view.lib.MyButton;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class VideoActivity extends SwipeBackActivity implements ActionSheetListener {

    /**
     * Category being shown, set from the intent's data extra in loadData; the sheet actions and
     * the type-6 event read its id, so those paths need it non-null.
     */
    VideoTypeBean videoType;
    /**
     * Holds runs of at most four videos per date, the shape groupByUpdateDate returns; loadData
     * replaces both lists with fresh empty ones before each load.
     */
    ArrayList<List<Map<String, Object>>> groupedVideos = new ArrayList<List<Map<String, Object>>>();
    ArrayList<Map<String, Object>> batchVideos = new ArrayList<Map<String, Object>>();

    /**
     * Each task starts only while isNullOrCancelled reports it idle, so repeated loads never run
     * two of the same kind at once; onDestroy cancels both.
     */
    VideoListTask videoLoadTask;
    VideoDetailTask typeLoadTask;

    LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    MyButton toggleButton;

    VideoGroupAdapter videoAdapter;
    VideoManageAdapter batchAdapter;

    private LinearLayout headerView, emptyView;
    private LinearLayout actionLayout;
    private Button emptyButton, addButton;
    private ImageView coverImage;
    private TextView viewCountText, praiseCountText, titleText;
    /**
     * Kept so the back key can close an open sheet instead of leaving the screen.
     */
    private ActionSheet actionSheet;

    // 按 updateTime 的日期（前 10 位）分组，同一日期每组最多 4 个
    static List groupByUpdateDate(VideoActivity activity, List list) {
        List groups = null;
        if (list != null && list.size() >= 0) {
            groups = new ArrayList();
            String lastDate = null;
            for (Object item : list) {
                Map video = (Map) item;
                String date = StringUtils.obj2String(video.get("updateTime")).substring(0, 10);
                // A new group starts on the first item (lastDate still null), on a date change, or
                // when the current group already holds four.
                if (TextUtils.isEmpty(lastDate)
                        || !date.equalsIgnoreCase(lastDate)
                        || ((List) groups.get(groups.size() - 1)).size() == 4) {
                    List group = new ArrayList();
                    group.add(video);
                    groups.add(group);
                } else {
                    ((List) groups.get(groups.size() - 1)).add(video);
                }
                lastDate = date;
            }
        }
        return groups;
    }

    /**
     * Passes only the id extra, so loadData takes the branch that fetches the category through
     * VideoDetailTask.
     */
    public static void start(Activity activity, String videoTypeId) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("id", videoTypeId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_zoomout);
    }

    private void showVideoType(VideoTypeBean type) {
        // The bean's cover path is appended to a fixed server prefix to form the image address.
        BaseApplication.getInstance().displayImage(coverImage, "https://app.videoserver.example" + type.getCoverPage());
        viewCountText.setText(StringUtils.obj2String(type.getViewCount()));
        praiseCountText.setText(StringUtils.obj2String(type.getPraiseCount()));
        String title = StringUtils.obj2String(type.getTitle());
        titleText.setText(title);

        // The title goes both into the header and into the screen's title bar.
        setTitleText(this, title);

        // The owner-only controls are shown or hidden together, so a category reloaded for another
        // user never keeps the owner's buttons visible.
        if (isCurrentUser(type.getUserId())) {
            findViewById(R.id.vg_video_actions).setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            emptyButton.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.vg_video_actions).setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            toggleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge onto the private instance method, callable from other classes in this package.
     */
    static void showVideoType(VideoActivity activity, VideoTypeBean type) {
        activity.showVideoType(type);
    }

    /**
     * Called from onCreate and on bus events 4 and 5; each call rereads the same intent, so the
     * same category is loaded again.
     */
    final void loadData() {
        groupedVideos = new ArrayList<List<Map<String, Object>>>();
        batchVideos = new ArrayList<Map<String, Object>>();

        Intent intent = getIntent();
        String videoTypeId = intent.getStringExtra("id");
        Map<String, Object> params = new HashMap<String, Object>();

        // The literal string null is treated the same as a missing id.
        if (!TextUtils.isEmpty(videoTypeId) && !"null".equalsIgnoreCase(videoTypeId)) {
            // 需要重新加载类型信息
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(typeLoadTask)) {
                typeLoadTask = new VideoDetailTask(this);
                typeLoadTask.executeOnExecutor(BaseAsyncTask.executor
                        , new String[] {videoTypeId});
            }
            params.put("videoTypeId", StringUtils.obj2String(videoTypeId));
        }else {
            // 视频类型作为数据传递过来了
            videoType = intent.getParcelableExtra("data");
            showVideoType(videoType);
            params.put("videoTypeId", StringUtils.obj2String(videoType.getId()));
        }

        if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(videoLoadTask)) {
            // autoRefresh shows the refresh indicator while the list task runs; params holds the
            // videoTypeId set by whichever branch ran above.
            refreshLayout.autoRefresh();
            videoLoadTask = new VideoListTask(this, params);
            videoLoadTask.execute();
        }

        // The toggle's background follows the stored choose mode: 1 uses the chosen image, any
        // other value the unchosen one.
        if (CommonUtils.getVideoChooseMode()==1){
            toggleButton.setBackgroundResource(R.drawable.video_btn_free_choose);
        }else{
            toggleButton.setBackgroundResource(R.drawable.video_btn_free_unchoose);
        }
    }

    @Override
    public final void onSheetItemClick(int index) {
        // Indexes follow the button order given in add: 0 opens the category editor, 1 the
        // batch-delete screen, and any other index does nothing.
        switch (index) {
            case 0:// 编辑视频分类
                WriteVideoTypeActivity.start(this, videoType);
                break;
            case 1:// 批量删除
                // Batch delete opens only if either list holds something; otherwise a short toast
                // reports that there are no videos.
                if (groupedVideos.size() > 0 || batchVideos.size() > 0) {
                    VideoBatchManagerActivity.start(VideoActivity.this
                            , videoType.getId().toString());
                }else {
                    FileCache.showShortToast(getApplicationContext(), R.string.txt_no_video);
                }
                break;
        }
    }

    @Override
    public final void onSheetCancel(ActionSheet actionSheet) {
        actionSheet.dismiss();
    }

    /**
     * setTheme runs before the builder so the sheet picks up the ActionSheetStyleIOS6 style; the
     * sheet is kept for onKeyDown.
     */
    public void add(View v) {
        setTheme(R.style.ActionSheetStyleIOS6);
        actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.txt_operations)
                .setOtherButtonTitles(getString(R.string.txt_edit_video_type)
                        , getString(R.string.txt_batch_delete_video))
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    public void back(View v) {
        finishWithExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view looked up below exists only after setContentView has run.
        getSupportActionBar().hide();
        initSwipeBack();
        setContentView(R.layout.activity_video);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_loadmore_frame);
        listView = (ListView) findViewById(R.id.ptr_loadmore_listview);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadmore_container);
        setupRefreshViews(refreshLayout, loadMoreContainer);

        // 列表添加头部和空白视图
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.video_list_header, null);
        emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.video_empty_view, null);

        emptyButton = (Button) emptyView.findViewById(R.id.video_empty_button);
        ImageView colorLine = (ImageView) emptyView.findViewById(R.id.color_line);
        colorLine.setBackgroundResource(R.drawable.display_line);
        emptyButton.setText(R.string.add_video_right_now);
        emptyButton.setOnClickListener(new AddVideoClickListener(this));

        addButton = (Button) headerView.findViewById(R.id.video_add_btn);
        addButton.setText(R.string.add_video_right_now);

        toggleButton = (MyButton) headerView.findViewById(R.id.video_free_btn);

        actionLayout = (LinearLayout) headerView.findViewById(R.id.vg_video_type_edit);
        headerView.findViewById(R.id.vg_video_editor_actions);

        addButton.setOnClickListener(new AddVideoClickListener(this));
        actionLayout.setOnClickListener(new EditButtonClickListener(this));

        coverImage = (ImageView) headerView.findViewById(R.id.img_video_type_cover);
        viewCountText = (TextView) headerView.findViewById(R.id.txt_video_view_count);
        praiseCountText = (TextView) headerView.findViewById(R.id.txt_video_praise_count);
        titleText = (TextView) headerView.findViewById(R.id.txt_video_type_title);

        videoAdapter = new VideoGroupAdapter(this, groupedVideos);
        batchAdapter = new VideoManageAdapter(this, batchVideos);

        refreshLayout.setPtrHandler(new VideoRefreshHandler(this));

        // The header goes in before any adapter is set on the list, which older ListView versions
        // require.
        listView.addHeaderView(headerView);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        toggleButton.setOnClickListener(new VideoAddClickListener(this));
        // Image loading pauses during a fling but not during an ordinary touch scroll.
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true));
        setRightText(this, R.string.txt_video_management);
        setTitleText(this, R.string.txt_more_operations);

        // Runs last because it uses refreshLayout, toggleButton and the header views set up above.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }

        // A running task is cancelled with interruption; both fields are cleared whether or not
        // their task was running.
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isRunning(videoLoadTask)) {
            videoLoadTask.cancel(true);
        }
        videoLoadTask = null;

        if (com.peltemex.xishiguanjia.utils.CommonUtils.isRunning(typeLoadTask)) {
            typeLoadTask.cancel(true);
        }
        typeLoadTask = null;
    }

    @BusReceiver
    public void onEventMainThread(final EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            // Type 6 refreshes the list indicator and refetches the category by videoType's id,
            // which must be set; types 4 and 5 run the full loadData, and other types are ignored.
            case 6:
                refreshLayout.autoRefresh();

                // 重新加载视频类型信息
                if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(typeLoadTask)) {
                    typeLoadTask = new VideoDetailTask(this);
                    typeLoadTask.executeOnExecutor(BaseAsyncTask.executor
                            , new String[] {videoType.getId().toString()});
                }
                break;
            case 5:
            case 4:
                refreshLayout.autoRefresh();
                loadData();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open action sheet; only when no sheet is open, or the open one is
        // being removed, does the screen finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionSheet != null && !actionSheet.isRemoving()) {
                actionSheet.dismiss();
            }else {
                finishWithExitAnimation();
            }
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
