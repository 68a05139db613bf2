/*
 * Hosts two tabs for unexpired and expired schedules in a lazy ViewPager, with a radio-button tab
 * bar above it. start opens it with the user id and a slide-in-from-right animation. initViews
 * reads that id before building the pager adapter, which receives this activity. bindListeners
 * gives a page listener and a check listener this activity, so each can reach the pager and tab
 * group. The back area and back(View) both close the activity.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;

public class ScheduleV3ListActivity extends AbstractBaseActivity implements View.OnClickListener {
    LazyViewPager viewPager;
    RadioGroup tabGroup;
    private LinearLayout backLayout;
    private RadioButton effectiveTab;
    private RadioButton uneffectiveTab;
    private ScheduleTabAdapter pagerAdapter;

    /**
     * Fields for the two tab fragments, left unassigned here.
     */
    EffectiveScheduleFragment effectiveFragment;
    UnEffectiveScheduleFragment uneffectiveFragment;
    Long userId;

    public static void start(Activity caller, Long userId) {
        Intent starter = new Intent(caller, ScheduleV3ListActivity.class);
        starter.putExtra("userId", userId);
        caller.startActivity(starter);
        caller.overridePendingTransition(R.anim.activity_in_from_right, R.anim.nonvisible_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        viewPager = (LazyViewPager) findViewById(R.id.schedule_tab_fragment);
        // With only two pages, an offscreen limit of 1 keeps both fragments alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(1);
        backLayout = (LinearLayout) findViewById(R.id.collect_topbar_title_left);
        backLayout.setOnClickListener(this);
        tabGroup = (RadioGroup) findViewById(R.id.schedule_tabbar);
        effectiveTab = (RadioButton) findViewById(R.id.radio_effective_schedule);
        effectiveTab.setText(R.string.schedule_tab_effective);
        uneffectiveTab = (RadioButton) findViewById(R.id.radio_uneffective_schedule);
        uneffectiveTab.setText(R.string.schedule_tab_uneffective);

        // -1 is used when no id was passed. userId is set before the adapter is created.
        userId = getIntent().getLongExtra("userId", -1l);
        pagerAdapter = new ScheduleTabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected final void bindListeners() {
        viewPager.setOnPageChangeListener(new ScheduleV3PageListener(this));
        tabGroup.setOnCheckedChangeListener(new ScheduleV3CheckListener(this));
    }

    @Override
    protected final void initData() {
        // Opens on the first tab, the unexpired schedules.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_schedule_v3;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.collect_topbar_title_left:
                this.finishActivity();
                break;
        }
    }

    public void back(View v) {
        this.finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
