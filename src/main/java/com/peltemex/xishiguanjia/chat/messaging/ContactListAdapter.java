/*
 * Backs a contact list with two row kinds, contact rows (type 0) and section header rows, keeping
 * allItems as the full data and items as what is shown. getView inflates and binds each row by its
 * type, ContactFilter narrows items from allItems, and the SectionIndexer methods map the first
 * letter of a row's sortKey to positions for index jumps. replaceItems resets both lists together.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.GroupPickContactsActivity;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.SectionHeaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人适配器
 */
public class ContactListAdapter extends BaseAdapter implements Filterable, SectionIndexer, SectionHeaderProvider {

	/** 填充器 */
	private LayoutInflater inflater;
	/** 上下文 */
	Context context;
	/** 条目布局 */
	private int layoutId;
	/** 显示数据携带 */
	List<ContactItem> items = new ArrayList<ContactItem>();
	/** 提供过滤器用以过滤的数据 */
	List<ContactItem> allItems = new ArrayList<ContactItem>();

	/**
	 * @param context
	 * @param layoutId 布局Id
	 * @param objects
	 */
	public ContactListAdapter(Context context, int layoutId, List<ContactItem> objects) {
		this.context = context;
		this.layoutId = layoutId;
		// Both lists get their own copies of objects, so filtering can clear and refill items
		// while allItems keeps every row.
		items.clear();
		items.addAll(objects);
		allItems.clear();
		allItems.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// Two types match getItemViewType, which returns the row's type field. ListView then only
		// recycles a view into a row of the same type, so the holder fields read below were filled
		// for that type.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactViewHolder holder;
		View rootView = null;
		if (convertView == null) { // 第一次加载
			holder = new ContactViewHolder(this);
			if (getItemViewType(position) == 0) {
				rootView = inflater.inflate(layoutId, null);
				holder.avatar = (ImageView) rootView.findViewById(R.id.ivFriendHead);
				holder.unreadView = (TextView) rootView.findViewById(R.id.tvFriendMsgCount);
				holder.nameView = (TextView) rootView.findViewById(R.id.tvFriendName);
				rootView.findViewById(R.id.header);
				holder.detailView = (TextView) rootView.findViewById(R.id.tvFriendSign);
			} else {
				rootView = inflater.inflate(R.layout.list_item_section_header, null);
				holder.sectionView = (TextView) rootView.findViewById(R.id.section_text);
			}

			rootView.setTag(holder);
		} else { // 缓存Id
			rootView = convertView;
			holder = (ContactViewHolder) rootView.getTag();
		}

		ContactItem item = (ContactItem) getItem(position);
		if (item.type == 0) {
			UserEntity user = item.user;
			String tname = user.getName();
			// Recycled avatars may still carry a listener from a previous contact, so the listener
			// is cleared before binding and only ordinary contacts get a new one.
			holder.avatar.setOnClickListener(null);
			holder.avatar.setClickable(false);
			// The names item_new_friends and item_groups mark fixed entry rows that show a bundled
			// icon and the nickname instead of loaded profile data; only the first shows an unread
			// count.
			if (tname.equals("item_new_friends")) {
				holder.nameView.setText(user.getNickname());
				holder.avatar.setImageResource(R.drawable.new_friends_icon);
				if (user.getUnreadMsgCount() > 0) {
					holder.unreadView.setVisibility(View.VISIBLE);
					holder.unreadView.setText(user.getUnreadMsgCount() + "");
				} else {
					holder.unreadView.setVisibility(View.INVISIBLE);
				}
				holder.detailView.setText("");
			} else if (tname.equals("item_groups")) {
				holder.nameView.setText(user.getNickname());
				holder.avatar.setImageResource(R.drawable.groups_icon);
				holder.detailView.setText("");
			} else {
				String username = tname;
				holder.nameView.setText(TextUtils.isEmpty(user.getNickname()) ? username : user.getNickname());
				if (holder.unreadView != null) {
					holder.unreadView.setVisibility(View.INVISIBLE);
				}
				if (CommonUtils.isShowBigAvatar()) {
					CommonUtils.loadImageWeak((Activity) context, holder.avatar, user.getHeadOri());
				} else {
					CommonUtils.loadImageWeak((Activity) context, holder.avatar, user.getHead());
				}

				if (holder.detailView != null) {
					holder.detailView.setText(TextUtils.isEmpty(user.getSignature()) ? context.getString(R.string.user_signature_default) : user.getSignature());
				}

				// 选择联系人时不执行头像点击事件
				if (!(context instanceof GroupPickContactsActivity)) {
					holder.avatar.setOnClickListener(new ContactClickListener(this, username));
				}
			}
		} else {
			rootView.setBackgroundColor(parent.getResources().getColor(R.color.listitem_background));
			holder.sectionView.setText(item.sortKey);
		}
		return rootView;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return ((ContactItem) getItem(position)).type;
	}

	@Override
	public final boolean isItemViewTypePinned(int viewType) {
		// Type 1 rows are the section headers.
		return viewType == 1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose sortKey, uppercased, starts with the
		// character code section. For section 66 ('B') and sortKeys ["A","b","B"] it returns 1; it
		// returns -1 when no row matches or every key is blank.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).sortKey;
			if (!StringUtils.isBlank(sortStr)) {
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the row's first sortKey character, for example 65 for "A",
		// or -1 for a blank key.
		String sortStr = items.get(position).sortKey;
		if (StringUtils.isBlank(sortStr)) {
			return -1;
		}
		return sortStr.charAt(0);
	}

	@Override
	public Filter getFilter() {
		// Each call creates a new filter, so its addedNames set is not shared between filter
		// instances.
		return new ContactFilter(this);
	}

	public final void replaceItems(List<ContactItem> Items) {
		// Resets both the shown list and the full list to the new rows without calling
		// notifyDataSetChanged, so the list redraws only when the caller notifies.
		items.clear();
		items.addAll(Items);
		this.allItems.clear();
		this.allItems.addAll(Items);
	}

}
