package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.alarm.HeartBeatScheduler;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.event.PageSwitchEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.service.ProtectService1;
import com.peltemex.xishiguanjia.ui.fragment.DemandFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.PersonalInformationFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ScheduleFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ShareV2IdeaFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareFragmentV2;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 主界面: hosts the tabs square, demand, schedule, share and self centre in one container. The
 * message entry sits in the square tab and opens MessageActivity; this screen keeps its unread
 * badge up to date from new chat messages and contact changes, and checks for a new version.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** Tab views in the order of the main page setting (R.array.main_page_options). */
    private static final int[] TAB_IDS = {R.id.main_tab_supply_layout, R.id.main_tab_demand_layout,
            R.id.main_tab_schedule_layout, R.id.main_tab_share_layout, R.id.main_tab_self_layout};

    private SquareFragmentV2 squareFragment;
    private DemandFragmentV2 demandFragment;
    private ScheduleFragmentV2 scheduleFragment;
    private ShareV2IdeaFragment shareFragment;
    private PersonalInformationFragmentV2 selfFragment;
    /** The demand tab's title bar, which DemandFragmentV2 looks up in this layout. */
    private View titleBar;
    /** The running fetch of an unknown sender, kept so a new message does not start another. */
    LoadFriendsByNameTask chatNotifier;
    private MainMessageReceiver messageReceiver;
    private MainContactListener contactListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleBar = findViewById(R.id.title_bar);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        int mainPage = 0;
        try {
            mainPage = Integer.parseInt(com.peltemex.xishiguanjia.tip.help.CommonUtils.getMainPage());
        } catch (NumberFormatException e) {
        }
        selectTab(mainPage >= 0 && mainPage < TAB_IDS.length ? TAB_IDS[mainPage] : TAB_IDS[0]);

        // Below the message and chat screens' receivers, which take the messages they show first.
        messageReceiver = new MainMessageReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        filter.setPriority(2);
        registerReceiver(messageReceiver, filter);
        contactListener = new MainContactListener(this, (byte) 0);
        EMContactManager.getInstance().setContactListener(contactListener);
        // The heart beat logs the chat in at once and again every five minutes; the keep-alive
        // pair restarts the chat and logs it in again when the system kills it.
        if (BaseApplication.isLoggedIn()) {
            HeartBeatScheduler.getInstance(getApplicationContext()).startHeartBeat();
            startService(new Intent(this, ProtectService1.class));
        }

        CommonUtils.checkVersionUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadBadge();
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Shows the fragment of the tab with the given view id; each fragment is made once and then
     * hidden and shown.
     */
    private void selectTab(int tabId) {
        Fragment to;
        switch (tabId) {
            case R.id.main_tab_demand_layout:
                if (demandFragment == null) {
                    demandFragment = DemandFragmentV2.newInstance(BaseApplication.getCurrentUserId());
                }
                to = demandFragment;
                break;
            case R.id.main_tab_schedule_layout:
                to = getScheduleFragment();
                break;
            case R.id.main_tab_share_layout:
                if (shareFragment == null) {
                    shareFragment = new ShareV2IdeaFragment();
                }
                to = shareFragment;
                break;
            case R.id.main_tab_self_layout:
                if (selfFragment == null) {
                    selfFragment = PersonalInformationFragmentV2.newInstance(BaseApplication.getCurrentUserId());
                }
                to = selfFragment;
                break;
            default:
                tabId = R.id.main_tab_supply_layout;
                if (squareFragment == null) {
                    squareFragment = SquareFragmentV2.newInstance();
                }
                to = squareFragment;
                break;
        }
        for (int id : TAB_IDS) {
            findViewById(id).setSelected(id == tabId);
        }
        titleBar.setVisibility(tabId == R.id.main_tab_demand_layout ? View.VISIBLE : View.GONE);
        switchFragment(R.id.realtabcontent, currentFragment, to, to.getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    public final ScheduleFragmentV2 getScheduleFragment() {
        if (scheduleFragment == null) {
            scheduleFragment = ScheduleFragmentV2.newInstance();
        }
        return scheduleFragment;
    }

    /**
     * Shows the chosen city in the square tab's title.
     */
    public final void setTitleText(String city) {
        if (squareFragment != null && squareFragment.getView() != null) {
            ((TextView) squareFragment.getView().findViewById(R.id.city_text)).setText(city);
        }
    }

    public final void updateCity(String city) {
        setTitleText(city);
    }

    /**
     * Counts the unread chat messages of all conversations and posts them for the message badge.
     */
    public final void refreshUnreadBadge() {
        int count = 0;
        if (BaseApplication.isLoggedIn()) {
            for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        PageSwitchEvent event = new PageSwitchEvent();
        event.type = 7;
        event.count = count;
        RxBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        if (chatNotifier != null) {
            chatNotifier.cancel(true);
        }
        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
