/*
 * Confirmation callback that starts a DeleteDemandTask, with its flag true, once the user picks an
 * entry in the removal dialog. The chosen text is parsed as a long id and sent together with the
 * index. It shares the fragment's moderationTask slot, so while that task is active a pending
 * toast appears instead. Plain text choices are ignored.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.TextSelectionListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 移除帖子确认回调
 */
final class MyDemandReportCallback implements TextSelectionListener {
	private MyDemandFragment fragment;
	
	MyDemandReportCallback( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onTextChosen( final String text ) {
	}
	
	@Override
	public final void onIndexChosen( final String text , final int index ) {
		if ( CommonUtils.isNullOrCancelled( this.fragment.moderationTask ) ) {
			this.fragment.moderationTask = new DeleteDemandTask( this.fragment , true );
			this.fragment.moderationTask.execute( new Long[] { StringUtils.obj2Long( (Object)text ) , Long.valueOf( index ) } );
		} else {
			FileCache.showShortToast( this.fragment.getActivity() , R.string.txt_feed_fragment_more_feed_task_pending_hint );
		}
	}
}
