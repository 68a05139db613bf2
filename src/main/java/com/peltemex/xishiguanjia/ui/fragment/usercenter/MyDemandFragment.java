/*
 * Shows one tab of demand posts as a pull-to-refresh, load-more list and keeps it in step with bus
 * events. The page, messages and task fields are package-visible, so the listener and task classes
 * here read and change them directly. Pull-down resets page to 1, load-more increments it, and
 * both call loadMessages, which starts a new LoadDemandListTask only when the previous one is null
 * or cancelled. The fragment registers on RxBus in onResume and unregisters in onDestroy. In
 * between, DemandEvent actions open confirmation dialogs or remove, mark or reload items and then
 * give the adapter the updated list.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamDemandAdapter;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.ui.dialog.RemoveMessageOfActivityDialog;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.widget.emptyview.EmptyViewHelper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 我的需求列表Fragment
 */
public class MyDemandFragment extends BaseFragment {
	PtrClassicFrameLayout refreshLayout;
	ListView listView;
	LoadMoreListViewContainer loadMoreContainer;
	TeamDemandAdapter adapter;
	EmptyViewHelper emptyHelper;
	private LoadDemandListTask loadTask;
	/**
	 * Shared by the report and block callbacks, so only one of those requests runs at a time.
	 */
	DeleteDemandTask moderationTask;
	/**
	 * Holds the FinishDemandTask that the delete confirmation starts.
	 */
	FinishDemandTask deleteTask;
	
	/**
	 * Backing list for the adapter; events change it in place and then pass it to setMessages.
	 */
	ArrayList<MessageBeanV2> messages = new ArrayList<MessageBeanV2>();
	/**
	 * Page for the next load, starting at 1; pull-down resets it and load-more increments it
	 * before loading.
	 */
	int page = 1;
	int totalPages = Integer.MAX_VALUE;
	/**
	 * Tab type from the arguments; compared with event.tabType to decide which tab reacts to an
	 * event.
	 */
	int type = 0;// 列表类型
	int totalCount = 0;// 需求总数
	
	/**
	 * The arguments carry the tab type and user id, and onActivityCreated reads them back once the
	 * view exists.
	 */
	public static MyDemandFragment newInstance( Long userId , int type ) {
		MyDemandFragment fragment = new MyDemandFragment();
		Bundle bundle = new Bundle();
		bundle.putInt( "type" , type );
		bundle.putLong( "userId" , userId );
		fragment.setArguments( bundle );
		return fragment;
	}
	
