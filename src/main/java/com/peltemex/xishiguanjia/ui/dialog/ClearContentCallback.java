/*
 * Hook that a host activity implements to learn that the user confirmed clearing content.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface ClearContentCallback {
	
	/** 当选择清除内容时的回调 */
	void onContentCleared();
	
}
