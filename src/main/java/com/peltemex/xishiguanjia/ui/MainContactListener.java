/*
 * Reacts to contact-list events from the Easemob chat SDK on behalf of the main activity. When
 * unknown non-admin users are added, it starts a background LoadFriendsByNameTask, whose
 * ContactRefreshCallback then refreshes the contact list. When users are deleted, it removes each
 * one from the local database, the SDK's conversations and the application's user and contact
 * maps, and then updates the UI. Invitation, agreement and refusal events are ignored.
 */
package com.peltemex.xishiguanjia.ui;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.chat.ContactlistFragment;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人变化的listener
 *
 */
final class MainContactListener implements EMContactListener {
    /**
     * The main activity is shared with ContactRefreshCallback and ContactRemovedTask, which reach
     * its fragments and badge through this field.
     */
    final MainActivity activity;

    private MainContactListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    MainContactListener(MainActivity mainActivity, byte marker) {
        this(mainActivity);
    }

    @Override
    public final void onContactAdded(List<String> usernameList) {
        if (usernameList != null && !usernameList.isEmpty()) {
            // The usernames are copied into a new list that is passed to the background task.
            List<String> allUserNames = new ArrayList<>();
            allUserNames.addAll(usernameList);
            // Only the first username decides whether the load happens. If that user is already
            // known or is an admin, no name in the list is fetched.
            if (!BaseApplication.getInstance().getUsers().containsKey(usernameList.get(0)) && !CommonUtils.isAdmin(usernameList.get(0))) {
                // 新增朋友
                LoadFriendsByNameTask loadTask = new LoadFriendsByNameTask(
                        1,
                        new ContactRefreshCallback(this));
                loadTask.execute(new List[]{allUserNames});
            }
        }

    }

    @Override
    public final void onContactInvited(String username, String reason) {

    }

    @Override
    public final void onContactDeleted(List<String> usernameList) {
        BaseApplication.getInstance().getUsers();
        for (String username : usernameList) {
            //删除数据库和内存中的此联系人
            com.peltemex.xishiguanjia.tip.help.CommonUtils.openDatabase(activity.getApplicationContext()).getUserEntityDao().deleteContact(username);
            EMChatManager.getInstance().deleteConversation(username);
            BaseApplication.getInstance().getUsers().remove(username);
            BaseApplication.getInstance().getContacts().remove(username);
        }
        // The chat screen check and the badge refresh are posted with runOnUiThread. The fragment
        // refresh below runs directly on the calling thread.
        activity.runOnUiThread(new ContactRemovedTask(this, usernameList));
        ContactlistFragment contactlistFragment =
                (ContactlistFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(ContactlistFragment.class.getName());
        if (contactlistFragment != null) {
            contactlistFragment.refreshList();
        }
    }

    @Override
    public final void onContactAgreed(String username) {

    }

    @Override
    public final void onContactRefused(String username) {

    }
}
