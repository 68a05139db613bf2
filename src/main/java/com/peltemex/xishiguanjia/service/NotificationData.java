package com.peltemex.xishiguanjia.service;

/**
 * 业务逻辑数据类.
 *
 */
class NotificationData {

	/**
	 * 业务消息id.
	 */
	public Long messageId;

	/**
	 * 消息分类.
	 */
	public Integer type;
	/**
	 * 标题.
	 */
	public String title;
	/**
	 * 内容.
	 */
	public String content;

	/**
	 * 消息组发起人
	 */
	public Integer assembleUserId;
}
