/*
 * Keeps a list screen of chat conversations in step with the chat SDK: refresh() rebuilds the
 * shared conversations list in place, sorts it and tells the adapter, which was built over that
 * same list instance. refresh() runs when the view is set up, on every resume and whenever a
 * hidden fragment is shown again, and returns early until the adapter exists or once the activity
 * is gone. Clicks, touches and the retry rows are handled by separate listener classes given this
 * fragment. At most one sender lookup task is kept in loadTask, and onDestroy cancels it while it
 * is still pending.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.chat.messaging.ConversationAdapter;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话历史: the service account row, then every conversation that has messages, latest first.
 * Senders that are not known locally are fetched, and the rows redrawn once they are in.
 */
public class ChatHistoryFragment extends BaseFragment {
	ConversationAdapter adapter;
	List<EMGroup> groups;
	InputMethodManager inputMethodManager;
	private ListView listView;
	private TextView emptyView;
	/**
	 * Final, because the adapter holds this exact list, so refresh must clear and refill it rather
	 * than replace it.
	 */
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private LoadFriendsByNameTask loadTask;

	public static ChatHistoryFragment newInstance() {
		return new ChatHistoryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.chat_fragment_conversation_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getView();
		listView = (ListView) view.findViewById(R.id.list);
		emptyView = (TextView) view.findViewById(R.id.empty);
		// Inflated against the list for its layout parameters but not attached; as a header it
		// takes list position 0, so item click positions count it.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.chat_row_service_account, listView, false);
		// Added before setAdapter, which older platform versions require for header views.
		listView.addHeaderView(header);
		adapter = new ConversationAdapter(getActivity(), conversations);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChatHistoryItemClickListener(this));
		listView.setOnTouchListener(new ChatHistoryTouchListener(this));
		emptyView.setOnClickListener(new ChatHistoryRefreshListener(this));
		view.findViewById(R.id.chat_history_error).setOnClickListener(new ChatHistoryRefreshListenerAlt(this));
		// onResume follows straight after this and refreshes again; each refresh rebuilds the list
		// from scratch, so the second run changes nothing but the lookup state.
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// at once: a posted task may run after the screen is gone
		if (listView != null) {
			new ChatHistoryHideKeyboardTask(this).run();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Reloads the conversations and redraws. The service account ("admin") is the fixed first row,
	 * so its conversation is left out here.
	 */
	public final void refresh() {
		// adapter is still null before onActivityCreated, and getActivity() is null after
		// detaching, for example when a lookup callback arrives late.
		if (adapter == null || getActivity() == null) {
			return;
		}
		// Must be read before the loop, since isGroup scans this list.
		groups = EMGroupManager.getInstance().getAllGroups();
		conversations.clear();
		List<String> unknownUsers = new ArrayList<String>();
		// The loop runs over a copy of the map's values.
		for (EMConversation conversation : new ArrayList<EMConversation>(
				EMChatManager.getInstance().getAllConversations().values())) {
			String userName = conversation.getUserName();
			if (conversation.getLastMessage() == null || CommonUtils.isAdmin(userName)) {
				continue;
			}
			conversations.add(conversation);
			// Group ids are never looked up as users; for example a chat with an unknown user
			// "alice" adds "alice", but a group conversation adds nothing.
			if (!isGroup(userName) && !BaseApplication.getInstance().hasUser(userName)) {
				unknownUsers.add(userName);
			}
		}
		Collections.sort(conversations, new ConversationTimeComparator(this));
		adapter.notifyDataSetChanged();
		// With the chat connection down an error row shows, and the screens that can log in again
		// are told.
		boolean connected = EMChatManager.getInstance().isConnected();
		getView().findViewById(R.id.chat_history_error).setVisibility(connected ? View.GONE : View.VISIBLE);
		if (!connected) {
			listView.post(new ChatHistoryPostEventTask(this));
		}
		emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);

		// While a lookup is still pending, newly found unknown senders wait for a later refresh.
		if (!unknownUsers.isEmpty() && CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadFriendsByNameTask(0, new ChatHistoryDataListener(this));
			// The single list is passed as the task's one varargs parameter.
			loadTask.execute(new List[]{unknownUsers});
		}
	}

	private boolean isGroup(String userName) {
		for (EMGroup group : groups) {
			if (group.getGroupId().equals(userName)) {
				return true;
			}
		}
		return false;
	}
}
