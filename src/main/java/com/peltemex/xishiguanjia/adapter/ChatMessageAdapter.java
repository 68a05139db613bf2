/*
 * Shows the messages of one chat conversation, taken from the EaseMob chat manager, as list rows
 * whose layout depends on each message's msgType attribute. The constructor and reloadMessages
 * copy the conversation's messages into a local list in reversed order, and getView reads only
 * that copy. getItemViewType maps msgType to one of twelve view types. getView then inflates the
 * matching layout and binds title, text, image, price and time fields from message attributes.
 * Each row's root view gets a MessageClickListener that opens a screen chosen by the same msgType.
 * The context must be an Activity for image loading and for the click targets.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter to adapt the messages in a chat conversation to the list view in the
 * chat UI.
 * 
 */

public final class  ChatMessageAdapter extends BaseAdapter{

	Context context;
	/**
	 * Looked up once by chat user name in the constructor and read again by reloadMessages.
	 */
	private EMConversation conversation;
	/**
	 * Local reversed copy of the conversation's messages. getView, getItemViewType and the time
	 * check all index this list, not the conversation.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private LayoutInflater inflater;
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public ChatMessageAdapter(Context context, String toChatUsername, int resource) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		conversation = EMChatManager.getInstance().getConversation(
				toChatUsername);
		// When getAllMessages returns null the local list stays empty. Otherwise its contents are
		// copied in and then reversed, so position 0 holds the message getAllMessages returned
		// last.
		if (conversation.getAllMessages() != null) {
			messages.clear();
			messages.addAll(conversation.getAllMessages());
		}
		Collections.reverse(messages);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public EMMessage getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, unlike the other adapters here, which return 0.
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);
		// The view type decides both which layout is inflated and which views the holder looks up.
		// ListView hands back only a convertView of the same type, so a recycled holder has the
		// fields that type's binding uses.
		int type = getItemViewType(position);

        SearchResultHolder holder = null;
        if (convertView == null) {
        	holder = new SearchResultHolder(this);
        	
            // Types 2, 3, 5 and 7 share item_message_type_2. Type 4 and any unlisted type use
            // item_message_type_4. Types 0, 1 and 6 have their own layouts.
            switch (getItemViewType(position)) {
                case 0: {
                    convertView = inflater.inflate(R.layout.item_message_type_0, null);
                    break;
                }
                case 1: {
                    convertView = inflater.inflate(R.layout.item_message_type_1, null);
                    break;
                }
                case 2: {
                    convertView = inflater.inflate(R.layout.item_message_type_2, null);
                    break;
                }
                case 3: {
                    convertView = inflater.inflate(R.layout.item_message_type_2, null);
                    break;
                }
                case 4: {
                    convertView = inflater.inflate(R.layout.item_message_type_4, null);
                    break;
                }
                case 5: {
                    convertView = inflater.inflate(R.layout.item_message_type_2, null);
                    break;
                }
                case 6: {
                    convertView = inflater.inflate(R.layout.item_message_type_6, null);
                    break;
                }
                case 7: {
                    convertView = inflater.inflate(R.layout.item_message_type_2, null);
                    break;
                }
                default: {
                    convertView = inflater.inflate(R.layout.item_message_type_4, null);
                    break;
                }
            }
            // Only the views each type binds are looked up, and fields not looked up stay null in
            // the holder. The default case serves types 2, 3, 4, 5, 7 and 8 to 11 and takes title,
            // text and time.
            switch (type) {
                case 0: {
                    // Every type looks up message_root and message_time, because the click
                    // listener and the time display below run for all rows. The holder's
                    // addressText field holds the time view in every type.
                    holder.container = convertView.findViewById(R.id.message_root);
                    holder.titleText = (TextView)convertView.findViewById(R.id.message_title);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.message_indicator);
                    holder.subtitleText = (TextView) convertView.findViewById(R.id.message_text);
                    holder.addressText = (TextView) convertView.findViewById(R.id.message_time);
                    break;
                }
                case 1: {
                    holder.container = convertView.findViewById(R.id.message_root);
                    holder.titleText = (TextView)convertView.findViewById(R.id.message_title);
                    holder.addressText = (TextView) convertView.findViewById(R.id.message_time);
                    holder.distanceText = (TextView) convertView.findViewById(R.id.message_demand_order_name);
                    holder.priceText = (TextView) convertView.findViewById(R.id.message_demand_order_type);
                    holder.ratingText = (TextView) convertView.findViewById(R.id.message_demand_order_hour);
                    holder.statusText = (TextView) convertView.findViewById(R.id.message_demand_order_price);
                    break;
                }
                case 6: {
                    holder.container = convertView.findViewById(R.id.message_root);
                    holder.titleText = (TextView)convertView.findViewById(R.id.message_title);
                    holder.statusText = (TextView) convertView.findViewById(R.id.message_demand_order_price);
                    holder.priceText = (TextView) convertView.findViewById(R.id.message_demand_order_type);
                    holder.subtitleText = (TextView) convertView.findViewById(R.id.message_text);
                    holder.addressText = (TextView) convertView.findViewById(R.id.message_time);
                    break;
                }
                default: {
                    holder.container = convertView.findViewById(R.id.message_root);
                    holder.titleText = (TextView)convertView.findViewById(R.id.message_title);
                    holder.subtitleText = (TextView) convertView.findViewById(R.id.message_text);
                    holder.addressText = (TextView) convertView.findViewById(R.id.message_time);
                    break;
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (SearchResultHolder) convertView.getTag();
        }

        switch (type) {
            case 0: {
                // Link messages. A missing attribute falls back to the default title string, a
                // fixed site URL, empty content, or that same URL as the image path.
                String title = message.getStringAttribute("title", context.getString(R.string.message_default_title));
                String url = message.getStringAttribute("url", "http://www.app-home.example");
                String content = message.getStringAttribute("content", "");
                String imgPath = message.getStringAttribute("imgPath", "http://www.app-home.example");
                holder.titleText.setText(title);
				// Blank content hides the text view entirely, and non-blank content shows it
				// again, since a recycled row may have hidden it earlier.
				if (StringUtils.isBlank(content)) {
					holder.subtitleText.setVisibility(View.GONE);
				} else {
					holder.subtitleText.setVisibility(View.VISIBLE);
					holder.subtitleText.setText(content);
				}

                // Paths starting with http are loaded by Glide with a placeholder drawable and no
                // fade animation. Any other path goes through CommonUtils.loadImageActivity.
                if (imgPath.startsWith("http")) {
                    Activity activity = (Activity) context;
                    ImageView avatar = holder.avatar;
                    if (!TextUtils.isEmpty(imgPath) && avatar != null) {
                        Glide.with(activity).load(imgPath).dontAnimate().placeholder(R.drawable.default_message_image).into(avatar);
                    }
                } else {
                    CommonUtils.loadImageActivity((Activity) context, holder.avatar, imgPath);
                }
                break;
            }
            case 1: {
                // Demand order messages. profession fills both the formatted title and the type
                // field, userName fills the name field, and price fills the price field through
                // price_format_string, with 0 when price is missing.
                String profession = message.getStringAttribute("profession", "");
                String userName = message.getStringAttribute("userName", "");
                String scheduleTime = message.getStringAttribute("scheduleDate", "");
                Integer price = message.getIntAttribute("price", 0);
                holder.titleText.setText(context.getString(R.string.message_type_1_title, profession));
                holder.distanceText.setText(userName);
                holder.priceText.setText(profession);
                // Keeps only the text before the first space of scheduleDate. For example,
                // scheduleDate "A B" shows "A".
                holder.ratingText.setText(StringUtils.substringBefore(scheduleTime, " "));
                holder.statusText.setText(context.getString(R.string.price_format_string, price));
                break;
            }
            case 2: {
				String title = message.getStringAttribute("title",
						context.getString(R.string.message_default_title));
				String content = message.getStringAttribute("content", "");
				holder.titleText.setText(title);
				holder.subtitleText.setText(StringUtils.defaultString(content));
                break;
            }
            case 6: {
                // User profile messages take their price from the nested em_apns_ext JSON object
                // instead of from a top-level attribute.
                String profession = message.getStringAttribute("profession", "");
                // price从em_apns_ext里取
                JSONObject ext = null;
                // If reading em_apns_ext throws, the stack trace is printed and ext stays null, so
                // the price falls back to -1 and the row still renders.
                try {
                    ext = message.getJSONObjectAttribute("em_apns_ext");
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                // optInt also returns -1 when ext exists but has no numeric price key, so in
                // either missing case -1 is formatted into the price text.
                Integer price = ext == null ? -1 : ext.optInt("price", -1);
                String title = message.getStringAttribute("title", context.getString(R.string.message_default_title));
                String content = message.getStringAttribute("content", "");
                holder.titleText.setText(title);
                holder.priceText.setText(profession);
                holder.statusText.setText(context.getString(R.string.price_format_string, price));
				holder.subtitleText.setText(StringUtils.defaultString(content));
                break;
            }
            // Types 3, 4, 5, 7 and 8 to 11 land here and show only title and content.
            default: {
				String title = message
						.getStringAttribute("title",
								context.getString(R.string.message_default_title));
                String content = message.getStringAttribute("content", "");
                holder.titleText.setText(title);
				holder.subtitleText.setText(content);
                break;
            }
        }

        // 设置时间
		if (position == 0) {
			// The first row always shows its time.
			holder.addressText
					.setText(DateUtils.getTimestampString(new Date(message
							.getMsgTime())));
			holder.addressText.setVisibility(View.VISIBLE);
		} else {
			// 两条消息时间离得如果稍长，显示时间
			if (DateUtils.isCloseEnough(message.getMsgTime(),
					messages.get(position - 1).getMsgTime())) {
				// DateUtils.isCloseEnough compares this message's time with that of the message
				// one row above. When the two are close the time is hidden, so a run of closely
				// spaced messages shows one time label at its top.
				holder.addressText.setVisibility(View.GONE);
			} else {
				// Visibility is set on both branches because a recycled row may carry the opposite
				// state from the message it showed before.
				holder.addressText
						.setText(DateUtils.getTimestampString(new Date(message
								.getMsgTime())));
				holder.addressText.setVisibility(View.VISIBLE);
			}
		}

        // A new listener on each bind ties the row to this position's message and replaces any
        // listener a recycled row had.
        holder.container.setOnClickListener(new MessageClickListener(this , message));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and needs getItemViewType to return values from
        // 0 to this count minus 1, so 12 allows types 0 to 11.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = messages.get(position);
        // 获取消息类型，默认为4
        int type = message.getIntAttribute("msgType", 4);
        // Out-of-range msgType values are clamped to 4, so msgType 12 or -1 is treated as type 4.
        // Values 0 to 11 pass through unchanged.
        return (type < 0 || type >= getViewTypeCount()) ? 4 : type;
    }

    /**
     * Rebuilds the local copy from the conversation the same way as the constructor, then
     * notifyDataSetChanged redraws the list. Both steps must run on the UI thread, since ListView
     * reads this same list during layout.
     */
    public void reloadMessages() {
        if (conversation.getAllMessages() != null) {
            messages.clear();
            messages.addAll(conversation.getAllMessages());
        }
        Collections.reverse(messages);
        notifyDataSetChanged();
    }
}
