/*
 * Shows one team's detail page: a banner of team images, the intro and business fields, album and
 * video entries, and a member grid. initViews reads the team id from the launch intent. initData
 * hands the shared imageUrls and members lists to their adapters and starts four background tasks,
 * each given this activity and the team id. showTeamInfo then fills the views from a
 * TeamTopRankBean and refreshes the banner. Bus events of types 1 to 4 rerun particular tasks or
 * close the page, onDestroy cancels every task and unregisters from the bus, and scrolling fades
 * the title bar in across the header height.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.MemberAdapter;
import com.peltemex.xishiguanjia.adapter2.TeamBannerAdapter;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.team.video.TeamVideoActivityV2;
import com.peltemex.xishiguanjia.ui.team.video.TeamWriteVideoActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ExpandableTextView;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.autoscrollviewpager.AutoScrollViewPager;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class TeamInfoDetailActivity extends AbstractBaseActivity implements View.OnClickListener,
		ObservableScrollViewCallbacks, TitleBarClickListener {

	/** banner */
	private AutoScrollViewPager bannerPager;
	/** 相册Entry */
	private LinearLayout albumEntry;
	/** 视频Entry */
	private LinearLayout videoEntry;
	/**
	 * Each task field holds the last task started for it. A new one is launched only when
	 * CommonUtils.isNullOrCancelled reports the field null or cancelled, so repeated triggers
	 * while it holds a live task start nothing.
	 */
	private TeamInfoDetailAlbumLoadTask detailTask;
	private TeamInfoDetailVideoLoadTask membersTask;
	private TeamInfoDetailRankLoadTask bannerTask;
	/** 会员展示 */
	private NoScrollGridView memberGrid;
	/** 标题栏 */
	CommonTitleBarView titleBar;
	TextView memberCountText;
	TextView pageIndexText;
	ImageView shareImage;
	ImageView editImage;

	ImageView albumImage;
	ImageView videoImage;
	/** 顶部图片高度 */
	private int headerHeight;
	/**
	 * Set from the bean in showTeamInfo; it gates the title-bar menu in onRightClick and the album
	 * and video entries in onClick.
	 */
	boolean manager = false;
	Long teamId;
	/**
	 * First half of the banner counter in pageIndexText; it starts at 1, so three images read
	 * "1/3".
	 */
	int pageIndex = 1;
	TeamTopRankBean team = null;
	/**
	 * Handed to bannerAdapter in initData; showTeamInfo refills this same list in place before
	 * calling notifyDataSetChanged.
	 */
	List<String> imageUrls = new ArrayList<String>();
	/**
	 * Handed to memberAdapter in initData together with the team id.
	 */
	List<UserBean> members = new ArrayList<UserBean>();
	ObservableScrollView scrollView;
	MemberAdapter memberAdapter;
	ExpandableTextView introText;
	/** 相册layout */
	RelativeLayout albumLayout;
	TextView businessScopeText;
	TextView businessCityText;
	TextView priceScopeText;
	TextView joinModeText;
    /** 相册Row */
    LinearLayout albumRow;
    /** 视频layout */
    RelativeLayout videoLayout;
    TextView albumHintText;
    /** 视频Row */
    LinearLayout videoRow;

    TextView videoHintText;

    TextView priceText;

    TextView scopeText;

    private TeamInfoDetailMemberLoadTask rankTask;

	/** 显示团队信息 */
	void showTeamInfo(TeamTopRankBean bean) {
		team = bean;
		titleBar.setMiddleText(bean.getTeamName());
		introText.setText(getString(R.string.team_info_detail_indented) + bean.getTeamMemo());
		// Blank business scope, city and price scope values show an empty string instead of the
		// raw value.
		businessScopeText.setText(StringUtils.isBlank(bean.getTeamBusinessScope()) ? ""
				: bean.getTeamBusinessScope());
		businessCityText.setText(StringUtils.isBlank(bean.getBusinessCity()) ? "" : bean.getBusinessCity());
		priceScopeText.setText(StringUtils.isBlank(bean.getTeamPriceScope()) ? "" : bean.getTeamPriceScope());
		// A reference5 equal to "0" selects the unite join-mode text; any other value, including
		// null, shows the free text.
		if (bean.getReference5() != null) {
			joinModeText.setText(StringUtils.equals("0", bean.getReference5())
					? getString(R.string.menu_team_info_detail_order_type_unite) : getString(R.string.menu_team_info_detail_order_type_free));
		} else {
			joinModeText.setText(R.string.menu_team_info_detail_order_type_free);
		}
		// Cleared first so a repeated call replaces the images rather than appending to them.
		imageUrls.clear();
		List<String> images = bean.getImgMiddleBigList();
		if (images != null && !images.isEmpty()) {
			imageUrls.addAll(images);
			// With pageIndex 1 and four images this reads "1/4".
			pageIndexText.setText(pageIndex + "/" + imageUrls.size());
		} else {
			// 没有图片时显示默认图
			imageUrls.add("/upload/team_default_show_img.png");
			pageIndexText.setText("0/0");
		}
		manager = bean.getIsManager();
		// Only non-managers get the no-authorization text on both hints; managers keep the
		// layout's text.
		if (!manager) {
			albumHintText.setText(getResourceString(R.string.album_no_authorizetion));
			videoHintText.setText(getResourceString(R.string.album_no_authorizetion));
		}
		// Must follow the list refill so the banner picks up the new images.
		bannerAdapter.notifyDataSetChanged();
		// The right title text appears only for managers, matching onRightClick, which opens the
		// menu only when manager is true.
		if (manager) {
			titleBar.setRightText(R.string.team_detail_right_text);
		}
	}

	/** 启动活动 */
	public static void start(Activity context, Long teamId) {
		Intent intent = new Intent(context, TeamInfoDetailActivity.class);
		// The team id goes under the "id" extra, which initViews reads back with -1 as the
		// default.
		intent.putExtra("id", teamId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Runs TeamInfoDetailScrollRunnable 100 ms later on the scroll view's queue; scrollView
        // must already be assigned by initViews when this line runs.
        scrollView.postDelayed(new TeamInfoDetailScrollRunnable(this), 100L);
	}

	@Override
	protected final void initViews() {
		introText = (ExpandableTextView) findViewById(R.id.team_introduction);
		// Placeholder intro, indented with two full-width spaces, shown until showTeamInfo
		// replaces it.
		introText.setText("　　" + getString(R.string.team_introduction));
		memberGrid = (NoScrollGridView) findViewById(R.id.team_member_grids);
		bannerPager = (AutoScrollViewPager) findViewById(R.id.team_banner_pager);
		titleBar = (CommonTitleBarView) findViewById(R.id.team_info_detail_titlebar);
		// Header height in pixels, the scroll distance over which onScrollChanged fades the title
		// bar.
		headerHeight = getResources().getDimensionPixelSize(R.dimen.common_top_image_header_height);
		scrollView = (ObservableScrollView) findViewById(R.id.team_company_detail);
		scrollView.setScrollViewCallbacks(this);
		memberCountText = (TextView) findViewById(R.id.team_member_count);
		pageIndexText = (TextView) findViewById(R.id.team_image_pager_index);
		shareImage = (ImageView) findViewById(R.id.team_detail_share);
		editImage = (ImageView) findViewById(R.id.team_detail_edit);

		albumEntry = (LinearLayout) findViewById(R.id.team_album_entry);
		albumRow = (LinearLayout) findViewById(R.id.team_album_row);
		albumHintText = (TextView) findViewById(R.id.team_album_hint);
		albumImage = (ImageView) findViewById(R.id.album_item_image);
		albumLayout = (RelativeLayout) findViewById(R.id.album_item_layout);
		priceText = (TextView) findViewById(R.id.album_item_price);

		videoImage = (ImageView) findViewById(R.id.video_item_image);
		videoLayout = (RelativeLayout) findViewById(R.id.video_item_layout);
		scopeText = (TextView) findViewById(R.id.video_item_scope);

		videoEntry = (LinearLayout) findViewById(R.id.team_video_entry);
		videoRow = (LinearLayout) findViewById(R.id.team_video_row);
		videoHintText = (TextView) findViewById(R.id.team_video_hint);

		businessScopeText = (TextView) findViewById(R.id.team_business_scope);
		businessCityText = (TextView) findViewById(R.id.team_business_city);
		priceScopeText = (TextView) findViewById(R.id.team_price_scope);
		joinModeText = (TextView) findViewById(R.id.team_join_mode);
		// A missing extra yields -1, which is then passed to every load task.
		teamId = getIntent().getLongExtra("id", -1);
	}

	@Override
	protected final void bindListeners() {
		albumEntry.setOnClickListener(this);
		videoEntry.setOnClickListener(this);
		bannerPager.setOnPageChangeListener(new TeamInfoDetailPageChangeListener(this));
		titleBar.setViewClickListener(this);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated resumes from registering twice. Registration lasts
        // until onDestroy, so events still arrive while the activity is paused.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

	@Override
	protected final void initData() {
		// Adapters are built before any task starts in this method, so bannerAdapter exists when
		// showTeamInfo notifies it.
		bannerAdapter = new TeamBannerAdapter(this, imageUrls);
		bannerAdapter.setInfiniteLoop(false);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setInterval(4000);
		memberAdapter = new MemberAdapter(this, members, teamId);
		memberGrid.setAdapter(memberAdapter);
		memberGrid.setOnTouchListener(new TeamInfoDetailTouchListener(this));
		titleBar.setMiddleText("团队名称");
		memberCountText.setText(getString(R.string.team_member_counts, 0));
		// Together with the two inline starts below, this launches all four tasks for teamId.
		loadTeamDetail();
		loadRankList();
		if (CommonUtils.isNullOrCancelled(detailTask)) {
			detailTask = new TeamInfoDetailAlbumLoadTask(this);
			detailTask.execute(new Long[]{teamId});
		}
		if (CommonUtils.isNullOrCancelled(membersTask)) {
			membersTask = new TeamInfoDetailVideoLoadTask(this);
			membersTask.execute(new Long[]{teamId});
		}
	}

	TeamBannerAdapter bannerAdapter;

	/**
	 * 布局ID
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_team_info_detail;
	}

	private void loadTeamDetail() {
		// Starts a TeamInfoDetailRankLoadTask in bannerTask; bus event type 1 reruns it.
		if (CommonUtils.isNullOrCancelled(bannerTask)) {
			bannerTask = new TeamInfoDetailRankLoadTask(this);
			bannerTask.execute(new Long[]{teamId});
		}
	}

	private void loadRankList() {
		// Starts a TeamInfoDetailMemberLoadTask in rankTask; bus event type 1 reruns it as well.
		if (CommonUtils.isNullOrCancelled(rankTask)) {
			rankTask = new TeamInfoDetailMemberLoadTask(this);
			rankTask.execute(new Long[]{teamId});
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 相册
		case R.id.team_album_entry:
			// The album opens when the hint is GONE, or when it is VISIBLE and the user is a
			// manager. A visible hint for a non-manager, or INVISIBLE, shows a toast.
			if (albumHintText.getVisibility() == View.GONE) {
				TeamAlbumActivityV2.launch(this, teamId, manager);
			} else if (albumHintText.getVisibility() == View.VISIBLE && manager) {
				TeamAlbumActivityV2.launch(this, teamId, manager);
			} else {
				FileCache.showShortToast(getApplicationContext(), R.string.album_no_authorizetion);
			}
			break;
		// 视频
		case R.id.team_video_entry:
			// Same checks as the album, but a manager who sees the hint goes to
			// TeamWriteVideoActivity instead of the video list.
			if (videoHintText.getVisibility() == View.GONE) {
				TeamVideoActivityV2.start(this, teamId, manager);
			} else if (videoHintText.getVisibility() == View.VISIBLE && manager) {
				TeamWriteVideoActivity.start(this, teamId);
			} else {
				FileCache.showShortToast(getApplicationContext(), R.string.video_no_authorization);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled, and only request code 0, the member invitation.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

            // 邀请成员
			case 0:
				String[] users = data.getStringArrayExtra("newmembers");
				// A null or empty "newmembers" array shows a toast instead of starting
				// TeamInfoDetailUserLoadTask with the user names.
				if (users != null && users.length > 0) {
					new TeamInfoDetailUserLoadTask(TeamInfoDetailActivity.this).execute(users);
				} else {
					FileCache.showShortToast(getApplicationContext(), R.string.invite_nothing);
				}
				break;
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reapplies the title-bar shade for the restored scroll position.
		onScrollChanged(scrollView.getCurrentScrollY(), false, false);
	}

	@Override
	public final void onScrollChanged(int firstVisibleItem, boolean firstScroll, boolean dragging) {
		getResources().getColor(R.color.common_top_bg);
		// firstVisibleItem carries the scroll offset here. With headerHeight 400, offset 100 gives
		// 1 - 300/400 = 0.25, offset 0 gives 0, and any offset of 400 or more gives 1, a fully
		// shaded bar.
		float alpha = 1 - (float) Math.max(0, headerHeight - firstVisibleItem) / headerHeight;
		titleBar.setBackgroundShadeOnScroll(alpha);
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	/****************** 标题监听器 *******************/
	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
		// Non-managers get no response. Managers get a bottom sheet built from
		// R.menu.team_menu_admin, and TeamInfoDetailMenuListener handles the choices.
		if (manager) {
			com.cocosw.bottomsheet.BottomSheet.Builder builder = new com.cocosw.bottomsheet.BottomSheet.Builder(this);
			builder.title(R.string.cancel).sheet(R.menu.team_menu_admin)
					.listener(new TeamInfoDetailMenuListener(this));
			builder.show();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// 生命周期
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending and running tasks are cancelled so they do not update this activity's views
		// after it is destroyed.
		if (detailTask != null) {
			detailTask.cancel(true);
		}
		if (membersTask != null) {
			membersTask.cancel(true);
		}
		if (bannerTask != null) {
			bannerTask.cancel(true);
		}
		if (rankTask != null) {
			rankTask.cancel(true);
		}
        // Matches the registration made in onResume.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
	}

    @BusReceiver
    public void onEventMainThread(EventMessage msg) {
        if (msg != null) {
            // Type 2 reruns detailTask, type 3 reruns membersTask, type 1 reruns both bannerTask
            // and rankTask, and type 4 closes the page; other types are ignored.
            if (msg.type == 2) {
                if (CommonUtils.isNullOrCancelled(detailTask)) {
                    detailTask = new TeamInfoDetailAlbumLoadTask(this);
                    detailTask.execute(new Long[]{teamId});
                }
            } else if (msg.type == 3) {
                if (CommonUtils.isNullOrCancelled(membersTask)) {
                    membersTask = new TeamInfoDetailVideoLoadTask(this);
                    membersTask.execute(new Long[]{teamId});
                }
            } else if (msg.type == 4) {
                finishActivity();
            } else if (msg.type == 1) {
                loadTeamDetail();
                loadRankList();
            }
        }
    }

}
