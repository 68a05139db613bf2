/*
 * Shows a user's supply and demand entries in a lazy view pager with a tab strip, and opens the
 * editor from the title bar for a logged-in user. initViews parses the "userId" extra to choose
 * between the plain title and the owner's counted title with a right-hand publish action, then
 * links SupplydemandPagerAdapter to the pager and strip. initData schedules a once-only tour and
 * starts OrderCountTask unless a stored task is still active or demandLoaded is true. onDestroy
 * cancels the task, closes the loading dialog, drops the delayed runnable from the handler and
 * dismisses the tour bubble.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.usercenter.MyDemandFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.PagerSlidingTabStrip;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 供求信息
 */
public class MySupplydamendFragmentActivity extends AbstractBaseActivity implements View.OnClickListener
        , TitleBarClickListener {

    private CommonTitleBarView titleBar;
    private LazyViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    LinearLayout contentLayout, headerLayout;
    private SupplydemandPagerAdapter pagerAdapter;
    private OrderCountTask loadTask;
    LoadingDialog loadingDialog;
    TipBubble tourGuide;
    Runnable delayedTask = null;
    MyDemandFragment demandFragment;
    /**
     * When true, initData starts no count task.
     */
    boolean demandLoaded = false;

    /**
     * Built together with the activity, so onDestroy finds it non-null unless it is reassigned.
     */
    WeakHandler<MySupplydamendFragmentActivity> weakHandler = new SupplydemandMessageHandler(this, this);

    /**
     * context must be an Activity, since the cast after startActivity throws ClassCastException
     * for any other Context.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MySupplydamendFragmentActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.supplyDemandTitleView);
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        // Long.valueOf throws NumberFormatException for a missing or non-numeric userId. A viewer
        // who is not the owner gets only the plain title, and the owner gets the counted title
        // plus the right text.
        if (!isCurrentUser(Long.valueOf(userId))) {
            titleBar.setMiddleText(R.string.my_supply_text);
        } else {
            titleBar.setRightText(R.string.demand_v2_public_text);
            titleBar.setMiddleText(R.string.my_supply_text_include_count);
        }

        pagerAdapter = new SupplydemandPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // the strip builds its tabs from the pager's adapter
        tabStrip.setViewPager(viewPager);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        headerLayout = (LinearLayout) findViewById(R.id.searchContainer);
    }

    @Override
    protected final void bindListeners() {
        // The activity itself takes the title bar's left and right clicks: left finishes, right
        // opens the editor.
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SELF_DEMAND_LIST",
                new SupplydemandDelayedStarter(this));
        // Both must hold: a stored task that is not null or cancelled, or demandLoaded set to
        // true, each blocks a new start.
        if (CommonUtils.isNullOrCancelled(loadTask) && !demandLoaded) {
            loadTask = new OrderCountTask(this);
            loadTask.execute();
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        openWriteDemand();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.demand_list_my_main;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Gives the rightTitleSubTv view the same action as onRightClick.
            case R.id.rightTitleSubTv:
                openWriteDemand();
                break;
        }
    }

    private void openWriteDemand() {
        // A logged-out user goes to LogonActivity instead of the editor.
        if (BaseApplication.isLoggedIn()) {
            //进入 写供求信息
            startActivity(WriteSupplyDemandActivity.createIntent(1));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            LogonActivity.start(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
        // The dialog is cancelled only while it is still showing.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.cancel();
        }
        if (weakHandler != null) {
            // Asks the handler to drop delayedTask, so the runnable does not run after destroy.
            weakHandler.removeCallbacks(delayedTask);
        }
        if (tourGuide != null) {
            // tourGuide stays null unless it is set elsewhere, so dismiss runs only for a bubble
            // that was created.
            tourGuide.dismiss();
        }
    }

}
