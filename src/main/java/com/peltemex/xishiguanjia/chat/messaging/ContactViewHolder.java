package com.peltemex.xishiguanjia.chat.messaging;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联系人界面
 */
final class ContactViewHolder {

	/** 头像视图 */
	ImageView avatar;
	/** 未读消息数量显示 */
	TextView unreadView;
	/** 名称显示 */
	TextView nameView;
	/** 签名显示 */
	TextView detailView;
	/** 当group是首字符时为这个显示控件赋值. 即当type为 以首字符为分组依据时. */
	TextView sectionView;

	/**
	 * The adapter is not kept; getView assigns the fields directly.
	 */
	ContactViewHolder(ContactListAdapter adapter) {
	}
}
