/*
 * Base activity that provides a press-back-twice-to-exit handler, a finish with the reverse
 * zoom-fade transition, a start-and-finish helper and a toggle that cycles system UI visibility
 * modes.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Activity基类，封装基础方法，方便引用
 */
public class BaseActivity extends Activity {

    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        super.onKeyDown(keyCode, event);
        boolean res = false;
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && getFragmentManager().getBackStackEntryCount() == 1) {
            // The first press, or any press more than 2 s after the last one, shows back_prompt,
            // records the time and returns false. A second press within 2 s ends the process with
            // System.exit(0). Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5
            // s show the prompt twice.
            if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                FileCache.showShortToast(getApplicationContext(), getResources().getString(R.string.back_prompt));
                lastBackTime = System.currentTimeMillis();
                return res;
            }
            System.exit(0);
        }
        res = super.onKeyDown(keyCode, event);
        return res;
    }


    /**
     * 带动画的finish
     */
    public final void exitWithAnimation() {
        finish();
        // The "_back" animation pair is set after finish so that the closing page plays the
        // reverse transition.
        overridePendingTransition(R.anim.zoom_fade_in_back, R.anim.zoom_fade_out_back);
    }


    /**
     * 启动一个Activity并结束当前Activity
     *
     * @param intent 目标Activity的Intent
     */
    public final void startAndFinish(Intent intent) {
        // The target is started before this page finishes, and the transition set afterwards
        // applies to the switch between them.
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    /**
     * 全屏显示
     */
    public void fullScreen(View mDecorView) {

        int uiOptions = mDecorView.getSystemUiVisibility();
        // Cycles through exact values only: visible, then low profile, then hide navigation, then
        // visible again. A combined flag value matches no branch and is left unchanged.
        if (uiOptions == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (uiOptions == View.SYSTEM_UI_FLAG_VISIBLE) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else if (uiOptions == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
