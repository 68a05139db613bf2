/*
 * Shows one square message (a MessageBean) as the header of a list whose pull-to-refresh is
 * disabled, with a row of action tabs at the bottom and an options menu. newInstance puts message
 * and position straight into fields. onSaveInstanceState saves them under "msg" and "position",
 * and onViewCreated reads them back. onCreateView builds the header views into a DetailViewHolder,
 * and bindData fills them from message; it runs from onViewCreated and, depending on
 * getRestoreType, again from onActivityCreated. The static helpers take the fragment as a
 * parameter so listener classes can call them for chat, profile, comment, favourite and delete
 * actions.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.SquareDetailAdapter;
import com.peltemex.xishiguanjia.bean.MessageBean;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.dialog.OnDeleteListener;
import com.peltemex.xishiguanjia.ui.dialog.RemoveMessageDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.view.FeedBigImageView;
import com.peltemex.xishiguanjia.view.SpannableTextView;
import com.peltemex.xishiguanjia.view.StylePieceText;
import com.peltemex.xishiguanjia.view.TimeTextView;
import com.peltemex.xishiguanjia.view.lib.SwipeFrameLayout;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;
import com.peltemex.xishiguanjia.view.listener.HighlightTouchListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 需求信息详情
 */
public class SquareDetailFragment extends BaseFragment implements OnDeleteListener {

	/**
	 * Holds the header views looked up in onCreateView. bindData fills them, and onDestroyView
	 * drops the holder.
	 */
	private static class DetailViewHolder {
		CircleImageView		avatar;
		TextView			nameText;
		StylePieceText		typeText;
		SpannableTextView	contentText;
		TimeTextView		timeText;
		TextView			signatureText;
		ImageView			statusIcon;
		FeedBigImageView	pictureView;
		LinearLayout		pictureLayout;
		ImageView			moreButton;
	}

	/** 操作列表点击回调 */
	private View.OnClickListener	actionClickListener	= new ActionClickListener(this);
	/** 发送评论回调 */
	private View.OnClickListener	commentClickListener	= new CommentClickListener(this);
	/** 查看头像回调 */
	private View.OnClickListener	avatarClickListener	= new AvatarClickListener(this);

	private ListView				listView;
	DetailViewHolder				detailHolder;
	private SquareDetailAdapter	messageAdapter;

	/** 菜单:收藏 */
	private FrameLayout	favoriteLayout;
	/** 菜单:评论 */
	private FrameLayout	commentLayout;
	/** 菜单:分享 */
	private FrameLayout	shareLayout;
	/** 菜单:举报 */
	private FrameLayout	reportLayout;
	/** 分享类型 */
	ImageView	typeIcon;

	/**
	 * Set by newInstance or restored from saved state. bindData dereferences it, so it must be
	 * non-null before the view is created.
	 */
	MessageBean			message;
	int								position;

	public SquareDetailFragment() {
		super();
		new SquareInitCallbackA(this);
		new SquareInitCallbackB(this);
		new SquareInitCallbackC(this);
		new SquareCallbackA(this);
		new SquareCallbackB(this);
		new SquareCallbackC(this);
	}

	/**
	 * The values go into fields, not fragment arguments, so after the fragment is recreated they
	 * come back only through onSaveInstanceState.
	 */
	public static SquareDetailFragment newInstance(MessageBean messageBean, int position) {
		SquareDetailFragment fragment = new SquareDetailFragment();
		fragment.message = messageBean;
		fragment.position = position;
		return fragment;
	}

