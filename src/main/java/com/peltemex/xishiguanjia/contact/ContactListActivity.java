/*
 * Lists contacts. During setup it hides the action bar, makes the title bar's left button close
 * the screen, sets the title and starts a LoadContactsTask to read the address book. Other screens
 * open it through start, which also chooses the transition animation.
 */
package com.peltemex.xishiguanjia.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;

public class ContactListActivity extends AbstractBaseActivity implements TitleBarClickListener {

    private CommonTitleBarView titleBar;

    public static void start(Activity activity, ArrayList<Object> contacts) {

        Intent intent = new Intent(activity, ContactListActivity.class);

        intent.putParcelableArrayListExtra("beans", null);

        activity.startActivity(intent);
        // Must follow startActivity, so that fade is used for the incoming screen and
        // animate_dialog_exit for the outgoing one.
        activity.overridePendingTransition(R.anim.fade, R.anim.animate_dialog_exit);
    }

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        getSupportActionBar().hide();

        titleBar = (CommonTitleBarView) findViewById(R.id.contact_list_title_bar);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void bindListeners() {

    }

    @Override
    protected final void initData() {
        titleBar.setMiddleText(R.string.title_activity_contacts);

        // A load starts only when CommonUtils.isNullOrCancelled reports true for the current task,
        // so a repeated initData does not start a second load while one is held.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new LoadContactsTask(this);
            // Started with plain execute rather than on BaseAsyncTask.EXECUTOR as in
            // ContactBindActivity; the empty array means no parameters.
            loadTask.execute(new ArrayList[0]);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    /**
     * Null until initData starts the first load.
     */
    private LoadContactsTask loadTask;

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
