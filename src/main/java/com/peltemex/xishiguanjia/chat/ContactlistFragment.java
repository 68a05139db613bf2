/*
 * Shows the friends held in the application's in-memory user map as a list in which each group of
 * contacts sharing a pinyin initial follows one header row. It also wires up a letter side index,
 * a search box, pull-to-refresh and a long-press menu for deleting a friend or moving one with
 * FriendBlackTask. onActivityCreated finds the views, attaches the helper listeners and fills
 * contacts through loadContacts, then builds the adapter on that same list object. Later refreshes
 * come from onResume, from onHiddenChanged when the fragment is shown, and from ContactEvent bus
 * messages, and each one runs ContactlistRefreshTask on the UI thread. The fragment registers on
 * RxBus in onResume and unregisters in onDestroy, which also cancels a pending delete task.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.utils.StringUtils;
import com.widget.emptyview.EmptyViewHelper;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.comparator.ContactComparator;
import com.peltemex.xishiguanjia.chat.friend.FriendBlackTask;
import com.peltemex.xishiguanjia.chat.messaging.ContactListAdapter;
import com.peltemex.xishiguanjia.event.ContactEvent;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class ContactlistFragment extends BaseFragment implements View.OnClickListener, LazyFragmentListener {
	PtrClassicFrameLayout refreshLayout;
	PinnedSectionListView listView;
    LoadMoreListViewContainer loadMoreContainer;
	private RelativeLayout newFriendsLayout;
	private DeleteFriendTask loadTask;
	ContactListAdapter adapter;
	List<ContactItem> contacts;
	private boolean hidden;
	EditText searchEdit;
	ImageButton clearButton;
	MyLetterView letterView;
	private TextView letterHint;
	private ContactComparator comparator;
	TextView emptyView;
	/**
	 * Holds the sort keys that already have a header row in contacts. It is cleared at the start
	 * of each loadContacts, so a reload emits its headers again instead of skipping them.
	 */
	private HashSet<String> seenNames = new HashSet<>();
	/** The current user's nickname and profession, as last loaded for the invite sheet. */
	String userImg;
	String userName;

	final void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	final void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CommonUtils.hideSoftInput(getActivity());
		return inflater.inflate(R.layout.fragment_contact_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    	View v = this.getView();
		refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.list_view_frame);
		listView = (PinnedSectionListView) v.findViewById(R.id.list);
		loadMoreContainer = (LoadMoreListViewContainer) v.findViewById(R.id.list_view_load_more);
		setupRefreshViews(refreshLayout, loadMoreContainer);

		searchEdit = (EditText) getView().findViewById(R.id.query);
		emptyView = (TextView) v.findViewById(R.id.empty);
		newFriendsLayout = (RelativeLayout) v.findViewById(R.id.rl_new_friends);
		newFriendsLayout.setOnClickListener(new ContactlistAddClickListener(this));
		new EmptyViewHelper(getActivity(), listView);
		
		letterView = (MyLetterView) v.findViewById(R.id.mylv);
		letterView.setOnTouchingLetterChangedListener(new ContactlistSectionListener(this));
		letterHint = (TextView) v.findViewById(R.id.popletter);
		letterView.setTextView(letterHint);
		
		comparator = new ContactComparator();
		contacts = new ArrayList<ContactItem>();
		// Runs before the adapter is constructed, so the adapter receives a list that is already
		// filled and sorted.
		loadContacts();
		
		adapter = new ContactListAdapter(getActivity(), R.layout.list_item_contact_item, contacts);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactlistItemClickListener(this));
		
		listView.setOnTouchListener(new ContactlistTouchListener(this));
		refreshLayout.setPtrHandler(new ContactlistRefreshHandler(this));
		refreshLayout.addPtrUIHandler(new ContactlistLoadMoreHandler(this));
		registerForContextMenu(listView);
		
    	clearButton = (ImageButton) getView().findViewById(R.id.search_clear);
		searchEdit.addTextChangedListener(new ContactlistSearchWatcher(this));
		clearButton.setOnClickListener(new ContactlistClearSearchListener(this));

		// The first argument tells the load-more footer whether the result is empty, and false
		// reports that there is nothing more to load.
		loadMoreContainer.loadMoreFinish(contacts == null || contacts.size() <= 0, false);

		// The keyboard task runs 100 ms later instead of right away.
		searchEdit.postDelayed(new ContactlistShowKeyboardTask(this), 100);
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int position = info.position;
		ContactItem contact = (ContactItem) listView.getAdapter().getItem(position);
		// only plain contact rows get the menu
		if (contact.type != 0) {
			return;
		}
		getActivity().getMenuInflater().inflate(R.menu.context_contact_list, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) { 
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = menuInfo.position;
		ContactItem contact = (ContactItem) this.listView.getAdapter().getItem(position);
		
		// A selection on a type 1 row is consumed by returning true, and no action runs.
		if (contact.type == 1) {
			return true;
		} else {
			if (item.getItemId() == R.id.context_contact_list_delete) {
				UserEntity userEntity = contact.user;
				// Only one delete runs at a time. A new DeleteFriendTask starts only when loadTask
				// is null or cancelled, and otherwise the tap is consumed without starting
				// another.
				if (CommonUtils.isNullOrCancelled(loadTask)) {
					loadTask = new DeleteFriendTask(this, userEntity);
					loadTask.execute();
				}
				return true;
			} else if (item.getItemId() == R.id.context_contact_list_move) {
				UserEntity userEntity = contact.user;
				// The move has no running-task guard and passes the friend's name as its single
				// argument. Its result then falls through to the superclass.
				new FriendBlackTask(true, new ContactlistOperationCallback(this)).execute(new String[]{userEntity.getName()});
			}
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Remembered so that onResume skips the refresh while the fragment is hidden.
		this.hidden = hidden;
		if (!hidden) {
			refreshList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			refreshList();
		}
		// onResume runs every time the fragment comes back, so the check keeps the fragment from
		// registering twice.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}
	
	public final void refreshList() {
		try {
			// getActivity() returns null once the fragment is detached, and the resulting
			// exception is caught and printed instead of crashing.
			getActivity().runOnUiThread(new ContactlistRefreshTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充数据
	 */
	final void loadContacts() {
		// Both collections are emptied first so that calling this again rebuilds the rows instead
		// of appending duplicates.
		contacts.clear();
		seenNames.clear();

		// 获取好友列表
		List<ContactItem> names = new ArrayList<ContactItem>();
		Map<String, UserEntity> users = BaseApplication.getInstance().getUsers();

		int size = users.size();
		// Blank keys and the two special entries item_new_friends and item_groups are skipped.
		// Every other user becomes a ContactItem whose sortKey is the pinyin initial of its
		// nickname.
		for (String key : users.keySet()) {
            if (StringUtils.isBlank(key)
                    || key.equals("item_new_friends")
                    || key.equals("item_groups")) {
				continue;
			}
			UserEntity user = users.get(key);
			String pinyinInitial = CommonUtils.getPinyinInitial(user.getNickname());
			ContactItem contact = new ContactItem(user);
			contact.sortKey = pinyinInitial;
			names.add(contact);
		}

		// The loop below emits a header only the first time it meets a sort key. Contacts that
		// share a key therefore sit under one header only if the comparator places them next to
		// each other.
		Collections.sort(names, comparator);
		size = names.size();
		
		if (names.size() != 0) {
			for (int i = 0; i < size; i++) {
				ContactItem entity = names.get(i);
				// Worked example: sorted keys A, A, B produce [header A, contact, contact, header
				// B, contact], which is five rows for three users. Every contact row is a new
				// ContactItem, not the sorted entry itself.
				if (seenNames.contains(entity.sortKey)) {
					ContactItem contact = new ContactItem(entity.user);
					contact.sortKey = entity.sortKey;
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(contact);
				} else { 
					seenNames.add(entity.sortKey);
					ContactItem header = new ContactItem(entity.sortKey);
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(header);
					ContactItem contact = new ContactItem(entity.user);
					contact.sortKey = entity.sortKey;
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(contact);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}

		// Cancelling with true allows the running task's thread to be interrupted.
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
	}

	@BusReceiver
	public void onEventMainThread(ContactEvent event) {
		if (event == null) return;
		// Events of type 1, 3, 4, 5 and 6 all reload the list, and any other type is ignored.
		if (event.type == 1 || event.type == 3 || event.type == 4 || event.type == 5) {
			refreshList();
		} else if (event.type == 6) {
			refreshList();
		}
	}
}
