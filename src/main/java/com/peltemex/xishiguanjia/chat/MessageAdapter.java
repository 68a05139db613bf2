/*
 * Turns one conversation into list rows. Every count and item call reads the conversation's
 * current message list. getView reuses a row only within its direction, through the two view
 * types, then binds the time, avatar, failure mark and read mark. It sends read receipts where due
 * and shows exactly one of the text, picture or voice views by message type. Taps are handed off:
 * pictures go to ChatImageTask, voice to VoiceMessagePlayer, and places and files to their
 * screens. A long press calls back into the hosting activity, so the activity must be a
 * ChatActivity.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.easemob.util.FileUtils;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.chat.cache.ImageCache;
import com.peltemex.xishiguanjia.chat.friend.ChatImageTask;
import com.peltemex.xishiguanjia.chat.messaging.VoiceMessagePlayer;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

import java.io.File;
import java.util.Date;

/**
 * 聊天消息适配器: the loaded messages of one conversation, oldest first, read from the
 * conversation on every call so that a refresh shows messages added since. Received messages sit on
 * the left, sent ones on the right; a row shows text with smileys, a picture, a voice message, a
 * place (opened on the map) or a file (opened, or first downloaded). A received message that shows
 * here is read, and its read receipt is sent; a sent one shows when it was read.
 */
public final class MessageAdapter extends BaseAdapter {
    private final Activity activity;
    private final String chatId;
    /**
     * Looked up once from chatId here; getCount and getMessage then read its message list on each
     * call.
     */
    private final EMConversation conversation;
    private final LayoutInflater inflater;

    MessageAdapter(Activity activity, String chatId) {
        this.activity = activity;
        this.chatId = chatId;
        this.conversation = EMChatManager.getInstance().getConversation(chatId);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return conversation.getAllMessages().size();
    }

