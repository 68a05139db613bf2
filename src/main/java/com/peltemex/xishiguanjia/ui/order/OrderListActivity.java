/*
 * Hosts the order list screen: a LazyViewPager filled by OrderListPagerAdapter and bound to a
 * PagerSlidingTabStrip, plus a radio group whose changes go to OrderTabCheckedListener.
 * bindListeners also passes OrderListDelayCallback to CommonUtils.runOnce under a fixed preference
 * key. onDestroy removes pendingRunnable from handler, so a callback posted there does not run
 * after the screen is gone.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.PagerSlidingTabStrip;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends AbstractBaseActivity {
    RadioGroup tabGroup;
    private RadioButton tabAllRadio;  // 切换全部和我参与的约单
    private RadioButton tabMineRadio;
    OrderListFragment orderListFragment;
    private LazyViewPager viewPager;  // Page容器
    PagerSlidingTabStrip tabStrip;
    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    TextView tabOneText;
    TextView tabTwoText;
    private View emptyView;
    private OrderListPagerAdapter pagerAdapter;
    Handler handler;
    int currentTab = 0;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected final int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override protected final void initViews() {
        viewPager = (LazyViewPager) findViewById(R.id.orders_pager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);

        tabOneText = (TextView) findViewById(R.id.left_text);
        tabTwoText = (TextView) findViewById(R.id.right_text);
        pagerAdapter = new OrderListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        emptyView = findViewById(R.id.empty_view);
        // The empty view and both tab layouts are made visible at startup regardless of their
        // layout defaults.
        emptyView.setVisibility(View.VISIBLE);

        tabOneLayout = (LinearLayout) findViewById(R.id.qx_one);
        tabOneLayout.setVisibility(View.VISIBLE);
        tabTwoLayout = (LinearLayout) findViewById(R.id.qx_two);
        tabTwoLayout.setVisibility(View.VISIBLE);

        tabGroup = (RadioGroup) findViewById(R.id.qx_tabcontent);
        tabAllRadio = (RadioButton) findViewById(R.id.tab_all);
        tabMineRadio = (RadioButton) findViewById(R.id.tab_mine);
        tabAllRadio.setText(R.string.order_tab_all);
        tabMineRadio.setText(R.string.order_tab_me);
    }

    @Override protected final void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new OrderTabCheckedListener(this));
        // The callback holds this activity and is run through runOnce under the fixed key
        // TOUR_PREFERENCE_ONCE_ORDER_LIST.
        CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_ORDER_LIST", new OrderListDelayCallback(this));
    }

    @Override protected final void initData() {
        // The screen always opens on the first page.
        viewPager.setCurrentItem(0);
        final List<String[]> taskTypes = new ArrayList<>();
        taskTypes.add(getResources().getStringArray(R.array.task_tab_titles));
    }

    public void add(View view) {
    }

    /**
     * Takes a View so it can be wired as a click handler from the layout; it simply closes the
     * screen.
     */
    public void back(View view) {
        finishActivity();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Guarded because handler may be null. removeCallbacks drops any pending post of
        // pendingRunnable.
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * Starts as null and serves here only as the key that onDestroy removes from handler.
     */
    Runnable pendingRunnable = null;
}
