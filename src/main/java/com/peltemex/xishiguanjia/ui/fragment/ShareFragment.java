/*
 * Shows a paged, pull-to-refresh list of shared entries fetched by HTTP POST, plus a search mode
 * whose results go into a separate list. loadList and search send requests with callback objects.
 * handleListResponse and handleSearchResponse parse a JSON reply that has a success flag and a
 * rows array, then replace or append to shareList or searchList according to pageNo or
 * searchPageNo. Both point the single adapter at the list they changed, and toggle the spinner,
 * empty text and list. onActivityCreated must run before any reply is handled, because it binds
 * every view, the footer and the adapter. shareList and the first visible row are saved and
 * restored across recreation.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;
import com.hannesdorfmann.CircleProgressView;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class ShareFragment
        extends BaseLazyFragment {
    SearchView searchView;
    private FrameLayout container;
    CircleProgressView loadingView;
    TextView emptyView;
    public RefreshListView listView;
    /**
     * Page of the main list. handleListResponse reads it to choose between replacing and
     * appending. It steps it back by one after an empty page, but only when it is above 1, so that
     * path never takes it below 1.
     */
    int pageNo = 1;
    /**
     * Page of the search results, used by search and handleSearchResponse just as pageNo is used
     * for the main list.
     */
    int searchPageNo = 1;
    /**
     * Handed to the adapter by reference and saved in onSaveInstanceState. Whenever the field is
     * replaced, as on restore, adapter.list must be re-pointed at the new list.
     */
    ArrayList<Map> shareList = new ArrayList();
    /**
     * Kept apart from shareList, so switching the adapter between the two lists leaves the main
     * rows intact.
     */
    ArrayList<Map> searchList = new ArrayList();
    com.peltemex.xishiguanjia.adapter.ShareListAdapter adapter;
    /**
     * Null until onActivityCreated inflates it; setFooterLoading does nothing while it is null.
     */
    private View footerView;
    private boolean loading = false;
    private Handler handler = new Handler();

    /**
     * Acts only while shareList is empty, so a failed or empty later page leaves rows already
     * loaded on screen.
     */
    final void showEmptyState() {
        if (this.shareList.size() <= 0) {
            this.emptyView.setText(2131165760);
            this.emptyView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.setStart(false);
            this.listView.setVisibility(View.GONE);
        }
    }

    /**
     * A reply that cannot be parsed, or one with success false, only reaches showEmptyState. For
     * example, pageNo 3 with 10 rows loaded and 10 new rows leaves 20 rows. An empty page at
     * pageNo 3 shows a toast and sets pageNo to 2, while at pageNo 1 it stays 1.
     */
    void handleListResponse(ResponseInfo info) {
        JSONObject object = CommonUtils.parseJson((String) info.result);
        if (object != null && CommonUtils.getJsonBoolean(object, "success")) {
            List<Map> list;
            try {
                // getJSONArray throws when rows is missing or is not an array. The catch turns
                // that into a null list, which is handled like an empty page.
                list = CommonUtils.jsonArrayToList(object.getJSONArray("rows"));
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
            if (list != null && list.size() > 0) {
                // 第一页替换数据，其余页追加
                if (this.pageNo == 1) {
                    this.shareList.clear();
                    this.shareList.addAll(list);
                } else {
                    // Inserting at index size() is the same as appending at the end.
                    this.shareList.addAll(this.shareList.size(), list);
                }
                // Re-pointed on every success, because handleSearchResponse may have left the
                // adapter showing searchList.
                this.adapter.list = this.shareList;
                this.adapter.notifyDataSetChanged();
                this.loadingView.setVisibility(View.GONE);
                this.loadingView.setStart(false);
                this.listView.setVisibility(View.VISIBLE);
                this.listView.completeRefresh();
            } else {
                FileCache.showShortToast(getActivity(), getActivity().getResources().getString(2131165228));
                if (this.pageNo > 1) {
                    this.pageNo--;
                }
                this.listView.completeRefresh();
                showEmptyState();
                // The request for more rows ended without rows, so the footer spinner is stopped
                // and collapsed.
                setFooterLoading(false);
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Sends the text as memo with the page taken from searchPageNo, not from an argument, so
     * callers set searchPageNo before calling. It posts to the same endpoint as loadList, with a
     * new ShareSearchCallback built around this fragment.
     */
    void search(String memo) {
        Map<String, String> params = new HashMap<>();
        params.put("memo", memo);
        params.put("page", String.valueOf(this.searchPageNo));
        HttpClientProxy.getInstance()
                .post("https://app.example/xzbShare/queryByListAndUserShare", params, new ShareSearchCallback(this));
    }

    /**
     * Showing resets the top padding to 0. Hiding sets the padding to minus the current height, so
     * a 48 px footer gets -48. Before the first layout, getHeight() is 0, so hiding then only sets
     * GONE.
     */
    private void setFooterLoading(boolean state) {
        if (this.footerView != null) {
            if(state) {
                this.footerView.setVisibility(View.VISIBLE);

                CircleProgressView footerCircleProgress = (CircleProgressView)this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
                this.footerView.setVisibility(View.VISIBLE);

                footerCircleProgress.setStart(true);
                this.footerView.setPadding(0, 0, 0, 0);
            } else {
                this.footerView.setVisibility(View.GONE);
                CircleProgressView footerCircleProgress = (CircleProgressView)this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
                footerCircleProgress.setStart(false);
                this.footerView.setPadding(0, -this.footerView.getHeight(), 0, 0);
            }
        }
    }

    /**
     * The page comes from the argument here, but handleListResponse decides between replace and
     * append from the pageNo field, so callers keep the two in step.
     */
    void loadList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page", String.valueOf(page));
        HttpClientProxy.getInstance()
                .post("https://app.example/xzbShare/queryByListAndUserShare", params, new ShareListCallback(this));
    }

    /**
     * A failed reply does not return early. With no earlier search rows, the empty view is shown
     * first, and parsing still runs after that. The adapter is pointed at searchList in both
     * branches. So a search that finds nothing shows the earlier search rows, or the empty view,
     * rather than the main list. For example, searchPageNo 2 with no rows shows a toast and goes
     * back to 1.
     */
    void handleSearchResponse(ResponseInfo info) {
        JSONObject object = CommonUtils.parseJson((String) info.result);
        // The empty view's text is not set here, so it keeps whatever text it last had.
        if (this.searchList.size() <= 0 && (object == null || !CommonUtils.getJsonBoolean(object, "success"))) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.setStart(false);
            this.listView.setVisibility(View.GONE);
        }
        List<Map> list;
        try {
            // A null object (an unparseable body) gives a null list directly, and a missing rows
            // key is caught below. Both cases lead to the toast branch.
            list = object == null ? null : CommonUtils.jsonArrayToList(object.getJSONArray("rows"));
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        if (list != null && list.size() > 0) {
            if (this.searchPageNo == 1) {
                this.searchList.clear();
                this.searchList.addAll(list);
            } else {
                this.searchList.addAll(this.searchList.size(), list);
            }
            this.adapter.list = this.searchList;
            this.adapter.notifyDataSetChanged();
            // Hidden explicitly, because the check above shows it when success is false even if
            // rows were present.
            this.emptyView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.setStart(false);
            this.listView.setVisibility(View.VISIBLE);
            this.listView.completeRefresh();
        } else {
            FileCache.showShortToast(getActivity(), getActivity().getResources().getString(2131165228));
            if (this.searchPageNo > 1) {
                this.searchPageNo--;
            }
            this.listView.completeRefresh();
            // The list is hidden only when no earlier search rows exist; otherwise those rows stay
            // visible.
            if (this.searchList.size() <= 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                this.loadingView.setStart(false);
                this.listView.setVisibility(View.GONE);
            }
            this.adapter.list = this.searchList;
            this.adapter.notifyDataSetChanged();
            setFooterLoading(false);
        }
    }

    /**
     * Starts with the spinner running and the list hidden. It then wires the click, refresh,
     * last-item, pull and scroll listeners, adds a footer and builds the adapter over shareList.
     * No request is sent here. With saved state, the rows, scroll position and visibility are
     * restored instead.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        this.listView = ((RefreshListView) rootView.findViewById(R.id.listView));
        this.loadingView = ((CircleProgressView) rootView.findViewById(R.id.loading_view));
        this.loadingView.setStart(true);
        this.container = ((FrameLayout) rootView.findViewById(R.id.list_container));
        this.loadingView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.emptyView = ((TextView) rootView.findViewById(R.id.btn_empty));
        this.loadingView.requestLayout();
        this.container.requestLayout();
        this.container.invalidate();
        this.listView.setShowIndicator(false);
        this.listView.setOnItemClickListener(new ShareItemClickListener(this));
        this.listView.setOnRefreshListener(new ShareRefreshListener(this));
        this.listView.setOnLastItemVisibleListener(new ShareLastItemVisibleListener(this));
        SoundPullEventListener pullEventListener = new SoundPullEventListener(getActivity());
        // Pull sounds are registered only when CommonUtils.isSoundEnabled() returns true.
        if (CommonUtils.isSoundEnabled()) {
            pullEventListener.addSoundEvent(PullToRefreshBase.State.RELEASE_TO_REFRESH, 2131099649);
            pullEventListener.addSoundEvent(PullToRefreshBase.State.RESET, 2131099648);
        }
        this.listView.setOnPullEventListener(pullEventListener);
        // Image loading through the app-wide bitmapUtils pauses while the list is flung, but not
        // during ordinary scrolling.
        this.listView.setOnScrollListener(new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils, false, true));
        this.adapter = new com.peltemex.xishiguanjia.adapter.ShareListAdapter(getActivity(), this.shareList, this.listView);
        // A footer is added only while the inner list has at most one footer. Otherwise footerView
        // keeps its prior value, which is null on first use, and setFooterLoading then does
        // nothing.
        if (this.listView.getRefreshableView().getFooterViewsCount() <= 1) {
            this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_view_footer_view, null);
            CircleProgressView footerProgress = (CircleProgressView) this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
            this.footerView.setVisibility(View.GONE);
            footerProgress.setStart(false);
            this.listView.getRefreshableView().addFooterView(this.footerView);
        }
        // Runs before layout, so the footer height is still 0 and only the GONE state takes
        // effect.
        setFooterLoading(false);
        this.listView.setAdapter(this.adapter);
        if (savedInstanceState != null) {
            // The cast relies on onSaveInstanceState having stored shareList under "data". The
            // adapter was built over the old list, so it is re-pointed on the next line.
            this.shareList = ((ArrayList) savedInstanceState.getSerializable("data"));
            this.adapter.list = this.shareList;
            this.adapter.notifyDataSetChanged();
            int i = savedInstanceState.getInt("index");
            this.listView.getRefreshableView().setSelection(i);
            this.listView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.setStart(false);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options menu callbacks are switched off, so onPrepareOptionsMenu runs only if something
        // later enables the menu for this fragment.
        setHasOptionsMenu(false);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        return view;
    }

    public void onDestroy() {
        this.listView = null;
        super.onDestroy();
    }

    /**
     * Expects the menu to contain action_search with a SearchView as its action view. It caches
     * that view in searchView and swaps its search icon for the app drawable.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        this.searchView = ((SearchView) searchItem.getActionView());
        ImageView searchIcon = (ImageView) this.searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.search);
        super.onPrepareOptionsMenu(menu);
    }

    public void onResume() {
        super.onResume();
        // Posts ShareResumeRunnable to run 400 ms after every resume, on the looper the fragment's
        // handler was created on.
        this.handler.postDelayed(new ShareResumeRunnable(this), 400L);
    }

    /**
     * Saves shareList, not searchList, so a restore comes back to the main list. The index is the
     * first visible row, which onActivityCreated passes to setSelection.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", this.shareList);
        outState.putInt("index", this.listView.getRefreshableView().getFirstVisiblePosition());
    }
}
