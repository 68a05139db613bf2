/*
 * Shows a user's unexpired schedule entries in a pinned-section list with pull-to-refresh and
 * load-more, and deletes entries when a delete event arrives on the bus. newInstance puts the user
 * id into the arguments, and onActivityCreated reads it back, finds the views and wires the
 * refresh, load-more and click handlers, each built on this fragment. It then puts the adapter
 * over the shared scheduleItems list and starts the first load. Loads and deletes run as task
 * objects, and a new one starts only when the previous task is null or cancelled. onDestroy
 * cancels pending tasks and drops the bus registration made in onResume. The static helpers take
 * the fragment as a parameter, so other classes can reach its page and list state.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ScheduleAdapter;
import com.peltemex.xishiguanjia.event.ScheduleDeleteEvent;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 未过期的档期
 */
public class EffectiveScheduleFragment extends BaseFragment implements View.OnClickListener, LazyFragmentListener {
    PtrClassicFrameLayout refreshLayout;
    PinnedSectionListView listView;
    LoadMoreListViewContainer loadMoreContainer;

    Long userId;

    EmptyViewHelper sectionAdapter;
    ScheduleAdapter listAdapter;
    private ScheduleLoadTask2 loadTask;
    /**
     * Page counter for paged loading. It starts at 1, and resetPage puts it back to 1.
     */
    int page = 1;
    int pageState = 0;
    /**
     * The adapter is built on this same list instance, so removing or adding items here changes
     * what the list shows once the adapter is refreshed.
     */
    List<ScheduleListItem> scheduleItems = new ArrayList<>();

    ScheduleDeleteTask2 deleteTask;
    HashSet<String> selectedIds = new HashSet<>();
    ScheduleDetailDialog loadingDialog;

    /**
     * The page argument is ignored: page is always set to 1 and 1 is returned.
     */
    static int resetPage(EffectiveScheduleFragment fragment, int page) {
        fragment.page = 1;
        return 1;
    }

    // 从列表中移除指定id的档期(分组标题项除外)
    static void removeSchedule(EffectiveScheduleFragment fragment, Long id) {
        if (fragment.scheduleItems != null) {
            // An explicit iterator is used so matching items can be removed mid-loop without a
            // ConcurrentModificationException.
            Iterator<ScheduleListItem> iterator = fragment.scheduleItems.iterator();
            while (iterator.hasNext()) {
                ScheduleListItem item = iterator.next();
                // Non-header rows are expected to have an entity with a non-null id, because the
                // unboxing below reads it.
                if (item.type != 1) {
                    ScheduleEntity entity = item.entity;
                    // Ids are compared as primitive longs, since == on two Long objects would
                    // compare references. Every match is removed, so duplicate ids all go.
                    if (id.longValue() == entity.getId().longValue()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    static int getPageState(EffectiveScheduleFragment fragment) {
        return fragment.pageState;
    }

    public static EffectiveScheduleFragment newInstance(Long userId) {
        EffectiveScheduleFragment fragment = new EffectiveScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_schedule, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        refreshLayout = (PtrClassicFrameLayout) root.findViewById(R.id.rotate_header_list_view_frame);
        listView = (PinnedSectionListView) root.findViewById(R.id.rotate_header_list_view);
        loadMoreContainer = (LoadMoreListViewContainer) root.findViewById(R.id.load_more_list_view_container);
        setupRefreshViews(refreshLayout, loadMoreContainer);
        sectionAdapter = new EmptyViewHelper(getActivity(), listView);

        refreshLayout.setPtrHandler(new EffectiveScheduleRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(new EffectiveScheduleLoadMoreListener(this));
        refreshLayout.addPtrUIHandler(new EffectiveScheduleRefreshUpdater(this));

        listView.setOnItemClickListener(new EffectiveScheduleItemClickListener(this));
        listView.setOnItemLongClickListener(new EffectiveScheduleItemLongClickListener(this));
        // getLong returns a primitive with -1 as the default, so after this line userId is never
        // null. The null check in loadSchedules only matters if it runs before this point.
        userId = getArguments().getLong("userId", -1l);

        listAdapter = new ScheduleAdapter(getActivity(), scheduleItems);
        listView.setAdapter(listAdapter);

        // The first page loads as soon as the views and adapter are ready.
        loadSchedules();
    }

    final void loadSchedules() {
        if (userId == null) {
            FileCache.showShortToast(this.getActivity().getApplicationContext(),
                    R.string.schedule_query_tip);
        } else {
            // This keeps two loads from running at once. A second pull while one is in flight does
            // nothing.
            if (CommonUtils.isNullOrCancelled(loadTask)) {
                loadTask = new ScheduleLoadTask2(this, (byte) 0);
                loadTask.execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so registering only when not yet registered avoids a double
        // registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(CommonUtils.isPending(this.loadTask)){
            loadTask.cancel(true);
        }
        if (CommonUtils.isPending(this.deleteTask)) {
            deleteTask.cancel(true);
        }
        // Unregistering happens in onDestroy, not onPause, so delete events still reach a paused
        // fragment.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @BusReceiver
    public void onEventMainThread(ScheduleDeleteEvent event) {
        // Only sourceType 1 (this list) starts a delete. The dialog is dismissed first, and an event that arrives
        // while a delete is still running is dropped.
        if (event != null && event.sourceType == 1) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The entity passed to the delete task carries only the id and user id taken from the
            // event.
            ScheduleEntity entity = new ScheduleEntity();
            entity.setId(event.scheduleId);
            entity.setUserId(event.userId);
            if (CommonUtils.isNullOrCancelled(this.deleteTask)) {
                deleteTask = new ScheduleDeleteTask2(this, (byte) 0);
                deleteTask.execute(new ScheduleEntity[]{entity});
            }
        }
    }
}
