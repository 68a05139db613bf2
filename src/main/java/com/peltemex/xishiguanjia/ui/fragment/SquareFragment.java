/*
 * Shows a filterable, paged, pull-to-refresh list fetched by HTTP POST. loadData builds the
 * request from typeFilter, referenceOne, referenceTwo and the city text, and keeps the HttpHandler
 * in request so it can be cancelled. handleListResponse parses the JSON reply into dataList,
 * replacing it on page 1 and appending otherwise. Filter rows open full-screen popups anchored
 * below anchorLayout. A city returned from another screen resets paging and clears the rows, and a
 * result for request 12 removes one row. dataList and the scroll position are saved and restored
 * across recreation.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;
import com.hannesdorfmann.CircleProgressView;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PopupListAdapter;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.view.GuideView;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class SquareFragment extends BaseFragment {
    TextView cityText;
    TextView subtitleView, distanceView, allTab, firstTab, secondTab;

    CircleProgressView loadingView;
    private RelativeLayout topRow, typeRow, cityRow;
    LinearLayout anchorLayout;
    com.peltemex.xishiguanjia.adapter.SquareListAdapter adapter;
    /**
     * Replaced on every loadData call, so onDestroy and onDestroyView can cancel only the latest
     * request.
     */
    HttpHandler<String> request;
    TextView emptyView;
    int pageNo = 1;
    public RefreshListView listView;
    /**
     * Shared with the adapter by reference. onActivityResult changes it in place, while a restore
     * replaces the field and re-points adapter.list.
     */
    ArrayList<HashMap> dataList = new ArrayList<HashMap>();
    /**
     * Only one popup is tracked. Opening either popup first dismisses the one still showing.
     */
    PopupWindow popupWindow = null;
    /**
     * Optional filters, sent as reference1 and reference2 only when non-empty.
     */
    String referenceOne, referenceTwo;
    /**
     * Only positive typeFilter values are sent, so -1 means no type filter. showTypePopup maps 1
     * and 2 to a highlighted tab. selectedIndex marks the checked row in the list popup.
     */
    int typeFilter = -1, selectedIndex = 0;
    private View footerView;
    GuideView guideView;
    /**
     * SquareHandler built around this fragment. It receives the first-load task and the task
     * posted after a city change.
     */
    Handler handler = new SquareHandler(this);

    /**
     * 没有信息
     */
    final void showEmptyState() {
        // Does nothing while dataList holds rows. The text comes from
        // com.peltemex.xishiguanjia.utils.CommonUtils, a different class from the imported
        // CommonUtils. listView is null-checked because onDestroyView clears it.
        if (dataList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(com.peltemex.xishiguanjia.utils.CommonUtils.getEmptyText(getActivity()));
            loadingView.setVisibility(View.GONE);
            loadingView.setStart(false);
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For example, page 1, typeFilter 2, an empty referenceOne, a referenceTwo set to R and a city
     * text X send page=1, type=2, reference2=R, address=X and reference5=1. cityText must already
     * be bound, so this can only run once onActivityCreated has set it.
     */
    void loadData(int page, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (typeFilter > 0) {
            params.put("type", String.valueOf(typeFilter));
        }
        if (!TextUtils.isEmpty(referenceOne)) {
            params.put("reference1", referenceOne);
        }
        if (!TextUtils.isEmpty(referenceTwo)) {
            params.put("reference2", referenceTwo);
        }
        params.put("address", cityText.getText().toString());
        params.put("reference5", "1");
        request = HttpClientProxy.getInstance()
                .post("https://app.example/xzbSupplydemand/getListAndUser", params, new SquareListCallback(this));
    }

    /**
     * Uses the same replace-or-append rule, keyed on pageNo, but shows no toast. For example, page
     * 1 with 20 rows leaves 20 rows. Page 2 with none then sets pageNo back to 1; showEmptyState
     * leaves the 20 rows visible, and the footer is collapsed.
     */
    void handleListResponse(String result) {
        JSONObject object = CommonUtils.parseJson(result);
        if (object != null && CommonUtils.getJsonBoolean(object, "success")) {
            List list;
            try {
                // A missing or non-array rows value throws and becomes a null list, which is
                // handled like an empty page.
                list = CommonUtils.jsonArrayToList(object.getJSONArray("rows"));
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
            if (list != null && list.size() > 0) {
                // 第一页替换数据，其余页追加
                if (pageNo == 1) {
                    dataList.clear();
                    dataList.addAll(list);
                } else {
                    // Inserting at index size() appends after the rows already loaded.
                    dataList.addAll(dataList.size(), list);
                }
                // After adding a non-empty page, the empty view and spinner are hidden and the
                // list, if still attached, is shown.
                if (dataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    loadingView.setStart(false);
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.list = dataList;
                adapter.notifyDataSetChanged();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.setStart(false);
                    listView.setVisibility(View.VISIBLE);
                }
                if (listView != null) {
                    listView.completeRefresh();
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                }
                if (listView != null) {
                    listView.completeRefresh();
                }
                showEmptyState();
                setFooterLoading(false);
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * A new guide is built only when CommonUtils.isFirstRun() is true and no guide is currently
     * showing, so at most one is open at a time.
     */
    void showGuide(View[] views) {
        if (CommonUtils.isFirstRun() && (guideView == null || !guideView.isShowing())) {
            guideView = new GuideView(getActivity(), R.layout.view_guide_square, "GUIDE_INSIDE_APP_SQUARE_V3");
            // 引导页中需要高亮的控件
            ArrayList<ArrayList<Integer>> groups = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(R.id.anchor_layout));
            ids.add(Integer.valueOf(R.id.type_row));
            ids.add(Integer.valueOf(R.id.top_row));
            ids.add(Integer.valueOf(R.id.city_row));
            groups.add(ids);
            // All four ids go into one group, so the guide receives them as a single set.
            guideView.setTargetIds(groups);
            guideView.show();
        }
    }

    /**
     * Same footer toggle as in ShareFragment. Hiding applies a top padding of minus the measured
     * height, which is 0 before the first layout, and does nothing while footerView is null.
     */
    private void setFooterLoading(boolean isLoading) {
        if (this.footerView != null) {
            if (isLoading) {
                footerView.setVisibility(View.VISIBLE);
                CircleProgressView footerCircleProgress = (CircleProgressView) this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
                footerView.setVisibility(View.VISIBLE);
                footerCircleProgress.setStart(true);
                footerView.setPadding(0, 0, 0, 0);
            } else {
                footerView.setVisibility(View.GONE);
                CircleProgressView footerCircleProgress = (CircleProgressView) this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
                footerCircleProgress.setStart(false);
                footerView.setPadding(0, -footerView.getHeight(), 0, 0);
            }
        }
    }

    /**
     * Full-screen popup below anchorLayout listing the string-array options,
     * with selectedIndex marked.
     */
    void showListPopup() {
        View popupView = View.inflate(getActivity(), R.layout.popup_square_list, null);
        ListView optionList = (ListView) popupView.findViewById(R.id.popup_list_view);
        optionList.setAdapter(new PopupListAdapter(getActivity(),
                getResources().getStringArray(2131492894), selectedIndex));
        // Each listener is built around this fragment; the item listener handles option picks and
        // the other handles the close control.
        optionList.setOnItemClickListener(new PopupListItemClickListener(this));
        popupView.findViewById(R.id.popup_list_close).setOnClickListener(new ListPopupClickListener(this));
        // The old window is dismissed before the field is overwritten, so no earlier popup stays
        // on screen without a reference to it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(2131427487);
        popupWindow.setContentView(popupView);
        popupWindow.showAsDropDown(anchorLayout, 0, 0);
        // Focusable is set after the window is shown, so update() is called to apply the change to
        // the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * Rebuilds the popup on every call and reassigns allTab, firstTab and secondTab to its new
     * views. typeFilter 1 highlights secondTab, 2 highlights firstTab, and any other value, such
     * as -1, highlights allTab. Only the selected tab gets the highlight colour; the others keep
     * the layout's default. The earlier popup is dismissed before the new one is shown.
     */
    void showTypePopup() {
        View popupView = View.inflate(getActivity(), R.layout.popup_square_type, null);
        allTab = (TextView) popupView.findViewById(R.id.popup_type_all);
        firstTab = (TextView) popupView.findViewById(R.id.popup_type_first);
        secondTab = (TextView) popupView.findViewById(R.id.popup_type_second);
        // 按当前类型筛选高亮对应选项
        if (typeFilter == 1) {
            allTab.setSelected(false);
            secondTab.setSelected(true);
            secondTab.setTextColor(getResources().getColor(2131624194));
            firstTab.setSelected(false);
        } else if (typeFilter == 2) {
            allTab.setSelected(false);
            secondTab.setSelected(false);
            firstTab.setSelected(true);
            firstTab.setTextColor(getResources().getColor(2131624194));
        } else {
            allTab.setSelected(true);
            allTab.setTextColor(getResources().getColor(2131624194));
            secondTab.setSelected(false);
            firstTab.setSelected(false);
        }
        allTab.setOnClickListener(tabClickListener);
        firstTab.setOnClickListener(tabClickListener);
        secondTab.setOnClickListener(tabClickListener);
        popupView.findViewById(R.id.popup_type_close).setOnClickListener(new TypePopupClickListener(this));
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(2131427487);
        popupWindow.setContentView(popupView);
        popupWindow.showAsDropDown(anchorLayout, 0, 0);
        popupWindow.update();
    }

    /**
     * Binds the list, spinner, empty view and footer, then either posts SquareLoadRunnable for a
     * fresh start or restores dataList and the scroll position. The filter rows and city text are
     * bound after the post. The posted task runs only once this method has returned, by which time
     * cityText holds the application city.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View convertView = getView();
        anchorLayout = (LinearLayout) convertView.findViewById(R.id.anchor_layout);
        anchorLayout.setVisibility(View.VISIBLE);
        listView = (RefreshListView) convertView.findViewById(R.id.listView);
        loadingView = (CircleProgressView) convertView.findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setStart(true);
        listView.setVisibility(View.GONE);
        listView.setShowIndicator(false);
        emptyView = (TextView) convertView.findViewById(R.id.btn_empty);
        listView.setOnItemClickListener(new SquareItemClickListener(this));
        listView.setOnRefreshListener(new SquareRefreshListener(this));
        listView.setOnLastItemVisibleListener(new SquareLastItemVisibleListener(this));
        SoundPullEventListener<ListView> PullEventListener = new SoundPullEventListener<ListView>(this.getActivity());
        DebugLog.debug("PreferenceUtils.getEnableSound():" + CommonUtils.isSoundEnabled());
        if (CommonUtils.isSoundEnabled()) {
            PullEventListener.addSoundEvent(PullToRefreshBase.State.RELEASE_TO_REFRESH, 2131099649);
            PullEventListener.addSoundEvent(PullToRefreshBase.State.RESET, 2131099648);
        }
        listView.setOnPullEventListener(PullEventListener);
        listView.setOnScrollListener(new PauseOnScrollListener(BaseApplication.getInstance().bitmapUtils,
                false, true));
        adapter = new com.peltemex.xishiguanjia.adapter.SquareListAdapter(getActivity(), dataList, listView);
        // A footer is added only while the inner list has at most one footer; otherwise footerView
        // keeps its prior value, which is null on first use.
        if (this.listView.getRefreshableView().getFooterViewsCount() <= 1) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_view_footer_view, null);
            CircleProgressView footerCircleProgress = (CircleProgressView) this.footerView.findViewById(R.id.order_evaluate_write_assemble_title_tv);
            footerView.setVisibility(View.GONE);
            footerCircleProgress.setStart(false);
            listView.getRefreshableView().addFooterView(footerView);
        }
        setFooterLoading(false);
        listView.setAdapter(adapter);
        if (savedInstanceState == null) {
            this.handler.post(new SquareLoadRunnable(this));
        } else {
            // The saved list replaces the field, so the adapter, built over the old list, is
            // re-pointed at it.
            dataList = ((ArrayList) savedInstanceState.getSerializable("data"));
            adapter.list = dataList;
            adapter.notifyDataSetChanged();
            int index = savedInstanceState.getInt("index");
            listView.getRefreshableView().setSelection(index);
            listView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.setStart(false);
        }
        typeRow = (RelativeLayout) convertView.findViewById(R.id.type_row);
        subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
        View arrow1 = convertView.findViewById(R.id.arrow_1);
        topRow = (RelativeLayout) convertView.findViewById(R.id.top_row);
        distanceView = (TextView) convertView.findViewById(R.id.distance_text);
        View arrow2 = convertView.findViewById(R.id.arrow_2);
        cityRow = (RelativeLayout) convertView.findViewById(R.id.city_row);
        cityText = (TextView) convertView.findViewById(R.id.subtitle_index_2);
        View arrow3 = convertView.findViewById(R.id.arrow_3);
        topRow.setOnClickListener(new FilterRowClickListener(this));
        typeRow.setOnClickListener(new FilterRowClickListener(this));
        cityRow.setOnClickListener(new FilterRowClickListener(this));
        DebugLog.debug("SquareFragment->BaseApplication.getInstance():" + BaseApplication.getInstance().toString());
        // Starts from the application's getCity2 value; onActivityResult replaces it when another
        // city is picked.
        cityText.setText(BaseApplication.getInstance().getCity2());
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
    }

    /**
     * Request 145 with result 243 carries the picked city in the city extra; it is stored
     * application-wide and shown. Request 12 with RESULT_OK carries the index of one row to drop
     * in the position extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 243 && requestCode == 145) {
            // 切换到其他城市
            String otherCity = data.getStringExtra("city");
            BaseApplication.getInstance().setCity(otherCity);
            cityText.setText(otherCity);
            // Paging restarts at 1 and the list is emptied in place before CityChangeRunnable is
            // posted. The adapter keeps the same list reference, and the next response replaces
            // rather than appends.
            pageNo = 1;
            dataList.clear();
            handler.post(new CityChangeRunnable(this));
        } else if (resultCode == android.app.Activity.RESULT_OK && requestCode == 12) {
            int removeIndex = data.getIntExtra("position", -1);
            // remove(int) removes by index and shifts later rows up; the list is the adapter's
            // own, so notifying redraws it.
            dataList.remove(removeIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_share, the layout ShareFragment also uses; onActivityCreated looks up
        // every view it needs in it.
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        return view;
    }

    public void onDestroy() {

        super.onDestroy();
        // cancel(true) allows the pending request to be interrupted while it is running.
        if (request != null)
            request.cancel(true);
    }

    public void onDestroyView() {
        // listView is cleared before the superclass call; the null checks in showEmptyState and
        // handleListResponse depend on this. The request is also cancelled here, because a
        // fragment can lose its view without being destroyed.
        listView = null;
        super.onDestroyView();
        if (request != null)
            request.cancel(true);
        DebugLog.debug("SquareFragment->onDestroyView触发");
    }

    public void onDetach() {
        super.onDetach();
        DebugLog.debug("SquareFragment->onDetach触发");
    }

    public void onPause() {
        DebugLog.debug("SquareFragment->onPause触发");
        super.onPause();
    }

    public void onResume() {
        DebugLog.debug("SquareFragment->onResume触发");
        super.onResume();
        // Posts SquareResumeRunnable 400 ms after each resume, through a new Handler rather than
        // the handler field.
        new Handler().postDelayed(new SquareResumeRunnable(this), 400);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", dataList);
        // The index is written only while the view exists; otherwise getInt returns 0 on restore,
        // which selects the top row.
        if (listView != null) {
            outState.putInt("index", listView.getRefreshableView().getFirstVisiblePosition());
        }
    }

    public void onStop() {
        super.onStop();
        DebugLog.debug("SquareFragment->onStop触发");
    }

    /**
     * Built when the fragment is constructed, before any popup exists. showTypePopup attaches this
     * one instance to all three tabs each time it builds the popup.
     */
    View.OnClickListener tabClickListener = new TypeTabClickListener(this);
}
