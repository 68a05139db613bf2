/*
 * Base activity for this app's screens. It registers a broadcast receiver for the force-close
 * action in onCreate and unregisters it in onDestroy. It swaps fragments inside one container with
 * hide and show, so their instances are kept, and records the visible one in currentFragment. Key
 * and touch dispatch are overridden: back sends the task to the background, the menu key and quick
 * repeat touches are swallowed, and onBackPressed does nothing unless a subclass overrides it.
 * Helpers set title bar text, check the logged-in user, finish with slide animations and configure
 * refresh views.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 基础ActionBarActivity类
 * 抽象出公共方法
 *
 */
public class BaseFragmentActivity extends ActionBarActivity {

    /**
     * Last fragment passed as 'to' to switchFragment, so callers can pass it back as 'from' on the
     * next switch; it stays null until the first switch.
     */
    public Fragment currentFragment;

    /**
     * Created along with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver forceCloseReceiver = new ActivityRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only broadcasts with this exact action reach the receiver; it stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.peltemex.xishiguanjia.forceclose");
        registerReceiver(forceCloseReceiver, intentFilter);
    }

    /**
     * 获取资源文件中的字符串资源
     *
     * @param resIdentifier 字符串资源ID
     * @return 字符串
     */
    public final String getResourceString(int resIdentifier) {
        return getResources().getString(resIdentifier);
    }

    /**
     * 切换fragment
     *
     * @param containerId Fragment容器视图ID
     * @param from        隐藏的fragment，刚刚显示的fragment
     * @param to          显示的fragment
     * @param tag         显示的fragment标签
     */
    public final void switchFragment(int containerId, Fragment from, Fragment to, String tag) {
        // Switching to the same instance, including null to null, returns before any transaction
        // and leaves currentFragment unchanged.
        if (from == to) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // A fragment not yet added is added with the tag so it can later be found by tag, while
        // one already added is only shown and keeps its state. 'from' is hidden rather than
        // removed so it can be shown again, and a null 'from' on the first switch only skips the
        // hide. Committing with state loss allowed avoids the exception a plain commit throws
        // after the activity state is saved.
        if (!to.isAdded()) {
            if (from == null) {
                ft.add(containerId, to, tag).commitAllowingStateLoss();
            } else {
                ft.hide(from).add(containerId, to, tag).commitAllowingStateLoss();
            }
        } else {
            if (from == null) {
                ft.show(to).commitAllowingStateLoss();
            } else {
                ft.hide(from).show(to).commitAllowingStateLoss();
            }
        }
        // Set on every switch that passes the equality check, whether the fragment was added or
        // only shown.
        currentFragment = to;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        switch (keyCode) {
            // Back moves the whole task to the background instead of finishing this activity, then
            // breaks to the superclass result at the end.
            case KeyEvent.KEYCODE_BACK:
                // 直接跳转到桌面
                moveTaskToBack(true);
                break;
            case KeyEvent.KEYCODE_MENU:
                // 菜单键直接消费
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug("onBackPressed事件触发...");
        // 父类禁用返回事件，子类重写该方法
    }

    /*#########################  release start  #########################*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the field is set at construction and is not
        // reassigned in this class.
        if (forceCloseReceiver != null) {
            unregisterReceiver(forceCloseReceiver);
        }
    }
    /*#########################  release end  #########################*/

    /*#########################  behavior start  #########################*/

    /**
     * 退出界面（退出动画）
     */
    public final void finishWithExitAnimation() {
        finish();
        // Called right after finish so this slide pair replaces the default transition for this
        // close.
        overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_out);
    }

    /**
     * 退出界面（返回动画）
     */
    public final void finishWithBackAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_out);
    }

    /**
     * 启动指定的Activity并关闭当前Activity
     */
    public final void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
        // The new activity is started before this one finishes, and the same slide pair as
        // finishWithBackAnimation covers the combined transition.
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_out);
    }

    /**
     * 全屏与非全屏切换
     *
     * @param view 显示视图
     */
    public void fullScreen(View view) {
        // Cycles by exact value: hidden navigation becomes visible, visible becomes low profile,
        // and low profile becomes hidden navigation. A status with several flags set together
        // matches no branch and leaves the view unchanged.
        int status = view.getSystemUiVisibility();
        if (status == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (status == View.SYSTEM_UI_FLAG_VISIBLE) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else if (status == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    /*#########################  behavior end  #########################*/

    /*#########################  utils start  #########################*/

    /**
     * 验证是否是当前登录的用户
     */
    public static boolean isCurrentUser(Long userId) {
        // Returns false when nobody is logged in or the stored id is null, before userId is
        // unboxed; otherwise userId must be non-null. Ids are compared as long values, so two
        // distinct Long objects both holding 42 match.
        return BaseApplication.isLoggedIn() && BaseApplication.getCurrentUserId() != null && BaseApplication.getCurrentUserId().longValue() == userId.longValue();
    }

    /**
     * 初始化下拉刷新与加载更多控件
     */
    public final void setupRefreshViews(PtrClassicFrameLayout pullToRefreshView, LoadMoreListViewContainer loadMoreListViewContainer) {
        pullToRefreshView.setKeepHeaderWhenRefresh(true);
        pullToRefreshView.setLastUpdateTimeRelateObject(this);
        // The refresh header stays for at least 1000 ms even if loading ends sooner, and
        // horizontal drags do not start a pull-to-refresh.
        pullToRefreshView.setLoadingMinTime(1000);
        pullToRefreshView.disableWhenHorizontalMove(true);
        loadMoreListViewContainer.useDefaultHeader();
    }

    /**
     * 按下时若判定为快速连续点击则拦截该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is tested; returning true consumes it, so no child view sees the
        // start of that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (CommonUtils.isDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Title and right-hand texts of the screen's own title bar (views viewTitle and viewRight).
     */
    public static void setTitleText(Activity activity, CharSequence text) {
        ((TextView) activity.findViewById(R.id.viewTitle)).setText(text);
    }

    public static void setTitleText(Activity activity, int resId) {
        ((TextView) activity.findViewById(R.id.viewTitle)).setText(resId);
    }

    /**
     * As with the title helpers, the activity's layout must hold a TextView with id viewRight for
     * the cast and setText to work.
     */
    public static void setRightText(Activity activity, int resId) {
        ((TextView) activity.findViewById(R.id.viewRight)).setText(resId);
    }

    /*#########################  utils end  #########################*/
}
