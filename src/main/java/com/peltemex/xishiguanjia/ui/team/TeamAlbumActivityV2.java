/*
 * Shows a team's photo album as a paged grid with pull-to-refresh and load-more, and lets admins
 * upload or delete pictures. initViews binds the views and creates TeamAlbumPresenter. initData
 * reads teamId and isAdmin from the launch intent and requests the current page, and the presenter
 * answers through the TeamAlbumView callbacks showEmpty, showLoading and showTeamAlbums. The page
 * counter and the albums list backing the adapter are shared with the helper listeners in this
 * package. resetToNormalMode and enterDeleteMode swap the title text, the button text and the
 * listeners between the two modes, and RxBus events can trigger a reload or open the picture
 * viewer.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamAlbumAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.album.TeamAlbumPresenter;
import com.peltemex.xishiguanjia.base.view.impl.album.TeamAlbumView;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;
import com.widget.emptyview.EmptyViewHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class TeamAlbumActivityV2 extends AbstractBaseActivity
        implements TeamAlbumView,
        TitleBarClickListener {

    @Bind(R.id.commonTitleBarView)
    CommonTitleBarView commonTitleBarView;

    @Bind(R.id.mGridView)
    GridViewWithHeaderAndFooter mGridView;

    @Bind(R.id.loadmore_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.uploadBtn)
    UIButton uploadBtn;

    TeamAlbumAdapter adapter;
    TeamAlbumPresenter presenter;
    /**
     * Selected image paths. They are cleared each time resetToNormalMode runs.
     */
    public List<String> imgPaths = new ArrayList<String>();
    boolean selectMode = false;
    /**
     * The same list instance is handed to the adapter in initData, so it is changed in place and
     * never reassigned.
     */
    List<TeamAlbumBean> albums = new ArrayList<>();
    Long teamId;
    /**
     * One-based page of the latest request. showTeamAlbums steps it back when a later page comes
     * back empty, so an empty page 3 leaves it at 2.
     */
    int page = 1;
    boolean isAdmin = false;
    /**
     * teamId and isAdmin travel as intent extras, which initData reads back.
     */
    public static void launch(Activity activity, Long teamId, boolean isAdmin) {
        Intent intent = new Intent(activity, TeamAlbumActivityV2.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isAdmin", isAdmin);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.team_album_gallery;
    }

    @Override
    protected final void initViews() {
        ButterKnife.bind(this);

        presenter = new TeamAlbumPresenter(this);

        // The header stays visible while refreshing and for at least 1000 ms.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setLoadingMinTime(1000);

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // The default header is installed on the load-more container.
        loadMoreGridViewContainer.useDefaultHeader();

        commonTitleBarView.setMiddleText(R.string.title_team_album);

        // Shows the placeholder image and no-pictures text over the grid whenever
        // loadingHelper.showEmpty is called.
        loadingHelper = new EmptyViewHelper(this, mGridView);
        loadingHelper.setEmptyImage(R.drawable.loadingview_image);
        loadingHelper.setEmptyText(getString(R.string.text_notify_team_no_images));
    }

    @Override
    protected final void bindListeners() {
        mPtrFrameLayout.setPtrHandler(new TeamAlbumRefreshHandler(this));
        loadMoreGridViewContainer.setLoadMoreHandler(new TeamAlbumLoadMoreListener(this));
        mPtrFrameLayout.addPtrUIHandler(new TeamAlbumRefreshListener(this));

        // Installs the title bar, button and grid listeners, so it needs the views bound in
        // initViews.
        resetToNormalMode();

        final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this, false, true);
        loadMoreGridViewContainer.setOnScrollListener(scrollListener);

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which then fails onRightClick's teamId >= 0 check, so the
        // manage menu never opens.
        teamId = intent.getLongExtra("teamId", -1);
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        // Only admins get the right-hand action text and the visible upload button here.
        if (isAdmin) {
            commonTitleBarView.setRightText(R.string.actionbar_admin);
            uploadBtn.setVisibility(View.VISIBLE);
        }
        // The adapter shares the albums list, so every change to albums must be followed by
        // notifyDataSetChanged.
        adapter = new TeamAlbumAdapter(this, albums);
        mGridView.setAdapter(adapter);
        loadAlbums();
    }

    void loadAlbums() {
        // The subscription is kept in loadSubscription and also registered through the base
        // activity's addSubscription.
        loadSubscription = presenter.loadTeamAlbumPage(page, teamId);
        addSubscription(loadSubscription);
    }


    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onError(TaggedValue err) {

    }

    @Override
    public void onLeftClick() {
        finishActivity();
    }

    @Override
    public void onRightClick() {
        // The menu opens only for a valid team id and an admin. Its item choices go to
        // TeamAlbumMenuClickListener.
        if (teamId != null && teamId >= 0 && isAdmin) {
            com.cocosw.bottomsheet.BottomSheet.Builder menu = new com.cocosw.bottomsheet.BottomSheet.Builder(this);
            menu.title(R.string.title_album_manage).sheet(R.menu.bottom_sheet_team_album)
                    .listener(new TeamAlbumMenuClickListener(this));
            menu.show();
        }
    }

    /**
     * The flag selects the upload-success or upload-failure path, and the loading dialog is
     * dismissed in both cases.
     */
    @Override
    public void showLoading(boolean loading) {
        CommonUtils.dismissLoading();
        if (loading) {
            FileCache.showShortToast(this, R.string.text_notify_upload_success);
            resetToNormalMode();

            // Starts the refresh header and resets page to 1 before loadAlbums, so the reload
            // fetches the first page.
            mPtrFrameLayout.autoRefresh();
            page = 1;
            loadAlbums();
        } else {
            FileCache.showShortToast(this, R.string.text_notify_upload_failed);
        }
    }

    private EmptyViewHelper loadingHelper;

    @Override
    public void showEmpty(boolean loading) {
        // True shows the waiting dialog. False handles an empty or failed response.
        if (loading) {
            CommonUtils.showLoadingRes(this, R.string.text_notify_waiting_data, false);
        } else {
            // Stale items are dropped only on the first page; an empty later page leaves earlier
            // pages in the grid.
            if (page == 1 && albums.size() > 0) {
                albums.clear();
                adapter.notifyDataSetChanged();
            }
            if (albums == null || albums.isEmpty()) {
                loadingHelper.showEmpty();
            }
        }
    }

    @Override
    public void showTeamAlbums(List<TeamAlbumBean> items) {
        try {
            // Any non-empty batch counts as more data, so a page of 3 items still allows loading
            // more. The end is detected only when a page comes back empty.
            boolean hasMoreData = (items != null && items.size() > 0);
            loadMoreGridViewContainer.loadMoreFinish(!hasMoreData, hasMoreData);

            if (items != null && !items.isEmpty()) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    albums.clear();
                }
                albums.addAll(items);
                adapter.notifyDataSetChanged();
                mPtrFrameLayout.refreshComplete();
            } else {
                if (albums.isEmpty()) {
                    loadingHelper.showEmpty();
                }

                if (page > 1) {
                    page--;
                }
                mPtrFrameLayout.refreshComplete();

            }

        } catch (Exception e) {
        }
    }

    /**
     * Creates new listener objects on each call, replacing the previous ones. The title literals
     * overwrite the string resource set in initViews.
     */
    void resetToNormalMode() {
        selectMode = false;
        imgPaths.clear();

        commonTitleBarView.setLeftIvVisible(true);
        commonTitleBarView.setMiddleText("团队相册");
        commonTitleBarView.setRightText("管理");
        commonTitleBarView.setViewClickListener(new TeamAlbumTitleBarListener(this));

        uploadBtn.setText("立即上传");
        uploadBtn.setOnClickListener(new TeamAlbumShareClickListener(this));

        mGridView.setOnItemClickListener(new TeamAlbumItemClickListener(this));
    }

    /**
     * selectMode turns true while the grid keeps the same TeamAlbumItemClickListener, so any
     * change in click behaviour in this mode has to come from that flag.
     */
    void enterDeleteMode() {
        selectMode = true;
        FileCache.showShortToast(this, "请点击图片选择删除");
        commonTitleBarView.setLeftIvVisible(false);
        commonTitleBarView.setMiddleText("选择照片");
        commonTitleBarView.setRightText("取消");
        commonTitleBarView.setViewClickListener(new TeamAlbumDeleteTitleBarListener(this));

        uploadBtn.setText("删除");
        uploadBtn.setOnClickListener(new TeamAlbumDeleteClickListener(this));
    }

    @BusReceiver
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage != null) {
            // Type 2 reloads from page 1, the same way a successful upload does. Type 5 opens the
            // picture viewer over every loaded album entry, starting at index 0.
            if (eventMessage.type == 2) {
                // 刷新相册
                mPtrFrameLayout.autoRefresh();
                page = 1;
                loadAlbums();
            } else if (eventMessage.type == 5) {
                ArrayList<String> images = new ArrayList<>();
                ArrayList<String> thumbImages = new ArrayList<>();
                ArrayList<String> descriptions = new ArrayList<>();
                collectImagePaths(albums, images, thumbImages, descriptions);
                PicsActivity.start(this, 0, images, thumbImages, descriptions);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on each resume if not already in place and is undone only in
        // onDestroy, so events still arrive while the activity is paused.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    Subscription subscription;
    private Subscription loadSubscription;

    private Handler handler = null;
    private Runnable pendingRunnable = null;

    /**
     * Fills three index-aligned lists with one entry per album in input order: getImgPath goes to
     * images, getImgPathOri to thumbImages and getMemo to descriptions. An empty albums list
     * leaves all three unchanged.
     */
    static void collectImagePaths(List<TeamAlbumBean> albums,
                                          ArrayList<String> images,
                                          ArrayList<String> thumbImages,
                                          ArrayList<String> descriptions) {
        // The copy keeps the input order unchanged.
        List<TeamAlbumBean> sorted = new ArrayList<>();
        for (TeamAlbumBean album : albums) {
            sorted.add(album);
        }
        for (TeamAlbumBean img : sorted) {
            images.add(img.getImgPath());
            thumbImages.add(img.getImgPathOri());
            descriptions.add(img.getMemo());
        }
    }


}