	/**
	 * Shows the nickname if there is one, else the name, then the profession in brackets, with a
	 * null profession shown as blank: name "A" with no nickname and no profession gives "A()".
	 */
	private void bindData() {
		if (TextUtils.isEmpty(message.getNickname())) {
			detailHolder.nameText.setText(message.getName() + "("
					+ (null == message.getUserProfession() ? "" : message.getUserProfession()) + ")");
		} else {
			detailHolder.nameText.setText(message.getNickname() + "("
					+ (null == message.getUserProfession() ? "" : message.getUserProfession()) + ")");
		}
		// The avatar address is a fixed host prefix joined to the relative head path from the
		// message.
		BaseApplication.getInstance().displayImage(detailHolder.avatar, "https://app.service.example" + message.getHead());
		// Builds the type piece from start date, type, profession, price and address. refresh
		// below then redraws it with the new values.
		com.peltemex.xishiguanjia.utils.CommonUtils.bindStylePiece(getActivity(),
				detailHolder.typeText,
				message.getStartDate(),
				message.getType().toString(),
				message.getProfession(),
				message.getPrice(),
				message.getAddress());
		detailHolder.typeText.refresh();

		// 内容
		SpannableStringBuilder contentString = new SpannableStringBuilder();
		// Replaces smiley codes in the memo with image spans before the text is set.
		contentString.append(SmileyUtils.parseSmileys(getActivity(), message.getMemo()));
		detailHolder.contentText.setText(contentString);
		detailHolder.contentText.setOnTouchListener(new HighlightTouchListener());
		// 时间
		detailHolder.timeText.setTime(message.getCreateTime());
		// 状态
		detailHolder.statusIcon.setVisibility(View.GONE);

		// 个性签名
		if (!TextUtils.isEmpty(message.getSignature()))
			detailHolder.signatureText.setText(message.getSignature());

		// 类型
		if (message.getSdId() != null && message.getSdId() > 0)
			typeIcon.setImageResource(R.drawable.ic_square_item_burst);
		else
			typeIcon.setImageResource(R.drawable.ic_square_item_just);
		// 图片
		detailHolder.pictureView.setVisibility(View.GONE);
		// Both picture views start hidden, and bindPictures makes only the one it uses visible
		// again.
		detailHolder.pictureLayout.setVisibility(View.GONE);
		bindPictures(message, detailHolder.pictureLayout, detailHolder.pictureView);

	}

