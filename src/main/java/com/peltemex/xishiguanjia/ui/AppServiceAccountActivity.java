/*
 * Shows the conversation with the "admin" account of the Easemob chat SDK as a message list.
 * initData opens that conversation, marks all of its messages read and binds a ChatMessageAdapter.
 * bindListeners attaches a scroll listener and registers a receiver for the SDK's new-message
 * broadcast. The adapter reloads on every resume, and onDestroy unregisters the receiver. Two
 * static helpers reset the fetching and initialLoad flags.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ChatMessageAdapter;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 服务号
 */
public class AppServiceAccountActivity extends AbstractBaseActivity implements TitleBarClickListener {
    boolean fetching;

    private CommonTitleBarView titleBar;
    private ListView listView;
    ProgressBar progressBar;
    ChatMessageAdapter messageAdapter;
    EMConversation conversation;
    boolean initialLoad = true;

    private AdminMessageReceiver receiver;

    /**
     * Always sets initialLoad to false and returns false, whatever value is passed.
     */
    static boolean clearInitialLoad(AppServiceAccountActivity activity, boolean value) {
        activity.initialLoad = false;
        return false;
    }

    /**
     * Follows the same pattern for fetching: the flag is set to false and false is returned.
     */
    static boolean clearFetching(AppServiceAccountActivity activity, boolean value) {
        activity.fetching = false;
        return false;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppServiceAccountActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.service_title_bar);
        titleBar.setMiddleText("服务号");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected final void bindListeners() {
        listView.setOnScrollListener(new AppServiceScrollListener(this, (byte) 0));
        receiver = new AdminMessageReceiver(this);
        IntentFilter inf = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // For ordered broadcasts of the same action, receivers with higher priority are delivered
        // first; this receiver sits at 5.
        inf.setPriority(5);
        registerReceiver(receiver, inf);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // "admin" is the peer username. The same string is given to the adapter and checked in
        // onNewIntent.
        conversation = EMChatManager.getInstance().getConversation("admin");
        conversation.markAllMessagesAsRead();
        messageAdapter = new ChatMessageAdapter(this, "admin", 1);
        listView.setAdapter(messageAdapter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_appservice_account;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the admin conversation is handled in place. Any other userId, including
        // a missing one, finishes this page and starts the intent as a new activity.
        String username = intent.getStringExtra("userId");
        if ("admin".equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the message list every time the page returns to the foreground.
        messageAdapter.reloadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering are swallowed so destruction continues. The receiver is
        // nulled so that a second pass skips it.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
        }

    }
}
