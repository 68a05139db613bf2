/*
 * Shows one message's detail, either from a MessageBean passed in the Intent or fetched from the
 * server by id. onCreate chooses a path by Intent action, and when the user is not logged in on
 * the notification path it first runs LoginTask with BrowserMsgLoginListener. loadDetail shows a
 * progress dialog and posts the id, and BrowserMsgDetailCallBack handles the reply. showDetail
 * posts BrowserMsgShowDetailRunnable to the main looper. The request handle is kept so that back
 * and destroy can cancel it. message and position are kept across recreation through saved state.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBean;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.task.LoginTask;
import com.peltemex.xishiguanjia.ui.dialog.OnDeleteListener;
import com.peltemex.xishiguanjia.ui.fragment.PersonalInformationFragment;
import com.peltemex.xishiguanjia.ui.fragment.SendCommentFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareDetailFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.lidroid.xutils.http.HttpHandler;

import java.util.HashMap;
import java.util.Map;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

@Deprecated
public class BrowserMsgActivity extends BaseFragmentActivity implements OnDeleteListener {
    MessageBean message;
    String msgId;
    SquareDetailFragment detailFragment;
    int position;
    private HttpHandler<String> httpHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while PersonalInformationFragment is the current fragment;
        // otherwise only the base class sees them.
        if (currentFragment instanceof PersonalInformationFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activicity_browser_msg);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();

        // On recreation a saved message is shown directly. Without one, the id is read again from
        // the Intent and the load is started again.
        if (savedInstanceState != null) {
            message = savedInstanceState.getParcelable("msg");
            savedInstanceState.getString("token");
            position = savedInstanceState.getInt("position");

            com.peltemex.xishiguanjia.utils.DebugLog.debug("开始恢复BrowserMsgActivity");
            if (message != null) {
                showDetail();
            } else {
                // On restore without a saved message, msgId is read again from the intent and the
                // load is started again.
                msgId = getIntent().getStringExtra("msgId");
                if (msgId != null) {
                    loadDetail();
                    // While the detail is loading, the content background is set to the theme's
                    // window background.
                    findViewById(android.R.id.content).setBackgroundDrawable(CommonUtils.getThemeDrawable(android.R.attr.windowBackground));
                }
            }
        } else {
            String action = getIntent().getAction();
            // Actions are compared ignoring case.
            if ("action_with_id".equalsIgnoreCase(action)) {
                msgId = getIntent().getStringExtra("msgId");
                loadDetail();
                findViewById(android.R.id.content).setBackgroundDrawable(CommonUtils.getThemeDrawable(android.R.attr.windowBackground));
            } else if ("action_with_detail".equalsIgnoreCase(action)) {
                Intent intent = getIntent();
                intent.getStringExtra("token");
                message = intent.getParcelableExtra("msg");
                showDetail();
            } else if ("action_with_notification".equalsIgnoreCase(action)) {
                if (BaseApplication.isLoggedIn()) {
                    msgId = getIntent().getStringExtra("msgId");
                    loadDetail();
                    findViewById(android.R.id.content).setBackgroundDrawable(CommonUtils.getThemeDrawable(android.R.attr.windowBackground));
                } else {
                    LoginTask authHelper = new LoginTask(this, new BrowserMsgLoginListener(this));
                    authHelper.executeOnExecutor(BaseAsyncTask.TASK_EXECUTOR, new String[0]);
                }
            } else {
                // Any action other than these three stops creation with an exception.
                throw new IllegalArgumentException("activity intent action must be action_with_detail or action_with_id");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail request so its callback does not run against a destroyed
        // activity.
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
        com.peltemex.xishiguanjia.utils.DebugLog.debug("BrowserMsgActivity->onDestroy");
    }

    /**
     * 处理点击android底部back按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.peltemex.xishiguanjia.utils.DebugLog.debug("onBackPressed...");
            // When a comment or profile fragment is on top, back removes it with a slide-down
            // animation. It then shows the SquareDetailFragment found under its class-name tag and
            // consumes the key. Otherwise the request is cancelled and the activity finishes.
            if (currentFragment instanceof SendCommentFragment || currentFragment instanceof PersonalInformationFragment) {
                SquareDetailFragment fragment = (SquareDetailFragment) getSupportFragmentManager().findFragmentByTag(SquareDetailFragment.class.getName());
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down).remove(currentFragment)
                        .show(fragment).commit();
                currentFragment = fragment;
                b = true;
            } else {
                if (httpHandler != null) {
                    httpHandler.cancel(true);
                }
                finishWithExitAnimation();
            }
        }
        // b is true only when a fragment was swapped back. After finishing it stays false, so the
        // key is not marked as consumed.
        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithExitAnimation();
                break;
        }
        // The Home item is consumed here; every other item goes to the base class.
        return item.getItemId() == android.R.id.home ? true : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and reads the same keys that onCreate already restored.
        message = savedInstanceState.getParcelable("msg");
        position = savedInstanceState.getInt("position");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("msg", message);
        outState.putInt("position", position);
    }

    final void loadDetail() {
        CommonProgressDialogFragment pdFragment = CommonProgressDialogFragment.newInstance(getString(R.string.loading));
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved,
        // for example when loading starts from the login callback.
        getSupportFragmentManager().beginTransaction().add(pdFragment, CommonProgressDialogFragment.class.getName()).commitAllowingStateLoss();
        String url = "https://app.service.example/xzbSupplydemand/getSingleDetailUserFile";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", msgId);
        httpHandler = HttpClientProxy.getInstance().post(url, params, new BrowserMsgDetailCallBack(this));
    }

    final void showDetail() {
        // Posting to the main looper shows the fragment on a later pass, not inside the current
        // call. The platform action bar title and the options menu are updated immediately.
        new Handler(Looper.getMainLooper()).post(new BrowserMsgShowDetailRunnable(this));
        getActionBar().setTitle(getString(R.string.firend_detail_menu_title));

        invalidateOptionsMenu();

    }

    @Override
    public final void deleteMessage() {
        // This does nothing until detailFragment has been assigned.
        if (detailFragment != null) {
            detailFragment.deleteMessage();
        }
    }

    @Override
    public final void onDialogDismiss() {
    }
}
