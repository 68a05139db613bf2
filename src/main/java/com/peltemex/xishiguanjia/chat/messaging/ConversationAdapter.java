/*
 * Fills the conversation list by inflating or reusing a row view and then filling it from one
 * EMConversation. A group found under the conversation's user name decides the row's name and
 * icon; otherwise the locally stored user or the last message supplies the nickname and avatar.
 * The unread counter comes next, then the last message's summary and timestamp. getSummary turns
 * non-text messages into fixed resource strings before smiley parsing.
 */
package com.peltemex.xishiguanjia.chat.messaging;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器: one row per conversation with the peer's avatar and name (or the group's), the
 * last message, its time and the unread count.
 */
public final class ConversationAdapter extends ArrayAdapter<EMConversation> {
	/**
	 * Kept for resource strings, smiley parsing and avatar loading, not only for inflation.
	 */
	private final Activity activity;
	private final LayoutInflater inflater;

	public ConversationAdapter(Activity activity, List<EMConversation> conversations) {
		super(activity, R.layout.chat_row_history, conversations);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemHolder holder;
		// A null convertView means there is no recycled row, so the views are found once and kept
		// in a holder set as the tag; reused rows read them back from the tag and skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chat_row_history, parent, false);
			holder = new ChatItemHolder();
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
			// container and rootLayout refer to the same layout.
			holder.container = holder.rootLayout;
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.detailView = (TextView) convertView.findViewById(R.id.message);
			holder.countView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ChatItemHolder) convertView.getTag();
		}

		EMConversation conversation = getItem(position);
		String userName = conversation.getUserName();
		EMMessage lastMessage = conversation.getLastMessage();
		// The conversation's user name is tried as a group id first; it is treated as a single
		// contact only when no group matches.
		EMGroup group = EMGroupManager.getInstance().getGroup(userName);
		if (group != null) {
			holder.nameView.setText(group.getGroupName());
			holder.avatar.setImageResource(R.drawable.groups_icon);
		} else {
			UserEntity user = BaseApplication.getInstance().getUser(userName);
			// The name falls back in order: a stored user's nickname, else the last message's
			// "userNickName" attribute when there is no stored user, else the raw user name. A
			// stored user with a null nickname therefore shows the user name, even if the message
			// carries a nickname.
			String nickname = user != null ? user.getNickname()
					: lastMessage == null ? null : lastMessage.getStringAttribute("userNickName", null);
			holder.nameView.setText(nickname == null ? userName : nickname);
			// Only a stored user with a head value gets a loaded avatar. Every other case sets the
			// default image, so a recycled row never keeps the previous row's picture.
			if (user != null && user.getHead() != null) {
				CommonUtils.loadImageWeak(activity, holder.avatar, user.getHead());
			} else {
				holder.avatar.setImageResource(R.drawable.default_avatar);
			}
		}

		int unread = conversation.getUnreadMsgCount();
		// The count text is set even at zero. INVISIBLE rather than GONE keeps the row's layout
		// space.
		holder.countView.setText(String.valueOf(unread));
		holder.countView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
		// A conversation with no last message has both texts cleared, which also removes text left
		// by a recycled row.
		if (lastMessage != null) {
			holder.detailView.setText(SmileyUtils.parseSmileys(activity, getSummary(lastMessage)));
			holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
		} else {
			holder.detailView.setText("");
			holder.timeView.setText("");
		}
		return convertView;
	}

	private String getSummary(EMMessage message) {
		// Image, voice, location, video and file messages show a fixed label. Every other type,
		// text included, shows its "content" attribute, or an empty string when the message has
		// none.
		switch (message.getType()) {
		case IMAGE:
			return activity.getString(R.string.chat_summary_picture);
		case VOICE:
			return activity.getString(R.string.chat_summary_voice);
		case LOCATION:
			return activity.getString(R.string.chat_summary_location);
		case VIDEO:
			return activity.getString(R.string.chat_summary_video);
		case FILE:
			return activity.getString(R.string.chat_summary_file);
		default:
			return message.getStringAttribute("content", "");
		}
	}
}
