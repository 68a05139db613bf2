/*
 * Lets the user tick contacts for a group and returns the usernames of the ticked users who are
 * not already members. initViews resolves the existing members from the chat group named by the
 * "groupId" extra, then from the "exitMembers" extra, and otherwise uses an empty list. initData
 * builds a pinyin-sorted list of the locally cached users, with a header item before each new
 * initial, and passes it to ContactPickAdapter; it also starts a LoadTeamsTask. submitNewMembers
 * pairs the adapter's checked states with that list and finishes with the "newmembers" result.
 * initData uses listView, so initViews must have run first.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.utils.StringUtils;
import com.widget.emptyview.EmptyViewHelper;
import com.easemob.chat.EMGroupManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserFriendTeamBean;
import com.peltemex.xishiguanjia.comparator.ContactComparator;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GroupPickContactsActivity extends AbstractBaseActivity {
	PinnedSectionListView listView;
	ContactPickAdapter adapter;
	/**
	 * Holds the non-blank team names that updateTeamNames copies in; getNewMembers does not read
	 * it.
	 */
	List<String> selectedUsers = new ArrayList<String>();
	private ContactComparator pinyinComparator;

	private MyLetterView letterView;

	private TextView letterOverlay;
	/**
	 * Flat adapter data with header items and user items in display order, so an index here is
	 * also an adapter position and a checkedStates index.
	 */
	private List<ContactItem> contacts = new ArrayList<ContactItem>();
	List<UserFriendTeamBean> teams = new ArrayList<UserFriendTeamBean>();
	/**
	 * Usernames already in the group; initViews never leaves it null, and getNewMembers uses it to
	 * drop existing members from the result.
	 */
	List<String> members;
	private EmptyViewHelper sectionHelper;
	private CommonTitleBarView titleBar;
	/**
	 * Sort keys that already have a header item in contacts; initData clears it before each
	 * rebuild.
	 */
	private HashSet<String> seenNames = new HashSet<String>();
	/**
	 * Comma-joined names of every user row, set by initData after the list is built.
	 */
	String memberNames = null;

	/**
	 * Background team load started from initData; onDestroy cancels it while CommonUtils.isPending
	 * reports it.
	 */
	private LoadTeamsTask loadTask;

	// 只保留名称非空的分组名
	void updateTeamNames(List<UserFriendTeamBean> teams) {
		selectedUsers.clear();
		for (UserFriendTeamBean team : teams) {
			if (StringUtils.isNotBlank(team.name)) {
				selectedUsers.add(team.name);
			}
		}
	}

	/**
	 * Returns false unconditionally; the method is not final, so a subclass can override it.
	 */
	boolean isSingleSelect() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
	}

	@Override
	protected final void initViews() {
		String groupId = getIntent().getStringExtra("groupId");
		// A group id takes precedence; getGroup(groupId) is dereferenced directly, so the id must
		// name a group that EMGroupManager knows.
		if (groupId != null) {
			members = EMGroupManager.getInstance().getGroup(groupId).getMembers();
		}
		// Falls back to the caller's list when no group id was given or the group returned no
		// member list.
		if (members == null) {
			members = getIntent().getStringArrayListExtra("exitMembers");
		}
		// Guarantees a non-null list, so getNewMembers can call contains without a check.
		if (members == null) {
			members = new ArrayList<String>();
		}

		letterView = (MyLetterView) findViewById(R.id.letter_view);
		letterView.setOnTouchingLetterChangedListener(new IndexSectionListener(this, (byte) 0));
		letterOverlay = (TextView) findViewById(R.id.letter_overlay);
		letterView.setTextView(letterOverlay);

		pinyinComparator = new ContactComparator();

		listView = (PinnedSectionListView) findViewById(R.id.list);
		titleBar = (CommonTitleBarView) findViewById(R.id.pick_contacts_title);
		sectionHelper = new EmptyViewHelper(this, listView);
		// Shows the empty view while no contacts have been loaded into the list.
		if (contacts == null || contacts.size() <= 0) {
			sectionHelper.showEmpty();
		}
	}

	@Override
	protected final void bindListeners() {
		this.listView.setOnItemClickListener(new ContactItemClickListener(this));
		titleBar.setViewClickListener(new TitleBarActionListener(this));
	}

	@Override
	protected final void initData() {
		// Rebuilds from scratch, so repeated calls do not duplicate rows or headers.
		contacts.clear();
		seenNames.clear();
		List<ContactItem> contactList = new ArrayList<ContactItem>();
		Map<String, UserEntity> users = BaseApplication.getInstance().getUsers();
		users.size();
		int i = 0;
		// Each remaining user becomes a ContactItem whose sort key is the pinyin initial of the
		// user's nickname; blank keys and the two reserved keys are left out.
		for (String key : users.keySet()) {
			if (StringUtils.isBlank(key) || key.equals("item_new_friends")
					|| key.equals("item_groups")) {
				continue;
			}
			UserEntity user = users.get(key);
			String pinYin = CommonUtils.getPinyinInitial(user.getNickname());
			ContactItem si = new ContactItem(user); // 实例化一个朋友对象
			si.sortKey = pinYin;
			contactList.add(si);
		}

		// The sort groups equal keys together, so each header produced by the pass below sits
		// directly above all users with its key.
		Collections.sort(contactList, pinyinComparator);
		ContactItem letter;
		int originSize = contactList.size();
		if (contactList.size() != 0) {
			// For example, keys B, A, A sort to A, A, B and produce [header A, user A, user A,
			// header B, user B].
			for (i = 0; i < originSize; i++) {
				ContactItem clone = contactList.get(i);
				// The key already has a header, so only a new user item carrying that key is
				// added.
				if (seenNames.contains(clone.sortKey)) {
					letter = new ContactItem(clone.user);
					letter.sortKey = clone.sortKey;
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(letter);
				} else {
					// This is the first user for the key: the key is recorded, then a header item
					// built from the key is added, followed by the user item.
					seenNames.add(clone.sortKey);
					letter = new ContactItem(clone.sortKey);
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(letter);
					letter = new ContactItem(clone.user);
					letter.sortKey = clone.sortKey;
					if (seenNames.size() != 0) {
						seenNames.size();
					}
					contacts.add(letter);
				}
			}
		}
		// The adapter wraps contacts itself, so adapter positions match list indices.
		adapter = new ContactPickAdapter(this, this, R.layout.chat_row_contact_with_checkbox, contacts);
		listView.setAdapter(adapter);

		// Computed after contacts is filled, so every user row is included.
		this.memberNames = joinContactNames();
		if (CommonUtils.isNullOrCancelled(loadTask)) {
			loadTask = new LoadTeamsTask(this, (byte) 0);
			loadTask.execute();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.chat_activity_group_pick_contacts;
	}

	/**
	 * Only items with a user and a non-null name contribute, so header items add nothing. For
	 * example, users "amy" and "bob" give "amy,bob", and no users give an empty result.
	 */
	private String joinContactNames() {
		// 拼接所有联系人姓名
		StringBuffer contactNames = new StringBuffer();
		for (ContactItem cell : contacts) {
			if (cell.user != null && cell.user.getName() != null) {
				contactNames.append(cell.user.getName());
				contactNames.append(",");
			}
		}
		String saveNames = contactNames.toString();
		// Removes the one trailing comma that the loop leaves after the last name.
		if (saveNames.endsWith(",")) {
			contactNames.delete(saveNames.length() - 1, saveNames.length());
		}
		return contactNames.toString();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chat_group_create, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items still fall through to the superclass call.
		switch (item.getItemId()) {
			case android.R.id.home:
				finishActivity();
				break;
			case R.id.menu_done:
				submitNewMembers();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	public final void submitNewMembers() {
		// The "newmembers" extra is a String array; it is empty when no new user was ticked.
		setResult(RESULT_OK, new Intent().putExtra("newmembers", getNewMembers().toArray(new String[0])));
		finish();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
	}

	/**
	 * 获取选中的member
	 */
	private List<String> getNewMembers() {
		List<String> newmembers = new ArrayList<String>();
		// Loops up to the length of checkedStates and reads the adapter item at the same position,
		// so both must use the same indexing.
		int len = adapter.checkedStates.length;
		for (int position = 0; position < len; position++) {
			ContactItem item = (ContactItem) adapter.getItem(position);
			// Only items of type 0 that carry a user are considered; header rows fail this test.
			if (item.type != 0) {
				continue;
			}
			if (item.user == null) {
				continue;
			}
			String username = item.user.getName();
			// For example, members [a] with a and b ticked returns [b].
			if (adapter.checkedStates[position] == true) {
				// 被选中的人中不包含之前群中的人
				if (!members.contains(username)) {
					newmembers.add(username);
				}
			}
		}
		return newmembers;
	}


	/**
	 * Closes the screen without setting a result.
	 */
	public void back(View v) {
		finish();
	}



}
