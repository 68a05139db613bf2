/*
 * Filters contacts by nickname: performFiltering reads the adapter's full list allItems and builds
 * a new list, and publishResults copies it into the shown items and refreshes. Only contact rows
 * (type 0) are matched, and headers are rebuilt so each matching section gets one header.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.text.TextUtils;
import android.widget.Filter;

import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 过滤器
 */
final class ContactFilter extends Filter {

	private HashSet<String> addedNames = new HashSet<String>();
	/** 适配器 */
	private ContactListAdapter adapter;

	ContactFilter(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		List<ContactItem> values = (List<ContactItem>) results.values;
		adapter.items.clear();
		adapter.items.addAll(values);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 执行过滤
	 */
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// The query and nicknames are both lowercased before comparing.
		String filterString = constraint.toString().toLowerCase();

		FilterResults results = new FilterResults();

		// 无过滤-- 显示所有条目
		if (TextUtils.isEmpty(filterString)) {
			// An empty query hands back allItems itself; publishResults copies it into items,
			// which is a separate list, so clearing items first does not empty it.
			results.values = this.adapter.allItems;
			results.count = this.adapter.allItems.size();
		} else {
			addedNames.clear();

			final List<ContactItem> filterList = new ArrayList<ContactItem>();

			if (adapter.allItems == null || adapter.allItems.size() == 0) {
				results.values = filterList;
				results.count = filterList.size();
				return results;
			}
			
			// Searches all items, so each query is matched against the full list.
			for (ContactItem item : adapter.allItems) {
				// Example: with nicknames Anna and Amy under key A, Bob under B, and query "a",
				// Anna adds header A and then Anna, Amy adds only Amy because A is already in
				// addedNames, and Bob is skipped, giving three rows.
				if (item.type==0) {
					UserEntity user=item.user;
					if (user.getNickname() != null && user.getNickname().toLowerCase().indexOf(filterString) >= 0) {
						//如果已经存在这个section, 不再添加分组头
						if (addedNames.contains(item.sortKey)) {
							ContactItem t=new ContactItem(item.user);
							t.sortKey=item.sortKey;
							filterList.add(t);
						} else {
							ContactItem head=new ContactItem(item.sortKey);
							head.sortKey=item.sortKey;
							filterList.add(head);
							addedNames.add(item.sortKey);
							
							ContactItem t=new ContactItem(item.user);
							t.sortKey=item.sortKey;
							filterList.add(t);
						}
					}
				}
			}
			results.values = filterList;
			results.count = filterList.size();
		}
		return results;
	}

}
