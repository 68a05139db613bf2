/*
 * Single-tap contact picker. It builds a pinyin-sorted list of the locally cached users, with a
 * header item before each new initial, and shows it beside a letter index. onContactSelected
 * returns the tapped user's username as the "username" result and ignores header rows and items
 * without a user. The back key and the left title button leave through exitWithAnimation without
 * setting a result, and the right title button does nothing.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.messaging.ContactListAdapter;
import com.peltemex.xishiguanjia.comparator.ContactComparator;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.ui.BaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 没有checkbox的联系人选择界面
 */
public class PickContactNoCheckboxActivity extends BaseActivity implements TitleBarClickListener {
	/**
	 * Flat list shared with the adapter, holding header and user items in display order, so
	 * adapter positions index into it.
	 */
	private List<ContactItem> contacts;
	protected ContactListAdapter adapter;

	protected CommonTitleBarView titleBar;
	PinnedSectionListView listView;

	private ContactComparator pinyinComparator;
	private MyLetterView letterView;

	private TextView letterOverlay;

	/**
	 * Sort keys that already have a header item during loadContacts.
	 */
	private HashSet<String> seenNames = new HashSet<String>();;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity_pick_contact_no_checkbox);

		titleBar = (CommonTitleBarView) findViewById(R.id.chat_activity_pick_contact_no_checkbox_title_bar);
		titleBar.setMiddleText(R.string.chat_forward_choose_title_text);

		listView = (PinnedSectionListView) findViewById(R.id.contact_pick_no_checkbox_list);
		letterView = (MyLetterView) findViewById(R.id.letter_view);
		letterView.setOnTouchingLetterChangedListener(new NoCheckboxIndexListener(this, (byte) 0));
		letterOverlay = (TextView) findViewById(R.id.letter_overlay);
		letterView.setTextView(letterOverlay);
		contacts = new ArrayList<ContactItem>();
		pinyinComparator = new ContactComparator();
		// 根据a-z进行排序源数据
		loadContacts();

		// Created after loadContacts, so the adapter wraps the filled list.
		adapter = new ContactListAdapter(this, R.layout.chat_row_contact, contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoCheckboxItemClickListener(this));
		titleBar.setViewClickListener(this);
	}

	/**
	 * Returns early for items whose type is not 0 and for items without a user, so only user rows
	 * produce a result.
	 */
	protected void onContactSelected(int position) {
		ContactItem oneOfContacts = (ContactItem) adapter.getItem(position);
		if (oneOfContacts.type != 0) {
			return;
		}
		if (oneOfContacts.user == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("username", oneOfContacts.user.getName());
		setResult(RESULT_OK, intent);
		exitWithAnimation();
	}



	/**
	 * Each cached user gets the pinyin initial of its nickname as sort key, the list is sorted,
	 * and a header item goes before the first user of each key. For example, keys B, A, A yield
	 * [header A, user A, user A, header B, user B].
	 */
	private void loadContacts(){
		// Clearing both collections makes a repeat call rebuild the list instead of appending to
		// it.
		contacts.clear();
		seenNames.clear();
		List<ContactItem> contactList = new ArrayList<ContactItem>();
		Map<String, UserEntity> users = BaseApplication.getInstance().getUsers();
		users.size();
		int i = 0;
		// Blank keys and the two reserved keys are left out of the list.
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

		Collections.sort(contactList, pinyinComparator);
		ContactItem letter;
		int originSize = contactList.size();
		for (i = 0; i < originSize; i++) {
			ContactItem clone = contactList.get(i);
			// The key already has a header, so only a new user item with that key is added.
			if (seenNames.contains(clone.sortKey)) {
				letter = new ContactItem(clone.user);
				if (seenNames.size() != 0) {
					seenNames.size();
				}
				letter.sortKey = clone.sortKey;
				contacts.add(letter);
			} else {
				// This is the first user for the key: the key is recorded, then a header item and
				// the user item are added.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false after starting the exit, so the superclass never sees the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAnimation();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onLeftClick() {
		exitWithAnimation();
	}

	/**
	 * The right title button has no action on this screen.
	 */
	@Override
	public final void onRightClick() {
	}
}
