/*
 * Shows the albums of one album type in a pull-to-refresh grid, with an upload button shown only
 * when isSelf is true and a selection mode for batch deletion. start passes albumTypeId and isSelf
 * as extras. initData reads them, creates AlbumPresenter and requests the type info and the album
 * list. The presenter answers through the AlbumView callbacks showAlbumType, showAlbums,
 * showEmpty, showLoading and onError. initActions and enterDeleteMode swap the title-bar and
 * button listeners between the two modes and share deleteMode and selectedPaths. AlbumEvent posts
 * on RxBus trigger reloads while the activity is registered between onResume and onDestroy.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumAdapter;
import com.peltemex.xishiguanjia.base.presenter.album.AlbumPresenter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.view.impl.album.AlbumView;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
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

public class AlbumActivity extends AbstractBaseActivity implements AlbumView, TitleBarClickListener{
    @Bind(R.id.common_title_bar)
    CommonTitleBarView commonTitleBarView;
    @Bind(R.id.album_list)
    GridViewWithHeaderAndFooter mGridView;
    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;
    @Bind(R.id.store_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.upload)
    UIButton uploadBtn;
    String albumTypeId;
    AlbumTypeBean albumType;
    AlbumPresenter presenter;
    AlbumAdapter albumAdapter;
    /**
     * Backing list for albumAdapter; showAlbums clears and refills it in place, so the adapter
     * keeps seeing the same object.
     */
    ArrayList<AlbumBean> albums = new ArrayList<>();
    private boolean isSelf = false;
    private EmptyViewHelper emptyViewHelper;
    /**
     * Cleared by initActions each time normal mode is restored, so a cancelled or finished
     * deletion leaves no earlier choices behind.
     */
    public List<String> selectedPaths = new ArrayList<>();
    Subscription refreshSubscription;
    /**
     * Set to true by enterDeleteMode and back to false by initActions.
     */
    boolean deleteMode = false;
    private Subscription listSubscription;
    Subscription detailSubscription;

    /**
     * Passes the album type ID and the isSelf flag under the keys initData reads, then slides the
     * new screen in from the right.
     */
    public static void start(Activity ctx, String albumTypeId, boolean isSelf) {
        Intent intent = new Intent(ctx, AlbumActivity.class);
        intent.putExtra("albumTypeId", albumTypeId);
        intent.putExtra("isSelf", isSelf);
        ctx.startActivity(intent);
        ctx.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // Copies the thumbnail paths, original paths and memos of the given albums into the three lists
    void collectImageInfo(List<AlbumBean> source, ArrayList<String> imgPaths, ArrayList<String> originalPaths,
            ArrayList<String> memos) {
        // Takes a snapshot of source first, and the second loop reads only the snapshot. Each
        // album adds one entry to each list, so when the three lists start empty the entries share
        // an index: the third album fills imgPaths[2], originalPaths[2] and memos[2].
        ArrayList<AlbumBean> copy = new ArrayList<>();
        for (AlbumBean bean : source) {
            copy.add(bean);
        }
        for (AlbumBean bean : copy) {
            imgPaths.add(StringUtils.obj2String(bean.imgPath));
            originalPaths.add(StringUtils.obj2String(bean.imgPathOri));
            memos.add(StringUtils.obj2String(bean.memo));
        }
    }

    /**
     * Switches to photo selection: a toast prompts the user, the bar is retitled, the back arrow
     * is hidden, and the right action and the bottom button are relabelled as cancel and delete.
     * Both get delete-mode listeners. initActions restores the back arrow, the button text and the
     * normal listeners.
     */
    void enterDeleteMode() {
        deleteMode = true;
        FileCache.showShortToast(this, "请点击图片选择删除");
        commonTitleBarView.setMiddleText("选择照片");
        commonTitleBarView.setRightText("取消");
        commonTitleBarView.setLeftIvVisible(false);
        commonTitleBarView.setViewClickListener(new AlbumDeleteTitleBarListener(this));
        uploadBtn.setText("删除");
        uploadBtn.setOnClickListener(new AlbumDeleteClickListener(this));
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.album_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Fills the @Bind fields before anything below touches them; the local copies only shorten
        // the calls that configure the refresh frame.
        ButterKnife.bind(this);
        PtrClassicFrameLayout mPtrFrameLayout = this.mPtrFrameLayout;
        LoadMoreGridViewContainer loadMoreGridViewContainer = this.loadMoreGridViewContainer;
        // Keeps the header visible during a refresh, records the last-update time against this
        // activity and holds the loading state for at least 1000 ms even when the response is
        // faster.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setLoadingMinTime(1000);
        // Ignores horizontal drags, so only vertical pulls start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        loadMoreGridViewContainer.useDefaultHeader();
        commonTitleBarView = (CommonTitleBarView) findViewById(R.id.common_title_bar);
        // The empty-state helper wraps the grid: showAlbums calls its showEmpty when no albums
        // arrive, and showEmpty(false) calls its showLoading.
        emptyViewHelper = new EmptyViewHelper(this, mGridView);
        emptyViewHelper.setEmptyImage(R.drawable.ic_empty_self_album);
        emptyViewHelper.setEmptyText(getString(R.string.no_data_album));

    }

    @Override
    protected final void bindListeners() {
        // initActions installs the normal-mode listeners; the refresh handler and the load-more
        // scroll listener are set once and stay the same in both modes.
        initActions();
        mPtrFrameLayout.setPtrHandler(new AlbumPtrHandler(this));
        loadMoreGridViewContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));
    }

    @Override
    protected final void initData() {
        presenter = new AlbumPresenter(this);
        albums = new ArrayList<AlbumBean>();
        albumAdapter = new AlbumAdapter(this, albums);
        mGridView.setAdapter(albumAdapter);
        Intent extras = getIntent();
        albumTypeId = extras.getStringExtra("albumTypeId");
        // isSelf defaults to false when the extra is absent, which skips the block below that sets
        // the right title text and shows the upload button.
        isSelf = extras.getBooleanExtra("isSelf", false);
        // Two independent requests start here: the type info, answered by showAlbumType, and the
        // album list, answered by showAlbums. Both subscriptions go to addSubscription.
        listSubscription = presenter.loadAlbumType(albumTypeId);
        addSubscription(listSubscription);
        if (isSelf) {
            commonTitleBarView.setRightText((getResourceString(R.string.album_title_btn_right)));
            uploadBtn.setVisibility(View.VISIBLE);
        }
        refreshSubscription = presenter.loadAlbumsByType(albumTypeId);
        addSubscription(refreshSubscription);
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times; the check prevents a second registration, and registering
        // lets @BusReceiver methods such as onEventMainThread receive posts.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the ViewBinder and drops the bus registration, so no
        // event reaches a destroyed activity.
        ButterKnife.unbind(this);
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns to normal mode: resets deleteMode, forgets the chosen paths and restores the
     * title-bar, button and grid-item listeners. The right text becomes the manage label only when
     * isSelf is already true.
     */
    final void initActions() {
        deleteMode = false; //是否为选择删除模式
        selectedPaths.clear();
        if (isSelf) {
            commonTitleBarView.setRightText("管理");
        }
        commonTitleBarView.setLeftIvVisible(true);
        commonTitleBarView.setViewClickListener(new AlbumTitleBarListener(this));
        uploadBtn.setText("立即上传");
        uploadBtn.setOnClickListener(new AlbumShareClickListener(this));
        mGridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    /**
     * Types 1 and 2 reload the album list, but only when isBlank(albumTypeId) is false. Type 3 reloads
     * the type info and type 7 closes the screen. Null events and other types are ignored.
     * AlbumChooseActivity posts type 1 after an upload.
     */
    @BusReceiver
    public void onEventMainThread(AlbumEvent event) {
        if (event != null) {
            if (event.type == 1 || event.type == 2) {
                if (!StringUtils.isBlank(albumTypeId)) {
                    // Shows the refresh header and starts a new list request; the previous
                    // refreshSubscription reference is overwritten, not cancelled here.
                    mPtrFrameLayout.autoRefresh();
                    refreshSubscription = presenter.loadAlbumsByType(albumTypeId);
                    addSubscription(refreshSubscription);
                }
            } else if (event.type == 3) {
                listSubscription = presenter.loadAlbumType(albumTypeId);
                addSubscription(listSubscription);
            } else if (event.type == 7) {
                finishActivity();
            }
        }
    }

    @Override
    public final void onSuccess(Object message) {

    }

    @Override
    public final void onError(TaggedValue object) {
        // Shows the presenter's error text, object.value, as a short toast and changes nothing
        // else on screen.
        FileCache.showShortToast(this, object.value);
    }

    @Override
    public final void showAlbums(List<AlbumBean> albums) {
        // Marks the load-more cycle finished first, flagging an empty result when albums is null
        // or has no items and passing false as the second flag. Example: three albums give
        // loadMoreFinish(false, false) and a refilled list; null gives loadMoreFinish(true,
        // false), an empty grid and the empty view.
        loadMoreGridViewContainer.loadMoreFinish((albums == null || albums.size() <= 0), false);
        if (albums != null && albums.size() > 0) {
            this.albums.clear();
            this.albums.addAll(albums);
            albumAdapter.notifyDataSetChanged();
            mPtrFrameLayout.refreshComplete();
        } else {
            this.albums.clear();
            mPtrFrameLayout.refreshComplete();
            albumAdapter.notifyDataSetChanged();
            emptyViewHelper.showEmpty();
        }
    }

    @Override
    public final void showLoading(boolean status) {
        // Handles the result of a batch delete. It first dismisses the dialog opened by
        // showEmpty(true). On success it returns to normal mode through initActions and reloads
        // the list. On failure it only shows a toast and stays in selection mode.
        CommonUtils.dismissLoading();
        if (status) {
            FileCache.showShortToast(this, R.string.album_batch_delete_success);
            initActions();
            mPtrFrameLayout.autoRefresh();
            refreshSubscription = presenter.loadAlbumsByType(albumTypeId);
            addSubscription(refreshSubscription);
        } else {
            FileCache.showShortToast(this, R.string.album_batch_delete_fail);
        }
    }

    @Override
    public final void showAlbumType(AlbumTypeBean type) {
        // A null type is ignored; otherwise the type is kept in albumType and its title fills the
        // middle of the title bar.
        if (type != null) {
            this.albumType = type;
            commonTitleBarView.setMiddleText(type.title);
        }
    }

    @Override
    public final void showEmpty(boolean status) {
        // true opens a progress dialog with the deleting text, which showLoading later dismisses;
        // false shows the empty view's loading state instead.
        if (status) {
            CommonUtils.showLoadingRes(this, R.string.album_batch_deleteing_text, false);
        } else {
            emptyViewHelper.showLoading();
        }
    }

}