    public EMMessage getMessage(int position) {
        return conversation.getAllMessages().get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when older messages are loaded in front.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a received row and type 1 a sent row; they must agree with the two layouts
        // inflated in getView, or a recycled row would come back with the wrong side's layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getMessage(position).direct == EMMessage.Direct.RECEIVE ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMMessage message = getMessage(position);
        RowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(message.direct == EMMessage.Direct.RECEIVE
                    ? R.layout.chat_row_received_message : R.layout.chat_row_sent_message, null);
            holder = new RowHolder();
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.voiceLayout = convertView.findViewById(R.id.voice_layout);
            holder.voice = (ImageView) convertView.findViewById(R.id.iv_voice);
            holder.voiceLength = (TextView) convertView.findViewById(R.id.tv_length);
            holder.unread = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.status = convertView.findViewById(R.id.msg_status);
            holder.ack = convertView.findViewById(R.id.tv_ack);
            // The holder rides on the row, so recycled rows skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // The time shows above the first row and wherever the gap to the row above is long.
        if (position == 0 || !DateUtils.isCloseEnough(message.getMsgTime(), getMessage(position - 1).getMsgTime())) {
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
        bindAvatar(holder.avatar, message);
        holder.status.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        // findViewById gives null when the inflated layout has no such view, so the read mark is
        // only set where it exists.
        if (holder.ack != null) {
            holder.ack.setVisibility(message.isAcked ? View.VISIBLE : View.GONE);
        }
        // Pictures and voice are read when they are opened.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && message.getChatType() == EMMessage.ChatType.Chat
                && message.getType() != EMMessage.Type.IMAGE && message.getType() != EMMessage.Type.VOICE) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // The message is marked only after the call succeeds, so a failed receipt is tried
                // again the next time the row is bound.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
        // Rows are recycled, and only location and file rows set a click listener, so an old one
        // is cleared first.
        holder.content.setOnClickListener(null);
        holder.content.setClickable(false);
        // A long press on the message, which takes the touches, opens its menu as one on the row does.
        View.OnLongClickListener menu = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ChatActivity) activity).showContextMenu(position);
                return true;
            }
        };
        holder.content.setOnLongClickListener(menu);
        holder.picture.setOnLongClickListener(menu);
        holder.voiceLayout.setOnLongClickListener(menu);

        // All three content views are hidden first, because a recycled row may have shown a
        // different type.
        holder.content.setVisibility(View.GONE);
        holder.picture.setVisibility(View.GONE);
        holder.voiceLayout.setVisibility(View.GONE);
        switch (message.getType()) {
            case IMAGE: {
                holder.picture.setVisibility(View.VISIBLE);
                FileMessageBody body = (FileMessageBody) message.getBody();
                String localPath = body.getLocalUrl();
                // A cached bitmap shows at once, or else the placeholder; the task below then runs
                // in both cases.
                Bitmap bitmap = ImageCache.getInstance().get(localPath);
                if (bitmap != null) {
                    holder.picture.setImageBitmap(bitmap);
                } else {
                    holder.picture.setImageResource(R.drawable.default_message_image);
                }
                // Shows the thumbnail and opens the picture full screen on a tap.
                new ChatImageTask().execute(localPath, localPath, body.getRemoteUrl(), null,
                        holder.picture, activity, message);
                break;
            }
            case VOICE: {
                holder.voiceLayout.setVisibility(View.VISIBLE);
                holder.voice.setImageResource(message.direct == EMMessage.Direct.RECEIVE
                        ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
                // The "length" attribute is shown as is with a quote mark after it, so "12" reads
                // 12"; if it is absent the row reads 0".
                holder.voiceLength.setText(message.getStringAttribute("length", "0") + "\"");
                // INVISIBLE rather than GONE keeps the space of the unread dot, so voice rows line
                // up whether or not it shows.
                holder.unread.setVisibility(message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                        ? View.VISIBLE : View.INVISIBLE);
                holder.voiceLayout.setOnClickListener(
                        new VoiceMessagePlayer(message, holder.voice, holder.unread, this, activity, chatId));
                break;
            }
            case LOCATION: {
                final LocationMessageBody body = (LocationMessageBody) message.getBody();
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(activity.getString(R.string.chat_summary_location) + body.getAddress());
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coordinates are narrowed from double to float for the map screen.
                        BaiduMapActivityV2.start(activity, (float) body.getLatitude(), (float) body.getLongitude(),
                                body.getAddress());
                    }
                });
                break;
            }
            case FILE: {
                final FileMessageBody body = (FileMessageBody) message.getBody();
                final File file = new File(body.getLocalUrl());
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(activity.getString(R.string.chat_summary_file) + file.getName());
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Existence is checked at tap time, so a file that arrives after the row
                        // was drawn opens directly.
                        if (file.exists()) {
                            FileUtils.openFile(file, activity);
                        } else {
                            // If the file is missing, the whole message body goes to the file
                            // screen under "msgbody".
                            activity.startActivity(new Intent(activity, ShowNormalFileActivity.class).putExtra("msgbody", body));
                        }
                    }
                });
                break;
            }
            default: {
                holder.content.setVisibility(View.VISIBLE);
                // Text and any other type land here; the text comes from the "content" attribute,
                // and an empty one shows an empty bubble.
                holder.content.setText(SmileyUtils.parseSmileys(activity, message.getStringAttribute("content", "")));
                break;
            }
        }
        return convertView;
    }

    /**
     * A received message shows the sender's avatar, from the local user or else the one the
     * message carries; a sent message shows the current user's.
     */
    private void bindAvatar(ImageView avatar, EMMessage message) {
        String url;
        if (message.direct == EMMessage.Direct.RECEIVE) {
            UserEntity user = BaseApplication.getInstance().getUser(message.getFrom());
            // A sender known locally wins; otherwise the "userAvatar" attribute is used, and if
            // both are missing the default avatar shows.
            url = user != null ? user.getHead() : message.getStringAttribute("userAvatar", null);
        } else {
            UserBean user = BaseApplication.getInstance().getCurrentUser();
            url = user != null ? user.getHead() : null;
        }
        if (url == null) {
            avatar.setImageResource(R.drawable.default_avatar);
        } else {
            CommonUtils.loadImageWeak(activity, avatar, url);
        }
    }

    /**
     * Holds the looked-up views of one row; ack may be null for layouts without that view.
     */
    private static final class RowHolder {
        TextView timestamp;
        ImageView avatar;
        TextView content;
        ImageView picture;
        View voiceLayout;
        ImageView voice;
        TextView voiceLength;
        ImageView unread;
        View status;
        View ack;
    }
}
