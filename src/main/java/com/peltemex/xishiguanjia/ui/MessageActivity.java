package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.ChatHistoryFragment;
import com.peltemex.xishiguanjia.chat.ContactlistFragment;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 消息: the chat history (page 0) and the contacts (page 1) in a pager with a tab group. New
 * messages that no chat screen took refresh the history; unknown senders are fetched first.
 */
public class MessageActivity extends AbstractBaseActivity implements TitleBarClickListener {
    ChatHistoryFragment chatHistoryFragment;
    ContactlistFragment contactlistFragment;
    /** The running fetch of an unknown sender, kept so a new message does not start another. */
    LoadFriendsByNameTask chatNotifier;
    RadioGroup tabGroup;
    LazyViewPager viewPager;
    private CommonTitleBarView titleBar;
    private MessageReceiver receiver;

    public static void start(Activity activity) {
        startAtIndex(activity, 0);
    }

    /**
     * Opens the screen on the given page: 0 chat history, 1 contacts.
     */
    public static void startAtIndex(Activity activity, int index) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.message_main;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.message_title_bar);
        titleBar.setMiddleText(R.string.main_fragment_message_title);
        tabGroup = (RadioGroup) findViewById(R.id.message_tab_group);
        viewPager = (LazyViewPager) findViewById(R.id.message_main_viewpager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new MessagePagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    protected final void bindListeners() {
        titleBar.setViewClickListener(this);
        tabGroup.setOnCheckedChangeListener(new MessageCheckChangeListener(this));
        viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
    }

    @Override
    protected final void initData() {
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        tabGroup.check(index == 1 ? R.id.tab_contacts : R.id.tab_chat);
        // Below the chat screen's receiver, which takes the messages of the open chat first.
        receiver = new MessageReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        filter.setPriority(3);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatNotifier != null) {
            chatNotifier.cancel(true);
        }
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }
}
