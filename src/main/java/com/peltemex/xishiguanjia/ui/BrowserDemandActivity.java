/*
 * Shows the details of one demand, identified by the "demandId" intent extra, and lets the viewer
 * chat with its publisher, reply to it, open its location on a map or manage it. The static
 * openers build the launch intent. initData reads the extras and starts LoadDemandTask. showDemand
 * binds the result to the header and starts LoadGrabListTask, and onAgainstListLoaded pages those
 * entries into the owner's list or the visitor's grid. State is shared through demand, isOwner and
 * the pageNo/pageCount pair. Bus events and the reply dialog's text choice start the delete and
 * finish tasks.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.DemandAgainstBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.chat.BaiduMapActivityV2;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.RemoveMessageOfActivityDialog;
import com.peltemex.xishiguanjia.ui.dialog.SlidingEditDialog;
import com.peltemex.xishiguanjia.ui.dialog.TextSelectionListener;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.DemandFlagView;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * Handles clicks on the header, location label and bottom bar through onClick, and receives the
 * reply dialog's chosen value through onTextChosen.
 */
public class BrowserDemandActivity extends AbstractBaseActivity implements
		View.OnClickListener, TextSelectionListener {

	/**
	 * Guarded by CommonUtils.isNullOrCancelled in loadDemand so only one load runs at a time, and
	 * cancelled in onDestroy while still pending.
	 */
	private LoadDemandTask loadDemandTask;
	CommonTitleBarView titleBar;
	LinearLayout bottomBar;
	private LinearLayout headerView;

	// 标题部分
	RoundImageView headImage;
	TextView createTimeText;
	DemandFlagView progressFlag;
	TextView professionText;
	TextView startDateText;
	TextView replyButton;
	// 摘要部分
	TextView priceText;
	TextView memoText;
	TextView locationText;
	ImageView locationIcon;

	private LinearLayout locationLayout;
	TextView replyCountText;
	NoScrollGridView againstGrid;
	DemandAdapter demandAdapter;
	DemandAgainstAdapter againstAdapter;

	private UIButton primaryButton;
	private UIButton secondaryButton;
	private UIButton deleteButton;

	/**
	 * Read by refreshActionButtons to choose between the primary-and-delete buttons and the single
	 * secondary button.
	 */
	boolean isExpanded = false;
	/**
	 * Backs DemandAdapter, the list shown below the header when the viewer owns the demand.
	 */
	List<DemandAgainstBean> demandList = new ArrayList<DemandAgainstBean>();
	/**
	 * Backs the grid of grab entries shown to viewers who are not the owner.
	 */
	List<DemandAgainstBean> againstList = new ArrayList<DemandAgainstBean>();
	private ListView listView;
	PtrClassicFrameLayout pullRefreshLayout;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * Started from a DemandEvent with action 2, and guarded so a second event cannot start another
	 * task while one is running.
	 */
	private GrabDemandTask deleteTask = null;
	/**
	 * One-based page index. Reset to 1 for a refresh and stepped back when a later page comes back
	 * empty.
	 */
	int pageNo = 1;
	/**
	 * Starts at Integer.MAX_VALUE, so "pageNo < pageCount" reports more pages until something
	 * lowers it.
	 */
	int pageCount = Integer.MAX_VALUE;

	// data entries
	MessageBeanV2 demand;
	/**
	 * Filled from the intent with -1 as the default, and any value of 0 or below is treated as
	 * invalid in initData.
	 */
	Long demandId;
	/**
	 * Defaults to true until showDemand recomputes it from the loaded demand. onAgainstListLoaded
	 * relies on the recomputed value to pick list or grid.
	 */
	boolean isOwner = true;
	boolean isFromPay = false;
	LoadGrabListTask usersTask;
	private FinishDemandTask replyTask;
	SlidingEditDialog replyDialog;
	int fragmentType;

	/** Resets paging to the first page. */
	int resetPageNo() {
		pageNo = 1;
		return 1;
	}

	/** Opens a chat with the user of the given bean. */
	void chatWith(DemandAgainstBean bean) {
		// Does nothing for a null bean or a blank name. A logged-out user is sent to login instead
		// of opening the chat.
		if (bean != null && !StringUtils.isBlank(bean.name)) {
			if (BaseApplication.isLoggedIn()) {
				if (!TextUtils.isEmpty(bean.name)) {
					// Without a chat server connection it only shows a toast and posts
					// ChatStatusEvent(3). Otherwise it opens a single chat (chatType 1) keyed by
					// the bean's name.
					if (!EMChatManager.getInstance().isConnected()) {
						FileCache.showShortToast(getApplicationContext(),
								R.string.not_connect_to_server);
						RxBus.getDefault().post(new ChatStatusEvent(3));
					} else {
						Intent intent = new Intent(this, ChatActivity.class);
						intent.putExtra("chatType", 1);
						intent.putExtra("userId", bean.name);
						intent.putExtra("nickname", bean.nickname);
						startActivity(intent);
					}
				}
			} else {
				LogonActivity.start(this);
			}
		}
	}

	/** Binds the loaded demand to the header, the action bar and the title bar. */
	void showDemand(MessageBeanV2 result) {
		// Assigned before the null check, so a null result also clears demand, and isOwner() then
		// returns false.
		demand = result;
		if (result != null && result.getId() != null) {
			refreshActionButtons();
			if (StringUtils.isNotBlank(demand.getHeadOri())) {
				com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageWeak(this, headImage,
						demand.getHeadOri());
			} else {
				headImage.setImageResource(R.drawable.default_head);
			}
			if (demand.getCreateTime() != null) {
				createTimeText.setText(DateUtils2.formatRelativeTime(demand
						.getCreateTime().getTime()));
			} else {
				createTimeText.setText("");
			}
			// The progress comes from reference4 as text. Blank or non-numeric text gives 0, so
			// "5" gives 5 and "abc" gives 0. The same number also fills the grab-count message
			// below.
			int progress;
			if (StringUtils.isNotBlank(demand.getReference4())) {
				try {
					progress = Integer.valueOf(demand.getReference4());
				} catch (NumberFormatException ex) {
					progress = 0;
				}
			} else {
				progress = 0;
			}
			progressFlag.setProgressing(progress);
			professionText.setText(StringUtils.isBlank(demand
					.getProfession()) ? "" : demand.getProfession());
			// A null price is shown as "0", and any other price is passed through formatMoney as a
			// string.
			String price = demand.getPrice() == null ? "0" : CommonUtils
					.formatMoney(demand.getPrice().toString());
			priceText.setText(price);
			startDateText.setText(demand.getStartDate() == null ? ""
					: DateUtils2.formatDefaultDate(demand.getStartDate()));
			memoText.setText(StringUtils.isBlank(demand
					.getMemo()) ? "" : demand.getMemo());
			// Without a location image, both the icon and the text are hidden. Otherwise the text
			// is the location, plus a newline and the address when an address exists.
			if (StringUtils.isBlank(demand.getLocationPath())) {
				locationIcon.setVisibility(View.GONE);
				locationText.setVisibility(View.GONE);
			} else {
				locationIcon.setVisibility(View.VISIBLE);
				locationText.setVisibility(View.VISIBLE);
				com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, locationIcon,
						demand.getLocationPath());
				StringBuilder builder = new StringBuilder();
				builder.append(StringUtils.isBlank(demand
						.getLocation()) ? "" : demand.getLocation());
				if (StringUtils.isNotBlank(demand.getAddress())) {
					builder.append("\n");
					builder.append(demand.getAddress());
				}
				locationText.setText(builder.toString());
			}
			replyCountText.setText(getString(R.string.demand_grab_count,
					Integer.valueOf(progress)));
			// Recomputed only after demand is set, because isOwner() compares demand's user id
			// with the logged-in user.
			isOwner = isOwner();
			if (isOwner) {
				againstGrid.setVisibility(View.GONE);
				replyButton.setVisibility(View.GONE);
			} else {
				againstGrid.setVisibility(View.VISIBLE);
			}
			// An isFinish of 0 marks the demand closed and hides the bottom bar for everyone.
			if (demand.getIsFinish().intValue() == 0) {
				progressFlag.showClosed();
				bottomBar.setVisibility(View.GONE);
			}
			if (isOwner) {
				bottomBar.setVisibility(View.GONE);
			}
			// For an owner of an unfinished demand in state 3, the title bar's right action and
			// the flag are hidden. Every other case gets the manage label and a fresh title
			// listener.
			if (isOwner && demand.getIsFinish().intValue() != 0) {
				if (demand.getState().intValue() == 3) {
					titleBar.setRightVisible(false);
					progressFlag.setVisibility(View.GONE);
				}
			} else {
				titleBar.setRightText(getResourceString(R.string.demand_browser_manage));
				titleBar.setViewClickListener(new BrowserDemandTitleListener(this));
			}
			// Grab entries are requested only after a demand has been shown, and never while an
			// earlier request is still running.
			if (CommonUtils.isNullOrCancelled(usersTask)) {
				usersTask = new LoadGrabListTask(this, (byte) 0);
				usersTask.execute(new Long[] { demandId });
			}
		} else {
			// A null result or an id-less demand shows the deleted-demand error.
			// commitAllowingStateLoss lets the dialog be added even after the activity state was
			// saved.
			CommonErrorDialogFragment fragment = CommonErrorDialogFragment
					.newInstance(getString(R.string.demand_deleted));
			getSupportFragmentManager()
					.beginTransaction()
					.add(fragment,
							CommonErrorDialogFragment.class.getName()
									+ "demand-delete")
					.commitAllowingStateLoss();
		}
	}

	/** Shows a loaded page of grab entries in the list (owner) or the grid. */
	void onAgainstListLoaded(List<DemandAgainstBean> list) {
		if (isOwner) {
			// The first argument reports an empty page and the second reports whether more pages
			// remain, using pageNo against pageCount.
			loadMoreContainer.loadMoreFinish(list == null || list.size() <= 0,
					pageNo < pageCount);
			if (list != null && !list.isEmpty()) {
				// Page 1 replaces the list, and later pages append to it.
				if (pageNo <= 1) {
					demandList.clear();
				}
				demandList.addAll(list);
				demandAdapter.notifyDataSetChanged();
				pullRefreshLayout.refreshComplete();
			} else {
				// An empty later page steps pageNo back, so the next load-more asks for the same
				// page again. For example, an empty page 3 leaves pageNo at 2.
				if (pageNo > 1) {
					pageNo--;
				}
				pullRefreshLayout.refreshComplete();
			}
		} else {
			loadMoreContainer.loadMoreFinish(list == null || list.size() <= 0,
					pageNo < pageCount);
			if (list != null && !list.isEmpty()) {
				if (pageNo <= 1) {
					againstList.clear();
				}
				againstList.addAll(list);
			} else {
				if (pageNo > 1) {
					pageNo--;
				}
				pullRefreshLayout.refreshComplete();
			}
			// The grid gets a new adapter over againstList on every load, including empty loads,
			// instead of being notified of changes.
			againstAdapter = new DemandAgainstAdapter(this, this, againstList,
					R.layout.item_demand_against);
			againstGrid.setAdapter(againstAdapter);
			pullRefreshLayout.refreshComplete();
		}
	}

	/** Shows the success dialog after the demand was finished. */
	void showFinishSuccess(int count) {
		// Dismisses the reply dialog first so the success alert is not stacked over it.
		if (replyDialog != null && replyDialog.isShowing()) {
			replyDialog.dismiss();
		}
		new CommonAlertDialog(getString(R.string.demand_finish_success_title),
				getString(R.string.demand_finish_success_message,
						Integer.valueOf(count)), new BrowserConfirmListener(
						this, count)).show(getSupportFragmentManager(),
				CommonAlertDialog.class.getName() + "-success");
	}

	/**
	 * Sets the flag and always returns true.
	 */
	boolean markFromPay() {
		isFromPay = true;
		return true;
	}

	/** Asks whether the demand should be removed. */
	void showRemoveDialog() {
		// Needs a loaded demand with a non-null id, since the id is converted to a string for the
		// dialog.
		new RemoveMessageOfActivityDialog(this, demand.getId().toString(),
				this, getString(R.string.demand_remove_confirm)).show(
				getSupportFragmentManager(),
				RemoveMessageOfActivityDialog.class.getName());
	}

	/** 显示详情 */
	public static void openDemand(Activity activity, Long demandId) {
		// The extra key must match the one initData reads. The demand opens with the bottom-in
		// animation.
		Intent intent = new Intent(activity, BrowserDemandActivity.class);
		intent.putExtra("demandId", demandId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
	}

	/** 显示详情 */
	public static void openDemandWithFragment(Activity activity, Long demandId,
			int fragmentType) {
		Intent intent = new Intent(activity, BrowserDemandActivity.class);
		intent.putExtra("demandId", demandId);
		intent.putExtra("fragmentType", fragmentType);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
	}

	/** 显示详情 */
	public static void openDemandFromPay(Activity activity, Long demandId,
			boolean isFromPay) {
		Intent intent = new Intent(activity, BrowserDemandActivity.class);
		intent.putExtra("demandId", demandId);
		intent.putExtra("isFromPay", isFromPay);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
	}

	/** Intent with notification. */
	public static Intent buildNotificationIntent(Long demandId) {
		// Built on the application context because no activity is available, and tagged with its
		// own action string.
		Intent intent = new Intent(BaseApplication.getInstance(),
				BrowserDemandActivity.class);
		intent.putExtra("demandId", demandId);
		intent.setAction("action_with_notification");
		return intent;
	}

	/** Intent with position. */
	public static Intent buildPositionIntent(Long demandId, int position) {
		Intent intent = new Intent(BaseApplication.getInstance(),
				BrowserDemandActivity.class);
		intent.putExtra("demandId", demandId);
		// Stored under the key "positon", spelled this way, so any reader must use the same
		// spelling.
		intent.putExtra("positon", position);
		intent.setAction("action_with_id");
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration is guarded against being done twice, and onDestroy undoes it the same
		// way.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
		titleBar.setViewClickListener(new BrowserDemandTitleListener(this));

		// Inflated without a parent and later added as a non-selectable list header, so it scrolls
		// together with the entries.
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.demand_browser_header, null);
		headImage = (RoundImageView) headerView
				.findViewById(R.id.demand_header_image);
		createTimeText = (TextView) headerView.findViewById(R.id.create_time);
		progressFlag = (DemandFlagView) headerView
				.findViewById(R.id.demand_header_flag);
		professionText = (TextView) headerView
				.findViewById(R.id.demand_header_category_text);
		startDateText = (TextView) headerView
				.findViewById(R.id.demand_header_content_start_date);
		replyButton = (TextView) headerView
				.findViewById(R.id.demand_header_category_reply);
		replyButton.setOnClickListener(this);
		headImage.setOnClickListener(this);

		priceText = (TextView) headerView
				.findViewById(R.id.demand_header_content_price);
		memoText = (TextView) headerView
				.findViewById(R.id.demand_header_content_memo);
		locationText = (TextView) headerView
				.findViewById(R.id.demand_header_content_location_text);
		locationIcon = (ImageView) headerView
				.findViewById(R.id.demand_browser_location_icon);
		locationLayout = (LinearLayout) headerView
				.findViewById(R.id.demand_browser_location_label);

		replyCountText = (TextView) headerView
				.findViewById(R.id.demand_grab_message);

		againstGrid = (NoScrollGridView) headerView
				.findViewById(R.id.demand_grab_grid);

		findViewById(R.id.demand_browser_base);

		bottomBar = (LinearLayout) findViewById(R.id.demand_browser_action_bar);
		primaryButton = (UIButton) findViewById(R.id.demand_browser_action_bar_left);
		secondaryButton = (UIButton) findViewById(R.id.demand_browser_action_bar_middle);
		deleteButton = (UIButton) findViewById(R.id.demand_browser_action_bar_right);

		locationLayout.setOnClickListener(this);
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh_layout);
		pullRefreshLayout.setKeepHeaderWhenRefresh(true);
		pullRefreshLayout.setLastUpdateTimeRelateObject(this);
		// Keeps the refresh indicator visible for at least 1000 ms.
		pullRefreshLayout.setLoadingMinTime(1000);
		pullRefreshLayout.disableWhenHorizontalMove(true);
		pullRefreshLayout.setPullToRefresh(true);

		listView = (ListView) findViewById(R.id.demand_browser_list);
		// The header is added here, before initData attaches the adapter to this ListView.
		listView.addHeaderView(headerView, null, false);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.demand_browser_more);
		loadMoreContainer.useDefaultHeader();
		// Starts in a "not empty, has more" state so load-more is enabled before any page has
		// arrived.
		loadMoreContainer.loadMoreFinish(false, true);

		// These are only the initial titles, and showDemand may replace the right text once the
		// demand is known.
		titleBar.setRightText(getString(R.string.demand_browser_share));
		titleBar.setMiddleText(getResourceString(R.string.demand_browser_yes));
	}

	@Override
	protected final void bindListeners() {
		pullRefreshLayout.setPtrHandler(new BrowserRefreshHandler(this));
		loadMoreContainer.setLoadMoreHandler(new BrowserLoadMoreListener(this));
		pullRefreshLayout.addPtrUIHandler(new BrowserRefreshViewHandler(this));
	}

	@Override
	protected final void initData() {
		// getLongExtra is autoboxed with -1 as the default, so a missing extra arrives as -1
		// rather than null.
		demandId = getIntent().getLongExtra("demandId", -1);
		isFromPay = getIntent().getBooleanExtra("isFromPay", false);
		fragmentType = getIntent().getIntExtra("fragmentType", -1);

		if (demandId != null && demandId > 0) {
			// listView must already exist, so this requires initViews to have run first.
			demandAdapter = new DemandAdapter(this, this, demandList);
			listView.setAdapter(demandAdapter);
			loadDemand();
		} else {
			CommonErrorDialogFragment fragment = CommonErrorDialogFragment
					.newInstance(getString(R.string.demand_browser_error));
			getSupportFragmentManager()
					.beginTransaction()
					.add(fragment, CommonErrorDialogFragment.class.getName())
					.commitAllowingStateLoss();
		}
	}

	final void loadDemand() {
		// The task is passed no arguments and works from this activity's own state.
		if (CommonUtils.isNullOrCancelled(loadDemandTask)) {
			if (demandId != null) {
				loadDemandTask = new LoadDemandTask(this, (byte) 0);
				loadDemandTask.execute(new Void[] {});
			}
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_demand_browser;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finishActivity();
			break;
		case R.id.demand_header_image:
			if (demand != null) {
				startActivity(PersonalInfomationActivity.createUserIntent(this,
						demand.getUserId(), demand.getNickname()));
			}
			break;
		case R.id.demand_header_category_reply:
			CommonUtils.openAcceptOrderHelp(this);
			break;
		case R.id.demand_browser_action_bar_left:
			// The publisher's chat name is handled the same way as in chatWith: login is required
			// first, then a connection check, then ChatActivity opens.
			if (demand != null
					&& !StringUtils.isBlank(demand.getName())) {
				if(!BaseApplication.isLoggedIn()){
					LogonActivity.start(this);
					return;
				}
				if (!TextUtils.isEmpty(demand.getName())) {
					if (!EMChatManager.getInstance().isConnected()) {
						FileCache.showShortToast(getApplicationContext(),
								R.string.not_connect_to_server);
						RxBus.getDefault().post(
								new ChatStatusEvent(3));
					} else {
						Intent intent = new Intent(this, ChatActivity.class);
						intent.putExtra("chatType", 1);
						intent.putExtra("userId", demand.getName());
						intent.putExtra("nickname", demand.getNickname());
						startActivity(intent);
					}
				}
			}
			break;
		case R.id.demand_browser_action_bar_middle:
			if (BaseApplication.isLoggedIn()) {
				// The reply dialog opens only when the demand has a phone number. Its chosen value
				// comes back through onTextChosen.
				if (demand != null
						&& !StringUtils.isBlank(demand.getCellphone())) {
					replyDialog = SlidingEditDialog.newInstance(this,
							demand.getId());
				}
			} else {
				LogonActivity.start(this);
			}
			break;
		case R.id.demand_browser_action_bar_right:
			// Shows a help alert with no listener, so it is informational only.
			CommonAlertDialog dialog = new CommonAlertDialog(
					getString(R.string.requirements_against_help), null);
			dialog.show(getSupportFragmentManager(),
					CommonAlertDialog.class.getName() + "-againsted");
			break;
		case R.id.demand_browser_location_label:
			// The map opens only when the location image and both coordinates are present. The
			// coordinates are parsed with Float.valueOf, so they must be numeric text.
			if (demand != null
					&& StringUtils.isNotBlank(demand.getLocationPath())
					&& StringUtils.isNotBlank(demand.getLatitude())
					&& StringUtils.isNotBlank(demand.getLongitude())) {
				BaiduMapActivityV2.showLocation(this,
						Float.valueOf(demand.getLatitude()),
						Float.valueOf(demand.getLongitude()),
						demand.getLocation());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onTextChosen(String text) {
		// The chosen text must be an integer string. For example, "3" starts FinishDemandTask with
		// the arguments [3, 1]. The guard lets only one finish request run at a time.
		if (CommonUtils.isNullOrCancelled(replyTask)) {
			replyTask = new FinishDemandTask(this, (byte) 0);
			replyTask.execute(new Integer[] {
					Integer.valueOf(Integer.parseInt(text)),
					Integer.valueOf(1) });
		}
	}

	/**
	 * Index choices are ignored, and only onTextChosen reacts to the dialog.
	 */
	@Override
	public final void onIndexChosen(String text, int index) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a pending load is cancelled, and RxBus unregistration runs after it.
		if (CommonUtils.isPending(loadDemandTask)) {
			loadDemandTask.cancel(true);
		}
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the reply dialog when the activity stops so it is not left showing.
		if (replyDialog != null && replyDialog.isShowing()) {
			replyDialog.dismiss();
		}
	}

	@BusReceiver
	public void onEventMainThread(DemandEvent event) {
		if (event != null) {
			switch (event.action) {
			// Action 2 passes the event's data string to GrabDemandTask, and every other action is
			// ignored.
			case 2:
				if (CommonUtils.isNullOrCancelled(deleteTask)) {
					deleteTask = new GrabDemandTask(this, (byte) 0);
					deleteTask.execute(new String[] { event.data });
				}
				break;
			}
		}
	}

	final void refreshActionButtons() {
		// Owners never see the bottom bar. For other viewers, isExpanded chooses between primary
		// plus delete and the secondary button alone, and the bar is then made visible.
		if (isOwner()) {
			bottomBar.setVisibility(View.GONE);
		} else {
			if (isExpanded) {
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
				secondaryButton.setTextColor(getResources().getColor(
						R.color.primary_imag_dark));
			} else {
				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				secondaryButton.setText(R.string.action_bar_demand);
			}
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	final boolean isOwner() {
		Long currentUserId = BaseApplication.getCurrentUserId();
		// Returns false whenever there is no demand or no logged-in user.
		return demand != null && currentUserId != null
				&& demand.getUserId().equals(currentUserId);
	}
}
