/*
 * Shows a splash screen with the navigation bar hidden and a progress wheel, then runs
 * SplashNavigationTask through a Handler 1800 ms later. onDestroy removes that pending callback
 * and cancels loadTask if it is pending. saveUser stores a user on the application and reports
 * whether its id is not -1.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.view.progressview.ProgressWheel;

/**
 * 启动界面
 */

public class SplashActivity extends BaseActivity {

    private Runnable jumpRunnable;
    private final Handler jumpHandler = new Handler();
    ProgressWheel progressWheel;
    LoginTask2 loadTask;


    public SplashActivity() {
        // The runnable is created once per instance and kept in a field, so onDestroy can remove
        // that exact callback.
        jumpRunnable = new SplashNavigationTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(view);
        progressWheel = (ProgressWheel) view.findViewById(R.id.progress);
        jumpHandler.postDelayed(jumpRunnable, 1800);
    }



    /**
     * 保存用户信息
     *
     * @param userBean 用户
     * @return 用户ID是否有效
     */
    static boolean saveUser(UserBean userBean) {
        try {
            BaseApplication.getInstance().setCurrentUser(userBean);
            // A null userBean throws at the getId call at the latest, and the catch then returns
            // false; an id of -1 also gives false.
            return userBean.getId() != -1;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jumpHandler.removeCallbacks(jumpRunnable);
        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }
    }
}
