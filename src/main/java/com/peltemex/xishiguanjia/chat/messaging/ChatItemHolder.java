package com.peltemex.xishiguanjia.chat.messaging;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 会话条目
 */
final class ChatItemHolder {

	/** 头像 */
	ImageView avatar;
	/** 容器 */
	View container;
	/** 用户昵称显示控件 */
	TextView nameView;
	/** 用户签名显示控件 */
	TextView detailView;
	/** 用户未读消息数量显示 */
	TextView countView;
	/** 时间体 */
	TextView timeView;
	/** 根体 */
	RelativeLayout rootLayout;
}
