package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.ui.MessageActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.UUID;

import server.Users;

/** A group chat and its details: members added and removed, the history cleared, the group left or dissolved. */
public class GroupJobsTest extends JobsTest {

    @Test
    public void theOwnerAddsAndRemovesMembersClearsTheHistoryAndDissolvesTheGroup() {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User other = user("13800000002", "小李");
        Users.User third = user("13800000003", "老张");
        String groupId = group("婚礼筹备群", "13800000001", other.name);
        from(other, groupId, "大家好");

        // the group's conversation, from the messages screen
        ListView history = history(start(new Intent(app, MessageActivity.class)));
        assertEquals("婚礼筹备群", text(history.getChildAt(1), R.id.name));
        history.performItemClick(history.getChildAt(1), 1, 1);
        Intent chatIntent = assertStarted(ChatActivity.class, next());
        assertEquals(2, chatIntent.getIntExtra("chatType", 0));
        ChatActivity chat = (ChatActivity) start(chatIntent);
        assertEquals(1, chat.messageList.getAdapter().getCount());

        chat.findViewById(R.id.chat_group_detail).performClick();
        GroupDetailsActivity details = (GroupDetailsActivity) start(assertStarted(GroupDetailsActivity.class, next()));
        idle();
        assertEquals("婚礼筹备群(2人)", text(details, R.id.common_header_middle_text));
        assertEquals(View.VISIBLE, details.dissolveButton.getVisibility());
        assertEquals(View.GONE, details.exitButton.getVisibility());

        // add: the friends whom the local database would list (see the README's limits)
        UserEntity friend = new UserEntity();
        friend.name = third.name;
        friend.nickname = "老张";
        BaseApplication.getInstance().getUsers().put(friend.name, friend);
        cell(details, 2).findViewById(R.id.iv_avatar).performClick();
        Intent pick = assertStarted(GroupPickContactsActivity.class, next());
        GroupPickContactsActivity picker = (GroupPickContactsActivity) start(pick);
        idle();
        ListView friends = picker.listView;
        friends.performItemClick(row(friends, 1), 1, 1);
        picker.findViewById(R.id.pick_contacts_title).findViewById(R.id.common_right_tv).performClick();
        assertEquals(Arrays.asList(third.name), Arrays.asList(shadowOf(picker).getResultIntent().getStringArrayExtra("newmembers")));
        shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the members are added on a thread of their own
        idleUntil(() -> "婚礼筹备群(3人)".equals(text(details, R.id.common_header_middle_text)));
        assertEquals(Arrays.asList("13800000001", other.name, third.name), EMGroupManager.getInstance().getGroup(groupId).getMembers());
        assertEquals("婚礼筹备群(3人)", text(details, R.id.common_header_middle_text));

        // remove: the remove cell turns on the delete mode, then a member's cell removes him
        cell(details, 4).findViewById(R.id.iv_avatar).performClick();
        cell(details, 1).findViewById(R.id.iv_avatar).performClick();
        idleUntil(() -> "婚礼筹备群(2人)".equals(text(details, R.id.common_header_middle_text)));
        assertEquals(Arrays.asList("13800000001", third.name), EMGroupManager.getInstance().getGroup(groupId).getMembers());
        assertEquals("婚礼筹备群(2人)", text(details, R.id.common_header_middle_text));

        details.findViewById(R.id.groupInfo_layout).performClick();
        Intent confirm = assertStarted(AlertDialog.class, next());
        shadowOf(details).receiveResult(confirm, Activity.RESULT_OK, null);
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(groupId));

        details.findViewById(R.id.btn_exitdel_grp).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> details.isFinishing() && chat.isFinishing());
        assertNull(EMGroupManager.getInstance().getGroup(groupId));
        assertTrue(details.isFinishing());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aMemberLeavesTheGroupWhichOnlyItsOwnerCouldDissolve() {
        chatLoggedIn("13800000001", "secret1", "小王");
        Users.User owner = user("13800000002", "小李");
        String groupId = group("摄影交流群", owner.name, "13800000001");
        from(owner, groupId, "欢迎");
        ChatActivity chat = (ChatActivity) start(new Intent(app, ChatActivity.class).putExtra("chatType", 2)
                .putExtra("groupId", groupId));
        chat.findViewById(R.id.chat_group_detail).performClick();
        GroupDetailsActivity details = (GroupDetailsActivity) start(assertStarted(GroupDetailsActivity.class, next()));
        // the group's load, on a thread of its own, leaves the dissolve button to the owner
        idleUntil(() -> details.dissolveButton.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, details.exitButton.getVisibility());
        assertEquals(View.GONE, details.dissolveButton.getVisibility());
        // only the owner has the remove cell
        assertEquals(View.INVISIBLE, cell(details, 3).getVisibility());

        details.findViewById(R.id.btn_exit_grp).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        idleUntil(() -> details.isFinishing() && chat.isFinishing());
        assertNull(EMGroupManager.getInstance().getGroup(groupId));
        assertTrue(details.isFinishing());
        assertTrue(chat.isFinishing());
        // its conversation is gone from the messages screen: only the service account's row is left
        assertEquals(1, history(start(new Intent(app, MessageActivity.class))).getChildCount());
    }

    /** The list of conversations of the messages screen. */
    private static ListView history(Activity messages) {
        idle();
        for (Fragment page : ((MessageActivity) messages).getSupportFragmentManager().getFragments()) {
            if (page instanceof ChatHistoryFragment) {
                return (ListView) page.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no conversations");
    }

    /** A group that the chat server holds (the SDK stand-in's groups stand for them); its id. */
    private static String group(String name, String owner, String... members) {
        String groupId = UUID.randomUUID().toString();
        EMGroupManager.getInstance().createOrUpdateLocalGroup(new EMGroup(groupId, name, owner, Arrays.asList(members), false));
        return groupId;
    }

    /** A message of a member to the group, as the chat server delivers it. */
    private static void from(Users.User user, String groupId, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom(user.name);
        message.setTo(groupId);
        message.setAttribute("content", text);
        EMChatManager.getInstance().deliverIncomingMessage(message);
        idle();
    }

    /** The members grid's cell at the position: the members, then the add and the remove cells. */
    private static View cell(GroupDetailsActivity details, int position) {
        return row((GridView) details.findViewById(R.id.members_grid), position);
    }
}