	/**
	 * 绑定图片
	 */
	private void bindPictures(final MessageBean message, LinearLayout pictureLayout, FeedBigImageView pictureView) {
		// Exactly one original picture takes the single large view. Any other count, zero
		// included, takes the grid path; with zero pictures the grid is shown but all nine of its
		// slots are hidden.
		int count = 0;

		// 单张图片的情况
		if (message.getPicsOri().size() > 0 && message.getPicsOri().size() == 1) {
			pictureView.setVisibility(View.VISIBLE);
			// Both branches load the middle-big picture when that list has entries, and the big
			// picture otherwise.
			if(CommonUtils.isFlag()) {
				BaseApplication.getInstance().displayImage(
						pictureView.getImageView(),
						"https://app.service.example"
								+ (message.getPicsMiddleBig().isEmpty() ? message.getPicsBig().get(0) : message
										.getPicsMiddleBig().get(0)));
			} else {
				BaseApplication.getInstance().displayImage(
						pictureView.getImageView(),
						"https://app.service.example"
								+ (message.getPicsMiddleBig().isEmpty() ? message.getPicsBig().get(0) : message
										.getPicsMiddleBig().get(0)));
			}

			pictureView.setOnClickListener(new PictureClickListener(this, pictureView, message));

		} else {
			// 多张图片的情况
			pictureLayout.setVisibility(View.VISIBLE);
			count = message.getPicsOri().size();
			// Shows at most nine pictures; for 4 pictures, slots 0 to 3 are loaded here and 4 to 8
			// are hidden below. Each picture list used must have at least count entries, and
			// pictureLayout must have nine children.
			for (int i = 0; i < count && i < 9; i++) {
				FeedBigImageView iv = (FeedBigImageView) pictureLayout.getChildAt(i);
				iv.setVisibility(View.VISIBLE);
				if(CommonUtils.isFlag()) {
					BaseApplication.getInstance().displayImage(
							iv.getImageView(),
							"https://app.service.example"
									+ (message.getPicsMiddleBig().isEmpty() ? message.getPicsBig().get(i) : message
											.getPicsMiddleBig().get(i)));
				} else {
					BaseApplication.getInstance().displayImage(
							iv.getImageView(),
							"https://app.service.example"
									+ (message.getPicsMiddleBig().isEmpty() ? message.getPicsBig().get(i) : message
											.getPicsMiddleBig().get(i)));
				}
				// Each slot's listener gets its index and the total count, so a tap can open the
				// gallery at that picture.
				iv.setOnClickListener(new GridPictureClickListener(this, count, pictureLayout, message, i));
			}
			if (count < 9) {
				for (int i = count; i < 9; i++) {
					((ImageView) pictureLayout.getChildAt(i)).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * There are three outcomes: a logged-out user goes to the login screen, the author of the
	 * message gets a toast and no chat, and anyone else opens ChatActivity.
	 */
	static void startChat(SquareDetailFragment fragment) {
		if (!BaseApplication.isLoggedIn()) {
			LogonActivity.start(fragment.getActivity());
		} else if (BaseApplication.getInstance().getCurrentUser().getId().longValue() == fragment.message.getUserId()
				.longValue()) {
			// 自己发布的信息，只提示不开聊天
			FileCache.showShortToast(fragment.getActivity(), 2131165409);
		} else {
			Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
			intent.putExtra("chatType", 1);
			// The "userId" extra is filled from the message's name field, not from its numeric
			// user id.
			intent.putExtra("userId", fragment.message.getName());
			intent.putExtra("nickname", fragment.message.getNickname());
			fragment.getActivity().startActivity(intent);
		}
	}

	/**
	 * userId must be non-null because it is unboxed. The profile replaces the activity's current
	 * fragment in the same container.
	 */
	static void showPersonalInformation(SquareDetailFragment fragment, Long userId) {
		PersonalInformationFragment infoFragment = PersonalInformationFragment.newInstance(userId.longValue());
		((BaseFragmentActivity) fragment.getActivity()).switchFragment(R.id.browser_msg_container,
				((BaseFragmentActivity) fragment.getActivity()).currentFragment,
				infoFragment,
				PersonalInformationFragment.class.getName());
	}

	/**
	 * Marks the request as a comment on this message, not on a share. The whole map travels to the
	 * new fragment as a Serializable argument under "data".
	 */
	static void showSendComment(SquareDetailFragment fragment, HashMap params) {
		params.put("isShareComment", false);
		SendCommentFragment commentFragment = new SendCommentFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", params);
		commentFragment.setArguments(args);
		BaseFragmentActivity activity = (BaseFragmentActivity) fragment.getActivity();
		Fragment current = ((BaseFragmentActivity) fragment.getActivity()).currentFragment;
		String tag = SendCommentFragment.class.getName();
		if (activity.currentFragment != commentFragment) {
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			if (!commentFragment.isAdded()) {
				// The current fragment is hidden rather than removed, and the transaction goes on
				// the back stack, so pressing back returns to this detail. Committing with state
				// loss allowed keeps the commit from throwing if the activity has already saved
				// its state.
				transaction.hide(current).add(R.id.browser_msg_container, commentFragment, tag).addToBackStack(tag)
						.commitAllowingStateLoss();
			} else {
				transaction.hide(current).show(commentFragment).addToBackStack(tag).commitAllowingStateLoss();
			}
			// Records the new fragment as current so later switches hide it.
			activity.currentFragment = commentFragment;
		}
	}

	/**
	 * Logged-out users are sent to log in. Otherwise the message id, its type and the current user
	 * id are posted, and FavoriteCallback handles the reply.
	 */
	static void toggleFavorite(SquareDetailFragment fragment, boolean favorite) {
		if (!BaseApplication.isLoggedIn()) {
			LogonActivity.start(fragment.getActivity());
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("sdId", fragment.message.getId().toString());
			params.put("type", fragment.message.getType().toString());
			params.put("userId", BaseApplication.getInstance().getCurrentUser().getId().toString());
			HttpClientProxy.getInstance().post(
					"https://app.service.example/xzbSupplydemandStore/saveOrDeleteSupplydemandStore", params,
					new FavoriteCallback(fragment));
		}
	}

	/**
	 * Called through OnDeleteListener by the RemoveMessageDialog opened from the options menu. It
	 * posts only the message id, and DeleteCallback handles the result.
	 */
	@Override
	public final void deleteMessage() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", message.getId().toString());
		HttpClientProxy.getInstance().post("https://app.service.example/xzbSupplydemand/deleteLogic", params,
				new DeleteCallback(this));
	}

	@Override
	public final void onDialogDismiss() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A type of 2 reloads the message from "msg" before binding, 0 and 1 bind the current
		// message, and any other value leaves the views as they are.
		int type = getRestoreType(savedInstanceState);
		switch (type) {
		case 2:
			message = savedInstanceState.getParcelable("msg");
			bindData();
			break;
		case 1:
			bindData();
			break;
		case 0:
			bindData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		ActionBar bar = ((BaseFragmentActivity) getActivity()).getSupportActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(false);
		bar.setTitle(R.string.square_detail);
		bar.setSubtitle(null);

		// 菜单
		inflater.inflate(R.menu.menu_square_detail, menu);

		// The menu_more1 item, which opens the delete dialog, is shown only to a logged-in user
		// who wrote this message. A null message, no login, or another author hides it.
		if (message == null || !BaseApplication.isLoggedIn() ||
				message.getUserId().longValue() != BaseApplication.getInstance().getCurrentUser().getId().longValue()) {

			menu.findItem(R.id.menu_more1).setVisible(false);

		} else {
			menu.findItem(R.id.menu_more1).setVisible(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_square_detail, container, false);
		SwipeFrameLayout mainLayout = (SwipeFrameLayout) root.findViewById(R.id.swipe_layout);
		// The list is built in code and added to the swipe layout further down. DISABLED turns off
		// pulling in both directions.
		PullToRefreshListView pullToRefreshListView = new PullToRefreshListView(getActivity());
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		listView = pullToRefreshListView.getRefreshableView();
		// Inflating with listView as parent, without attaching, gives the header list layout
		// params before addHeaderView adds it.
		View header = inflater.inflate(R.layout.view_square_detail_header, listView, false);
		listView.addHeaderView(header);
		listView.setFooterDividersEnabled(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		detailHolder = new DetailViewHolder();
		detailHolder.nameText = (TextView) header.findViewById(R.id.text_name);
		detailHolder.typeText = (StylePieceText) header.findViewById(R.id.text_type);
		detailHolder.contentText = (SpannableTextView) header.findViewById(R.id.text_content);
		header.findViewById(R.id.layout_status);
		detailHolder.timeText = (TimeTextView) header.findViewById(R.id.text_time);
		header.findViewById(R.id.layout_audio);
		detailHolder.signatureText = (TextView) header.findViewById(R.id.text_signature);
		detailHolder.statusIcon = (ImageView) header.findViewById(R.id.icon_status);
		header.findViewById(R.id.icon_audio);
		header.findViewById(R.id.text_audio_length);
		header.findViewById(R.id.layout_audio_container);
		detailHolder.avatar = (CircleImageView) header.findViewById(R.id.img_avatar);
		detailHolder.pictureView = (FeedBigImageView) header.findViewById(R.id.button_picture);
		detailHolder.pictureLayout = (LinearLayout) header.findViewById(R.id.picture_layout);
		header.findViewById(R.id.layout_video);
		header.findViewById(R.id.capture_image_view);
		header.findViewById(R.id.button_duration);
		detailHolder.moreButton = (ImageView) header.findViewById(R.id.button_more);

		detailHolder.typeText.setVisibility(View.VISIBLE);
		// The same listener serves the menu_send_comment item, which calls it with this button.
		detailHolder.moreButton.setOnClickListener(commentClickListener);
		detailHolder.avatar.setOnClickListener(avatarClickListener);

		// 添加适配器
		messageAdapter = new SquareDetailAdapter(this, listView, null, null);
		listView.setAdapter(messageAdapter);
		messageAdapter.notifyDataSetChanged();
		listView.setHeaderDividersEnabled(false);

		mainLayout.addView(pullToRefreshListView, new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		favoriteLayout = (FrameLayout) root.findViewById(R.id.tab_0);
		commentLayout = (FrameLayout) root.findViewById(R.id.tab_1);
		shareLayout = (FrameLayout) root.findViewById(R.id.tab_2);
		reportLayout = (FrameLayout) root.findViewById(R.id.tab_3);
		typeIcon = (ImageView) root.findViewById(R.id.icon_type);

		favoriteLayout.setOnClickListener(actionClickListener);
		commentLayout.setOnClickListener(actionClickListener);
		shareLayout.setOnClickListener(actionClickListener);
		reportLayout.setOnClickListener(actionClickListener);
		// The report tab gets a listener like the others, but it stays hidden.
		reportLayout.setVisibility(View.GONE);

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Dropping the holder releases the destroyed header views while the fragment instance
		// lives on.
		if (detailHolder != null) {
			detailHolder = null;
		}
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ones not listed, so no item is passed on to other
		// handlers.
		switch (item.getItemId()) {
		case android.R.id.home:
			FragmentManager manager = ((BaseFragmentActivity) getActivity()).getSupportFragmentManager();
			List<Fragment> fragments = manager.getFragments();
			com.peltemex.xishiguanjia.utils.DebugLog.debug("manager.getFragments():" + fragments.size());
			((BaseFragmentActivity) getActivity()).finishWithExitAnimation();
			break;
		case R.id.menu_more1:
			RemoveMessageDialog dialog = new RemoveMessageDialog(this);
			dialog.show(getActivity().getSupportFragmentManager(), "");
			break;
		case R.id.menu_send_comment:
			commentClickListener.onClick(detailHolder.moreButton);
			break;
		case R.id.menu_copy:
			// Copies the raw memo, before any smiley spans are applied.
			com.peltemex.xishiguanjia.utils.CommonUtils.copy(getActivity(), message.getMemo());
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("msg", message);
		outState.putInt("position", position);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores the fields before bindData runs, so a recreated fragment shows the saved
		// message.
		if (savedInstanceState != null) {
			message = savedInstanceState.getParcelable("msg");
			position = savedInstanceState.getInt("position");
		}
		bindData();
	}

}
