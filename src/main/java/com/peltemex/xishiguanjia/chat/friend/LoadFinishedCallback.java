/*
 * Completion hook that the friend-loading tasks call from onPostExecute, carrying no result data.
 */
package com.peltemex.xishiguanjia.chat.friend;

/**
 * 加载完成
 *
 */
public interface LoadFinishedCallback{

	public void onComplete();
}
