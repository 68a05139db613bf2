/*
 * Shows one share's detail page: a header with the author, title, time, text and up to nine
 * pictures, above a pull-to-refresh, load-more list of comments and a comment input bar. initData
 * reads the share id from the launching intent and starts two async tasks, one for the share and
 * one for the comments; showShareDetail then fills the header. A comment is not posted here but
 * handed as a CommentBean to SendCommentService. Bus events, registered in onResume and
 * unregistered in onDestroy, reload the share, reload the first comment page or prefill a reply.
 * The reply target is kept in replyUserId and replyCommentId, where -1 means a plain comment.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.CommentAdapter;
import com.peltemex.xishiguanjia.bean.CommentBean;
import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.bean.ShareCommentBean;
import com.peltemex.xishiguanjia.event.CommentReplyEvent;
import com.peltemex.xishiguanjia.event.ShareEvent;
import com.peltemex.xishiguanjia.event.ShareRefreshEvent;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.service.SendCommentService;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.LinkUtils;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.FeedBigImageView;
import com.peltemex.xishiguanjia.view.lib.UrlClickableSpan;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * Also receives list scroll callbacks, but those handlers do nothing.
 */
public class BrowserShareActivityV2 extends AbstractBaseActivity implements View.OnClickListener,
        ObservableScrollViewCallbacks {

	private LinearLayout headerLayout;

	RoundImageView avatarView;
	TextView titleText;
	TextView nicknameText;
	TextView professionText;
	TextView timeText;
	TextView memoText;
	LinearLayout imageContainer;
	TextView headerExtraText;

	Handler handler = new ResultHandler(this);

	private LinearLayout likeLayout;

	/**
	 * Read from the "shareId" extra in initData; a missing extra gives -1, which stops all
	 * loading.
	 */
	Long shareId;

	ShareDeleteTask footerBar;
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	ShareBeanV2 shareBean;
	CommonTitleBarView titleBar;
	ImageView favoriteIcon;
	ObservableListView listView;
	CommentAdapter commentAdapter;

	EditText commentInput;
	Button sendButton;

	private ShareDetailLoadTask shareTask;
	ShareCommentLoadTask commentTask;

	/**
	 * The same list object is given to commentAdapter in initViews, so whatever fills this list is
	 * what the adapter shows.
	 */
	List<ShareCommentBean> comments = new ArrayList<ShareCommentBean>();
	/**
	 * Page number for comment loading; starts at 1 and is set back to 1 whenever a
	 * ShareCommentBean event arrives.
	 */
	int pageIndex = 1;
	int totalCount = Integer.MAX_VALUE;
	int pendingCount = 0;
	/**
	 * Set by a CommentReplyEvent or a restored failed send; the send button treats the comment as
	 * a reply only when this is above 0.
	 */
	Long replyUserId = -1L;
	Long replyCommentId = -1L;

	/** Fills the header with the loaded share. */
	void showShareDetail(ShareBeanV2 bean) {
		// A null bean leaves the header and shareBean exactly as they were.
		if (bean != null) {
			shareBean = bean;
			boolean isSelf = isCurrentUser(shareBean.getUserId());
			// Only the share's author gets the delete text on the title bar, and
			// ShareTitleBarListener is told whether the viewer is the author.
			if (isSelf) {
				titleBar.setRightText(getResourceString(R.string.delete));
			}
			titleBar.setViewClickListener(new ShareTitleBarListener(this, isSelf));
			CommonUtils.loadImageWeak(this, avatarView, bean.getHeadOri());
			// A blank title puts a single space in the title bar, while the header text falls back
			// to a formatted default that includes the nickname.
			titleBar.setMiddleText(StringUtils.isBlank(bean.getTitle()) ? " " : bean.getTitle());
			titleText.setText(StringUtils.isBlank(bean.getTitle())
			        ? getString(R.string.share_default_title, bean.getNickname()) : bean.getTitle());
			nicknameText.setText(StringUtils.isBlank(bean.getNickname()) ? "" : bean.getNickname());
			professionText.setText(StringUtils.isBlank(bean.getUserProfession()) ? ""
			        : getString(R.string.share_profession, bean.getUserProfession()));
			Date createTime = bean.getCreateTime();
			if (createTime != null) {
				timeText.setVisibility(View.VISIBLE);
				String time = DateUtils2.formatRelativeTime(createTime.getTime());
				timeText.setText(time);
			} else {
				timeText.setVisibility(View.GONE);
			}
			memoText.setText(StringUtils.isBlank(bean.getMemo()) ? "" : bean.getMemo());
			// The memo view is hidden when the memo is blank, but this method never sets it
			// visible again.
			if (StringUtils.isBlank(bean.getMemo())) {
				memoText.setVisibility(View.GONE);
			}
			LinkUtils.linkifyView(memoText);
			// The like icon is chosen by whether the bean's share id is null: null shows the
			// normal icon, anything else the checked one.
			if (bean.getShareId() == null) {
				favoriteIcon.setImageResource(R.drawable.ic_share_like_normal);
			} else {
				favoriteIcon.setImageResource(R.drawable.ic_share_like_checked);
			}
			List<String> thumbnails = bean.getThumbnail();
			// The thumbnail count decides how many slots are shown, but each picture comes from
			// the middle-big list, or from the big list when the middle-big list is empty.
			int size = thumbnails == null ? 0 : thumbnails.size();
			if (thumbnails != null && thumbnails.size() > 0) {
				imageContainer.setVisibility(View.VISIBLE);
				// at most nine pictures are shown
				for (int i = 0; i < size && i < 9; i++) {
					// imageContainer is expected to hold at least nine children, each a
					// FeedBigImageView, one per picture slot.
					FeedBigImageView imageView = (FeedBigImageView) imageContainer.getChildAt(i);
					imageView.setVisibility(View.VISIBLE);
					if (CommonUtils.isFlag()) {
						CommonUtils.loadImageActivity(this, imageView.getImageView(),
						        bean.getPicsMiddleBig().isEmpty() ? bean.getPicsBig().get(i)
						        : bean.getPicsMiddleBig().get(i));
					} else {
						CommonUtils.loadImageActivity(this, imageView.getImageView(),
						        bean.getPicsMiddleBig().isEmpty() ? bean.getPicsBig().get(i)
						        : bean.getPicsMiddleBig().get(i));
					}
					// Each listener gets the total picture count and its own index, so a tap can
					// open the gallery at that picture.
					imageView.setOnClickListener(new PicClickListener(this, size, bean, i));
				}
			} else {
				imageContainer.setVisibility(View.GONE);
			}
			// Unused slots are hidden. With 3 thumbnails, children 0 to 2 are shown and 3 to 8
			// hidden; with none (or a null list), size is 0 and all nine are hidden; with 12, nine
			// are shown and this loop does not run.
			if (size < 9) {
				for (; size < 9; size++) {
					((ImageView) imageContainer.getChildAt(size)).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * A null id only shows a failure toast; otherwise deletion waits for the user to confirm in
	 * ConfirmDialog, whose listener carries the id.
	 */
	void confirmDeleteShare(Long id) {
		if (id == null) {
			FileCache.showShortToast(getApplicationContext(), "删除失败");
		} else {
			new ConfirmDialog(getString(R.string.dialog_tip_delete_share), new ConfirmDeleteListener(this, id))
			        .show(getSupportFragmentManager(), ConfirmDialog.class.getName());
		}
	}

	void shareToPlatform() {
		// Nothing happens until the share is loaded and has at least one big picture; the first
		// big picture goes with the share.
		if (shareBean != null && shareBean.getPicsBig().size() > 0) {
			ShareManager.getInstance().share(this, "3", shareId, null, shareBean.getUserId(),
			        shareBean.getPicsBig().get(0));
		}
	}

	/**
	 * Opens the detail page for one share id with a slide-in-from-right transition.
	 */
	public static void launch(Activity activity, Long shareId) {
		Intent intent = new Intent(activity, BrowserShareActivityV2.class);
		intent.putExtra("shareId", shareId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Built on the application context, so no Activity is needed; only the action differs from
	 * createNotificationIntent.
	 */
	public static Intent createDetailIntent(Long shareId) {
		Intent intent = new Intent(BaseApplication.getInstance(), BrowserShareActivityV2.class);
		intent.putExtra("shareId", shareId);
		intent.setAction("action_with_id");
		return intent;
	}

	public static Intent createNotificationIntent(Long shareId) {
		Intent intent = new Intent(BaseApplication.getInstance(), BrowserShareActivityV2.class);
		intent.putExtra("shareId", shareId);
		intent.setAction("action_with_notification");
		return intent;
	}

	/**
	 * The failed comment travels in the "bean" extra so that initData can put the draft and reply
	 * target back into the input.
	 */
	public static Intent createCommentFailedIntent(Context context, CommentBean commentBean) {
		Intent intent = new Intent(context, BrowserShareActivityV2.class);
		intent.setAction("com.peltemex.xishiguanjia.share.comment.send.failed");
		intent.putExtra("bean", commentBean);
		intent.putExtra("shareId", commentBean.getShareId());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected final void initViews() {

		titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);

		// The header is inflated with no parent and later added as a non-selectable list header,
		// so it scrolls with the comments.
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_share_header, null);

		avatarView = (RoundImageView) headerLayout.findViewById(R.id.avatar_view);

		titleText = (TextView) headerLayout.findViewById(R.id.title_text);
		nicknameText = (TextView) headerLayout.findViewById(R.id.nickname_text);
		professionText = (TextView) headerLayout.findViewById(R.id.profession_text);
		timeText = (TextView) headerLayout.findViewById(R.id.time_text);
		memoText = (TextView) headerLayout.findViewById(R.id.content_text);
		imageContainer = (LinearLayout) headerLayout.findViewById(R.id.image_container);
		headerExtraText = (TextView) headerLayout.findViewById(R.id.extra_text);
		avatarView.setOnClickListener(this);

		likeLayout = (LinearLayout) findViewById(R.id.like_layout);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
		// Keeps the refresh header visible while loading and shows the loading state for at least
		// 1000 ms.
		refreshLayout.setKeepHeaderWhenRefresh(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setPullToRefresh(true);

		listView = (ObservableListView) findViewById(R.id.list_view);
		listView.addHeaderView(headerLayout, null, false);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadmore_list_container);
		loadMoreContainer.useDefaultHeader();

		refreshLayout.setPtrHandler(new DemandRefreshHandler(this));
		loadMoreContainer.setLoadMoreHandler(new ShareLoadMoreListener(this));
		refreshLayout.addPtrUIHandler(new ShareRefreshHandler(this));

		// The adapter is built on the shared comments list and is given the list view.
		commentAdapter = new CommentAdapter(this, comments, listView);
		listView.setAdapter(commentAdapter);

		commentInput = (EditText) findViewById(R.id.comment_input);
		sendButton = (Button) findViewById(R.id.send_button);
		likeLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected final void bindListeners() {

	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		// getLongExtra falls back to -1, so a missing id fails the check below and shows the error
		// dialog instead of loading.
		shareId = intent.getLongExtra("shareId", -1);

		if (shareId == null || shareId <= 0) {
			CommonErrorDialogFragment dialogFragment = CommonErrorDialogFragment
			        .newInstance(getString(R.string.error_tip_sended_comment));
			this.getSupportFragmentManager().beginTransaction()
			        .add(dialogFragment, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
		} else {
			loadShare();
			loadComments();
			// When the launch came from a failed send, the reply ids and the unsent text are
			// restored so the user can send again.
			if (StringUtils.equalsIgnoreCase("com.peltemex.xishiguanjia.share.comment.send.failed",
			        intent.getAction())) {
				Serializable serializable = intent.getSerializableExtra("bean");
				if (serializable != null) {
					CommentBean commentBean = (CommentBean) serializable;
					replyCommentId = commentBean.getReplyCommentId();
					replyUserId = commentBean.getReplyUserId();
					commentInput.setText(commentBean.getMemo());
				}
			}
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_share_detail_v2;
	}

	@Override
	public final void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.like_layout:
			if (shareBean != null) {
				// Liking needs both a login and a current user object, because the user id goes
				// into the request parameters.
				if (!BaseApplication.isLoggedIn() || BaseApplication.getInstance().getCurrentUser() == null) {
					LogonActivity.start3(this);
				} else {
					Map<String, String> params = new HashMap<String, String>();
					params.put("shareId", shareId.toString());
					params.put("userId", BaseApplication.getInstance().getCurrentUser().getId().toString());
					// The like request runs on a new plain thread with the share and user ids as
					// parameters.
					Thread thread = new Thread(new SaveShareStoreRunnable(this, params));
					thread.start();
				}
			}
			break;
		case R.id.send_button:
			if (shareBean != null) {
				if (!BaseApplication.isLoggedIn()) {
					LogonActivity.start3(this);
				} else {

					if (shareId != null) {
						// The text is trimmed first, so input made only of spaces gets the
						// empty-comment toast.
						String commentText = StringUtils.trim(commentInput.getText().toString());
						if (StringUtils.isBlank(commentText)) {
							FileCache.showShortToast(getApplicationContext(), R.string.config_tuan_comment_null);
						} else {
							Intent intent = new Intent(this, SendCommentService.class);
							CommentBean commentBean = new CommentBean();
							commentBean.setShareId(shareId);
							if (replyUserId != null && replyUserId > 0) {

								commentBean.setIsReply(1);
								commentBean.setReplyCommentId(replyCommentId);
								commentBean.setReplyUserId(replyUserId);

								// Editable.replace edits the input's own text in place, so each
								// UrlClickableSpan's range is swapped for its URL and the memo
								// read next contains those URLs.
								Editable parseMemo = commentInput.getText();
								UrlClickableSpan[] spans = commentInput.getText().getSpans(0, parseMemo.length(),
								        UrlClickableSpan.class);
								for (UrlClickableSpan span : spans) {
									parseMemo = parseMemo.replace(parseMemo.getSpanStart(span), parseMemo.getSpanEnd(span),
									        span.getUrl());
								}
								commentBean.setMemo(commentInput.getText().toString());
							} else {
								commentBean.setIsReply(0);
								// A plain comment sends the trimmed text, while a reply sends the
								// untrimmed, span-substituted text.
								commentBean.setMemo(commentText);
							}
							commentBean.setViewUserId(BaseApplication.getInstance().getCurrentUser().getId());
							intent.putExtra("bean", commentBean);
							// The service gets the bean and the endpoint URL; sending and any
							// failure handling happen there, not in this activity.
							intent.putExtra("url", "https://api.example/shareComment");
							startService(intent);
							// The input is cleared and the keyboard hidden right after handing
							// off, before the service reports any result.
							commentInput.setText("");
							com.peltemex.xishiguanjia.tip.help.CommonUtils.hideKeyboard(commentInput);
						}
					}
				}
			}
			break;
		case R.id.avatar_view:
			if (shareBean != null) {
				startActivity(PersonalInfomationActivity.createUserIntent(this, shareBean.getUserId(),
				        shareBean.getNickname()));
			}
			break;
		}
	}

	final void loadShare() {
		// A new detail task is created only when isNullOrCancelled accepts the current one, so
		// repeated calls do not stack loads.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(shareTask)) {
			shareTask = new ShareDetailLoadTask(this, (byte) 0);
			shareTask.execute(new Void[] {});
		}
	}

	final void loadComments() {
		// Same guard as loadShare, applied to the comment task.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(commentTask)) {
			commentTask = new ShareCommentLoadTask(this, (byte) 0);
			commentTask.execute(new Void[] {});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, any progress display is dismissed on the UI thread and the activity
			// finishes; the key is reported as not handled.
			runOnUiThread(new DismissProgressRunnable(this));
			finishActivity();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels with interruption only those tasks that isPending reports, so finished tasks are
		// left alone.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(shareTask)) {
			shareTask.cancel(true);
		}
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(commentTask)) {
			commentTask.cancel(true);
		}

		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
	}

	@BusReceiver
	public void onEventMainThread(ShareRefreshEvent event) {
		// Only type 2 refresh events reload the share; other types are ignored here.
		if (event != null && event.type == 2) {
			loadShare();
		}
	}

	@BusReceiver
	public void onEventMainThread(CommentReplyEvent event) {
		if (event != null) {
			if (!BaseApplication.isLoggedIn()) {
				LogonActivity.start3(this);
			} else {
				ShareCommentBean endCommentBean = event.comment;
				// Appends the reply prefix text and a mention of the commenter, so repeated reply
				// taps add more prefixes to the existing input.
				commentInput.append("回复");
				LinkUtils.insertMention(commentInput, endCommentBean.getNickname(), endCommentBean.getViewUserId()
				        .toString());
				CommonUtils.showKeyboard(commentInput);
				// A blank viewUserId gives -1, which makes the next send a plain comment even
				// though the mention was inserted.
				replyUserId = StringUtils.isBlank(endCommentBean.getViewUserId()) ? -1 : Long
				        .valueOf(endCommentBean.getViewUserId());
				replyCommentId = endCommentBean.getId();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@BusReceiver
	public void onEventMainThread(ShareCommentBean event) {
		DebugLog.debug((event == null) + "");
		if (event != null) {
			// Any new comment event goes back to the first page and reloads it.
			pageIndex = 1;
			loadComments();
		}
	}

	@BusReceiver
	public void onEventMainThread(ShareEvent event) {
		// Only type 1 share events reload the share.
		if (event != null && event.type == 1) {
			loadShare();
		}
	}
}
