/*
 * Shows one user's album types in a refreshable, load-more grid, for the user id carried in the
 * launching intent. initData reads that id and starts a LoadAlbumTypesTask, and album events on
 * RxBus start new loads through the same loadTask field. Item clicks, long presses, create,
 * refresh and load-more are handled by listener classes that each receive this activity.
 * Long-press and the create button are offered only when the logged-in user owns the albums. The
 * activity registers on RxBus in onResume and in onDestroy unregisters, cancels pending tasks and
 * drops its view bindings.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumTypeAdapter;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.listener.LoadMoreScrollListener;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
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

public class AlbumTypeActivity extends AbstractBaseActivity implements TitleBarClickListener {

    /**
     * Backing list handed to AlbumTypeAdapter in initViews.
     */
    List<AlbumTypeBean> albumTypes = new ArrayList<>();
    @Bind(R.id.commonTitleBarView)
    CommonTitleBarView commonTitleBarView;
    @Bind(R.id.list_verifying_view)
    GridViewWithHeaderAndFooter mGridView;
    @Bind(R.id.load_more_list_verifying_container)
    LoadMoreGridViewContainer loadMoreListViewContainer;
    @Bind(R.id.rotate_refresh_list_verify_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.create_btn)
    UIButton createBtn;
    AlbumTypeAdapter albumAdapter;
    LoadAlbumTypesTask loadTask;
    DeleteAlbumTypeTask task;
    /**
     * Filled from the "userId" intent extra in initData; null before that.
     */
    String userId = null;

    /**
     * In this file handler is only read in onDestroy, where a null handler is skipped.
     */
    Handler handler = null;
    Runnable runnable = null;

    /**
     * The context is cast to Activity for the transition, so passing any other kind of Context
     * throws ClassCastException after the screen has been started.
     */
    public static void start(final Context context, String userId) {
        Intent intent = new Intent(context, AlbumTypeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.act_in, R.anim.act_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tour guide is checked here only when userId is already set; initData runs the same
        // check right after reading the extra.
        if (!StringUtils.isBlank(userId)) {
            checkTourGuide();
        }
    }

    @Override
    protected final void initViews() {
        ButterKnife.bind(this);
        // Keeps the header visible while loading, shows it for at least 1000 ms, and ignores pulls
        // that begin as horizontal swipes.
        final PtrClassicFrameLayout frame = mPtrFrameLayout;
        final LoadMoreGridViewContainer container = loadMoreListViewContainer;
        frame.setKeepHeaderWhenRefresh(true);
        frame.setLastUpdateTimeRelateObject(this);
        frame.setLoadingMinTime(1000);
        frame.disableWhenHorizontalMove(true);
        container.useDefaultHeader();

        this.commonTitleBarView.setMiddleText(R.string.str_album_type);

        albumAdapter = new AlbumTypeAdapter(AlbumTypeActivity.this, albumTypes);
        mGridView.setAdapter(albumAdapter);

        // Ownership test: the current user id's string is compared case-insensitively with the
        // extra, and a missing extra compares as not equal, so the create button is hidden.
        if (BaseApplication.isLoggedIn() && BaseApplication.getCurrentUserId().toString().equalsIgnoreCase(getIntent().getStringExtra("userId"))) {
            mGridView.setOnItemLongClickListener(new AlbumTypeLongClickListener(this));
        } else { //其他人的相册分类，不允许操作
            createBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected final void bindListeners() {
        createBtn.setOnClickListener(new AlbumTypeAddClickListener(this));

        mPtrFrameLayout.setPtrHandler(new AlbumTypePtrHandler(this));
        loadMoreListViewContainer.setLoadMoreHandler(new AlbumTypeLoadMoreListener(this));
        mPtrFrameLayout.addPtrUIHandler(new AlbumTypeLoadMoreHandler(this));

        mGridView.setOnItemClickListener(new AlbumTypeItemClickListener(this));
        loadMoreListViewContainer.setOnScrollListener(new LoadMoreScrollListener(this, false, true));

        commonTitleBarView.setViewClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_album_type;
    }

    @Override
    protected final void initData() {
        // A blank or missing id shows the error dialog and starts no load; commitAllowingStateLoss
        // lets the dialog be added even after state has been saved.
        userId = getIntent().getStringExtra("userId");
        if (StringUtils.isBlank(userId)) {
            CommonErrorDialogFragment fragment = CommonErrorDialogFragment.newInstance(getString(R.string.load_param_error));
            getSupportFragmentManager().beginTransaction().add(fragment, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
        } else {
            Map<String, String> params = new HashMap();
            params.put("userId", userId);
            loadTask = new LoadAlbumTypesTask(this, params);
            if (!CommonUtils.isNullOrCancelled(loadTask)) {
                mPtrFrameLayout.autoRefresh();
                loadTask.execute();
            }
            checkTourGuide();
        }
    }

    private void checkTourGuide() {
        // Long.valueOf throws NumberFormatException when userId is not a decimal number, so this
        // needs a numeric id.
        if (isCurrentUser(Long.valueOf(userId))) {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SELF_ALBUM", new AlbumTypeReadyCallback(this));
        }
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

        //检查是否注册更新事件
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (null != handler) {
            handler.removeCallbacks(runnable);
        }
        // Tasks still pending are cancelled with interruption so their work does not continue for
        // a destroyed screen.
        if (CommonUtils.isPending(task)) {
            task.cancel(true);
        }
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }

    @BusReceiver
    public void onEventMainThread(AlbumEvent event) {
        if (event != null) {
            switch (event.type) {
                case 1:
                case 2:
                case 3:
                case 7:
                    mPtrFrameLayout.autoRefresh();

                    // The id is read from the intent again instead of the userId field.
                    String uid = getIntent().getStringExtra("userId");
                    if (!StringUtils.isBlank(uid)) {
                        Map<String, String> params = new HashMap();
                        params.put("userId", uid);
                        // A new load starts only when no load is live. The break then skips
                        // mPtrFrameLayout.refreshComplete(), which otherwise runs when the id is empty or a load
                        // is already under way.
                        if (CommonUtils.isNullOrCancelled(loadTask)) {
                            loadTask = new LoadAlbumTypesTask(this, params);
                            loadTask.execute();
                            break;
                        }
                    }
                    mPtrFrameLayout.refreshComplete();
                    break;
                default:
                    //do nothing
            }
        }
    }

}
