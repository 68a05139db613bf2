/*
 * Confirmation callback for the delete dialog. Choosing the text starts a FinishDemandTask in the
 * fragment's deleteTask slot with the message id and 1. If the previous task is still active, the
 * choice is ignored. Index choices do nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.dialog.TextSelectionListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 删除帖子监听类
 */
final class MyDemandDeleteCallback implements TextSelectionListener {
	private MyDemandFragment fragment;
	private MessageBeanV2 message;
	
	MyDemandDeleteCallback( final MyDemandFragment fragment , final MessageBeanV2 messageBean ) {
		this.fragment = fragment;
		this.message = messageBean;
	}
	
	@Override
	public final void onTextChosen( final String text ) {
		// 点击了删除
		if ( CommonUtils.isNullOrCancelled( this.fragment.deleteTask ) ) {
			fragment.deleteTask = new FinishDemandTask( fragment );
			fragment.deleteTask.execute( new Integer[] { message.getId().intValue() , 1 } );
		}
	}
	
	@Override
	public final void onIndexChosen( final String text , final int index ) {
		
	}
}
