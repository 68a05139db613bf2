/*
 * Opens the right screen when a row of the chat history list is tapped. Row 0 opens the service
 * account page. Any other row reads adapter item position minus one. If that name matches the id
 * of a group known to Easemob, it opens ChatActivity as a group chat; otherwise it opens a
 * one-to-one chat. It also refreshes the fragment's groups list on each tap.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.ui.AppServiceAccountActivity;
import com.peltemex.xishiguanjia.utils.FileCache;

final class ChatHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private ChatHistoryFragment fragment;


    ChatHistoryItemClickListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no signed-in user, every tap is ignored.
        if(BaseApplication.getInstance().getCurrentUser()==null){
            return;
        }
        if (position == 0) {
            AppServiceAccountActivity.start(fragment.getActivity());
            return;
        }

        // The list has one extra row at the top, so tapping row 3 reads adapter item 2.
        String userName = fragment.adapter.getItem(position -1).getUserName();
        // Tapping your own conversation only shows a toast and opens nothing.
        if (userName.equals(BaseApplication.getInstance().getCurrentUser().getName())) {
            FileCache.showShortToast(fragment.getActivity(), "不能和自己聊天");
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);

        //群组
        fragment.groups = EMGroupManager.getInstance().getAllGroups();
        // The conversation name is compared with each group id; the first match marks it as a
        // group conversation.
        EMGroup group = null;
        for (EMGroup eGroup : fragment.groups) {
            if (eGroup.getGroupId().equals(userName)) {
                group = eGroup;
                break;
            }
        }

        // it is group chat
        if (group != null && group instanceof EMGroup) {
            // A group chat is sent with chatType 2 and groupId, while a single chat carries only
            // userId.
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", group.getGroupId());
        } else {
            // it is single chat
            intent.putExtra("userId", userName);
        }

        fragment.startActivity(intent);
    }
}
