/*
 * Shows a user's follow list or follower list, chosen by the "type" extra, in a pinned-section
 * list with a side letter index and pull-to-refresh plus load-more. onCreate builds the
 * FollowNameComparator before super.onCreate. initViews sets up the title bar, letter index and
 * refresh layout, and bindListeners adds item-click, refresh and load-more handlers. initData
 * reads type and userId, sets the title and calls requestData, which starts FollowListTask only
 * for a non-null id. page, total, items and keys are package-private, so the task and listener
 * classes given this activity can reach them.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ContactListAdapter;
import com.peltemex.xishiguanjia.model.ContactListItem;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p/>
 * Desction:我的关注、我的粉丝
 */
public class MyFollowAndFollowedActivity extends AbstractBaseActivity {

    private CommonTitleBarView titleBar;
    private MyLetterView letterView;
    private TextView letterHint;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    PinnedSectionListView listView;
    ContactListAdapter adapter;

    //关注
    public static final Integer TYPE_FOLLOW = 0;
    //粉丝
    public static final Integer TYPE_FOLLOWED = 1;
    /**
     * Defaults to TYPE_FOLLOW; the Integer constant unboxes to the int 0 here, and in initData the
     * comparison type == TYPE_FOLLOW also unboxes, so it compares values.
     */
    int type = TYPE_FOLLOW;
    private FollowListTask loadTask;
    /**
     * Page counter used by the load; starts at 1.
     */
    int page = 1;
    int total = Integer.MAX_VALUE;

    List<ContactListItem> items = new ArrayList<ContactListItem>();
    /**
     * A HashSet keeps each string once, so adding the same key twice leaves a single entry.
     */
    HashSet<String> keys = new HashSet<String>();

    FollowNameComparator helper;

    /**
     * Boxed so it can hold null when the intent lacks the extra; requestData checks for that
     * before starting a load.
     */
    Long userId;

    /**
     * @param userId 关注的人或是粉丝的用户id
     * @param type 关注or粉丝
     */
    public static void start(Activity activity, Long userId, int type) {
        Intent intent = new Intent(activity, MyFollowAndFollowedActivity.class);
        intent.putExtra("type", type);
        // Stored as a boxed Long, which is Serializable, so initData reads it back with
        // getSerializableExtra and a cast to Long.
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, whose initData starts the load that sorts with it.
        helper = new FollowNameComparator(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.followTitleView);
        titleBar.setViewClickListener(new FollowTitleBarListener(this));

        letterView = (MyLetterView) findViewById(R.id.letterView);
        letterView.setOnTouchingLetterChangedListener(new FollowIndexListener(this, (byte) 0));
        letterHint = (TextView) findViewById(R.id.letterHint);
        letterView.setTextView(letterHint);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
        // Keeps the header shown while refreshing, holds the loading state at least 1000 ms, and
        // ignores horizontal drags.
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.disableWhenHorizontalMove(true);
        listView = (PinnedSectionListView) findViewById(R.id.listView);
        adapter = new ContactListAdapter(this, items);
        listView.setAdapter(adapter);

    }

    @Override
    protected final void bindListeners() {
        listView.setOnItemClickListener(new FollowItemClickListener(this));

        // Looked up here rather than in initViews, so loadMoreContainer stays null until
        // bindListeners runs.
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreContainer);
        loadMoreContainer.useDefaultHeader();

        refreshLayout.setPtrHandler(new FollowRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new FollowLoadMoreListener(this));
        refreshLayout.addPtrUIHandler(new FollowLoadMoreHandler(this));
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // A missing extra gives TYPE_FOLLOW, that is 0.
        type = intent.getIntExtra("type", TYPE_FOLLOW);
        // A missing or null "userId" extra yields null.
        userId = (Long) intent.getSerializableExtra("userId");

        // Any type other than 0, not only TYPE_FOLLOWED, takes the else branch and shows the
        // follower title.
        if (type == TYPE_FOLLOW) {
            titleBar.setMiddleText(getResourceString(R.string.my_follow_title));
        }else {
            titleBar.setMiddleText(getResourceString(R.string.my_followed_title));
        }

        requestData();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_follow_personal_info;
    }


    final void requestData() {
        // Without a user id no task starts; a short error toast shows instead and the list keeps
        // whatever it held.
        if (userId == null) {
            FileCache.showShortToast(getApplicationContext(),
                    R.string.load_msg_error);
        } else {
            // A second call while isNullOrCancelled is false leaves the stored task in place and
            // starts nothing.
            if (CommonUtils.isNullOrCancelled(loadTask)) {
                loadTask = new FollowListTask(this);
                loadTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels with cancel(true) only when isPending holds for the stored task.
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }


}
