/*
 * Outcome callback for FriendBlackTask, which calls one of these methods when a request finishes.
 */
package com.peltemex.xishiguanjia.chat.friend;

public interface BlackListCallback {

	/**
	 * 完成添加或移除
	 */
	public void onSuccess();
	
	/**
	 * 添加或移除失败
	 */
	public void onFailure();
}