	@Override
	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	}
	
	@Override
	public View onCreateView( final LayoutInflater inflater , final ViewGroup container , final Bundle savedInstanceState ) {
		// 界面总体布局
		final View view = inflater.inflate( R.layout.my_demand_layout , container , false );
		return view;
	}
	
	@Override
	public void onActivityCreated( final Bundle savedInstanceState ) {
		// Views are looked up here rather than in onCreateView, by which point getView returns the
		// inflated layout.
		super.onActivityCreated( savedInstanceState );
		final View view = this.getView();
		// 找到界面的各个组件
		this.refreshLayout = (PtrClassicFrameLayout)view.findViewById( R.id.comment_activity_listview_refresh_container );
		this.listView = (ListView)view.findViewById( R.id.comment_activity_listview );
		this.loadMoreContainer = (LoadMoreListViewContainer)view.findViewById( R.id.comment_activity_listview_load_more_container );
		this.setupRefreshViews( this.refreshLayout , this.loadMoreContainer );
		this.emptyHelper = new EmptyViewHelper( this.getActivity() , this.listView );
		// The pull-down and load-more handlers both change page on this fragment; the UI handler
		// re-binds the list when the header resets.
		this.refreshLayout.setPtrHandler( new MyDemandPtrHandler( this ) );
		this.loadMoreContainer.setLoadMoreHandler( new MyDemandLoadMoreListener( this ) );
		this.refreshLayout.addPtrUIHandler( new MyDemandFrameListener( this ) );
		Bundle bundle = this.getArguments();
		bundle.getLong( "userId" , -1L );
		this.type = bundle.getInt( "type" , 0 );
		// The adapter is built with the tab type, and then the first page is requested.
		this.adapter = new TeamDemandAdapter( this.getActivity() , type );
		this.listView.setAdapter( this.adapter );
		this.loadMessages();
	}
	
	/**
	 * Does nothing while the previous load task is still pending, so a pull or load-more during a
	 * load starts no second task.
	 */
	final void loadMessages() {
		if ( CommonUtils.isNullOrCancelled( this.loadTask ) ) {
			this.loadTask = new LoadDemandListTask( this );
			this.loadTask.execute( new Void[] {} );
		}
	}
	
	/**
	 * Finds the first message with the id and sets its finish flag to 0; for any type other than 0
	 * it also removes that message. The return stops the loop after the first match. Example: type
	 * 1 with id 42 at index 3 removes index 3.
	 */
	void markFinished( int id , int type ) {
		if ( messages != null && messages.size() > 0 ) {
			for ( int i = 0 ; i < messages.size() ; i++ ) {
				if ( messages.get( i ).getId().intValue() == id ) {
					messages.get( i ).setIsFinish( 0 );
					if ( type != 0 ) {
						messages.remove( messages.get( i ) );
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Compares the ids with equals, so Long values are matched rather than object references.
	 */
	private void removeMessageById( Long id ) {
		if ( messages != null && messages.size() > 0 ) {
			for ( int i = 0 ; i < messages.size() ; i++ ) {
				if ( messages.get( i ).getId().equals( id ) ) {
					messages.remove( i );
				}
			}
		}
	}
	
	/**
	 * 记录服务端返回的需求总数
	 */
	void total( Integer total ) {
		// A null total is stored as 0.
		this.totalCount = total == null ? 0 : total.intValue();
	}
	
	/**
	 * 移除指定位置的项
	 */
	void removeMessageAt( int position ) {
		// Positions past the end, and any call on an empty list, are ignored.
		if ( messages != null && messages.size() > 0 && position < messages.size() ) {
			messages.remove( position );
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The check stops repeated resumes from registering the fragment twice.
		if ( !RxBus.getDefault().isRegistered( this ) ) {
			RxBus.getDefault().register( this );
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only the list load is cancelled here; the moderation and finish tasks are left to run.
		if ( CommonUtils.isPending( this.loadTask ) ) {
			this.loadTask.cancel( true );
		}
		if ( RxBus.getDefault().isRegistered( this ) ) {
			RxBus.getDefault().unregister( this );
		}
	}
	
	/**
	 * 处理需求列表相关事件
	 */
	@BusReceiver
	public void onEventMainThread( DemandEvent event ) {
		if ( event != null ) {
			// Action 1 shows the refresh header and reloads from page 1.
			if ( event.action == 1 ) {
				this.refreshLayout.autoRefresh();
				page = 1;
				this.loadMessages();
			} else if ( event.action == 4 ) {
				// Action 4 opens the delete confirmation for the item at event.position, only on
				// the tab that raised it; confirming goes to MyDemandDeleteCallback.
				if ( this.type == event.tabType ) {
					// 删除确认
					final int pos = event.position;
					final MessageBeanV2 curMessage = this.messages.get( pos );
					new RemoveMessageOfActivityDialog( this.getActivity() , curMessage.getId().toString() , new MyDemandDeleteCallback( this , curMessage ) , getString( R.string.txt_feed_fragment_remove_check_delete ) ).show( this.getActivity().getSupportFragmentManager() , RemoveMessageOfActivityDialog.class.getName() );
				}
			} else if ( event.action == 7 ) {
				// Action 7 opens the removal dialog with the report callback, and action 3 below
				// opens it with the block callback; both pass the item's position to the dialog.
				if ( this.type == event.tabType ) {
					final MessageBeanV2 curMsg = this.messages.get( event.position );
					new RemoveMessageOfActivityDialog( this.getActivity() , curMsg.getId().toString() , Integer.valueOf( event.position ) , getString( R.string.txt_feed_fragment_remove_hint ) , new MyDemandReportCallback( this ) ).show( this.getActivity().getSupportFragmentManager() , RemoveMessageOfActivityDialog.class.getName() );
				}
			} else if ( event.action == 3 ) {
				if ( this.type == event.tabType ) {
					final MessageBeanV2 curMsg = this.messages.get( event.position );
					new RemoveMessageOfActivityDialog( this.getActivity() , curMsg.getId().toString() , Integer.valueOf( event.position ) , getString( R.string.txt_feed_fragment_remove_hint ) , new MyDemandBlockCallback( this ) ).show( this.getActivity().getSupportFragmentManager() , RemoveMessageOfActivityDialog.class.getName() );
				}
			} else if ( event.action == 5 ) {
				// Action 5: on tabs other than type 1, the message is dropped only when the event
				// came from a different tab.
				if ( this.type != 1 ) {
					if ( this.type != event.tabType ) {
						// 移除列表中的一个项
						this.removeMessageById( event.messageId );
						// An emptied list switches to the empty view before the adapter is
						// refreshed.
						if ( this.messages.size() == 0 ) {
							emptyHelper.showEmpty();
						}
						this.adapter.setMessages(this.messages);
					}
				}
			} else if ( event.action == 8 ) {
				// Action 8 affects only the type 1 tab.
				if ( this.type == 1 ) {
					this.removeMessageById( event.messageId );
					if ( this.messages.size() == 0 ) {
						emptyHelper.showEmpty();
					}
					this.adapter.setMessages(this.messages);
				}
			} else if ( event.action == 6 ) {
				// Action 6: the type 2 tab clears its list and reloads from page 1. On other tabs,
				// when the event came from another tab, markFinished marks the item and also
				// removes it unless this tab's type is 0.
				if ( this.type == 2 ) {
					messages = new ArrayList<MessageBeanV2>();
					page = 1;
					loadMessages();
				}
				if ( this.type != 2 ) {
					if ( this.type != event.tabType ) {
						this.markFinished( event.messageId.intValue() , type );
						if ( this.messages.size() == 0 ) {
							emptyHelper.showEmpty();
						}
						this.adapter.setMessages(this.messages);
					}
				}
			}
		}
	}
}
