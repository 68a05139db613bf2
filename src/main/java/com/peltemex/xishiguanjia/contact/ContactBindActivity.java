/*
 * Shows a screen with one bind button that starts BindContactTask, which reads the address book
 * and then opens ContactListActivity. The task reference is kept so that a tap starts a new load
 * only when the current one is absent or cancelled. onDestroy cancels and drops the task. The
 * title bar's left button closes the screen.
 */
package com.peltemex.xishiguanjia.contact;

import android.os.Bundle;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.MyButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class ContactBindActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    /**
     * Null before the first tap and after onDestroy; otherwise the most recently started load.
     */
    private BindContactTask bindTask;

    private MyButton bindButton;

    private CommonTitleBarView titleBar;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        getSupportActionBar().hide();

        bindButton = (MyButton) findViewById(R.id.action_button);
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void bindListeners() {

    }

    @Override
    protected final void initData() {
        // Depends on initViews having assigned bindButton first.
        bindButton.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contact_bind;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                // A new task is built only when CommonUtils.isNullOrCancelled reports true for the
                // current reference; otherwise the tap does nothing.
                if (CommonUtils.isNullOrCancelled(bindTask)) {
                    bindTask = new BindContactTask(this);
                    // Runs on BaseAsyncTask.EXECUTOR and passes no parameters.
                    bindTask.executeOnExecutor(BaseAsyncTask.EXECUTOR, new Void[0]);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (bindTask != null) {
            // cancel(true) allows the loading thread to be interrupted, and clearing the field
            // stops the finished activity from holding the task.
            bindTask.cancel(true);
            bindTask = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }
}
