/*
 * Shows one user's profile page. The page has a header, basic info, a seven-day schedule strip and
 * a bottom bar for calling and chatting. Albums, videos, teams, service packages and evaluations
 * sit in ViewStubs that are inflated only when their data arrives non-empty. The user comes from a
 * user-id extra, a user-name extra, or a link with an "id" query parameter. When only a name is
 * known, the rest of the page waits until the personal info supplies the numeric id. The
 * on...Loaded methods fill the views from fetched data, and scrolling fades in the title bar
 * background.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.member.assemble.AssembleListAdapter;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoScheduleBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.event.ChatStatusEvent;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.schedule.v2.CalendarActivity;
import com.peltemex.xishiguanjia.ui.album.AlbumTypeActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.order.EvaluateListActivity;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;
import com.peltemex.xishiguanjia.ui.video.VideoV2Activity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ColoredRatingBar;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.PersonalScheduleWeekDay;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 个人资料页面
 */
public class PersonalInfomationActivity extends AbstractBaseActivity implements View.OnClickListener, ObservableScrollViewCallbacks {

    /**
     * Its scroll offset is passed to onScrollChanged, which turns it into the title bar's
     * background shade.
     */
    private ObservableScrollView scrollView;
    // 其它信息展示
    RoundImageView headImage;
    TextView nicknameText, professionText, signatureText;
    ImageView authBadge;
    private Button followButton;
    private LinearLayout followLayout;
    private ImageView followIcon;
    /**
     * Set by onTeamTopRankLoaded. The three team click cases index into it with size checks, so
     * with a two-entry list a click on the third slot does nothing.
     */
    List<TeamTopRankBean> teamRankList = null;
    LinearLayout albumLayout, videoLayout, video1Layout, video2Layout, videoMarkLayout, evaluationLayout,
            evaluationDetailLayout;
    ImageView album1Image, album2Image, video1Image, video2Image;
    TextView album1Title, album2Title, video1Title, video2Title, evaluationHintText, evaluationNicknameText,
            evaluationTitleText, evaluationTimeText,
            evaluationContentText;

    // 师傅基础信息
    TextView vocationalText, priceText, travelCityText;
    private RelativeLayout basicInfoLayout;
    // 套餐详情
    NoScrollGridView assembleGrid;
    RelativeLayout assembleLayout;
    // 团队详情
    RelativeLayout team1Layout, team2Layout, team3Layout, teamMoreLayout;
    RoundImageView team1Image, team2Image, team3Image;
    TextView team1Name, team1RoleText, team1MemberCount;
    TextView team2Name, team2RoleText, team2MemberCount;
    TextView team3Name, team3RoleText, team3MemberCount;
    TextView emptyTeamText, videoHintText;
    // 日程安排
    private LinearLayout scheduleLayout;
    PersonalScheduleWeekDay scheduleDay0, scheduleDay1, scheduleDay2, scheduleDay3, scheduleDay4, scheduleDay5,
            scheduleDay6;
    TextView teamNumText;
    // 师傅评价信息
    TextView overallScoreText;
    ColoredRatingBar overallRatingBar;
    //师傅主页
    CommonTitleBarView titleBar;
    // 操作言行
    private LinearLayout ownerActionLayout;
    // 拨打电话
    private RelativeLayout callLayout, chatLayout;
    /**
     * Each stub is inflated by its matching on...Loaded method when data first arrives. A ViewStub
     * removes itself from its parent when inflated, so calling the same loaded method a second
     * time would throw.
     */
    ViewStub teamStub, videoStub, albumStub, evaluationStub, assembleStub;
    // data
    Long userId;
    String userName;
    PersonalInfoBean personalInfo;
    /**
     * Stays null until onLatestEvaluationLoaded shows a review. The evaluation "more" click shows
     * a toast instead of opening the list while it is null.
     */
    EvaluationBean latestEvaluation = null;
    /**
     * Kept so the overall score can still be drawn when it arrives before the evaluation section
     * has been inflated.
     */
    EvaluationBean overallEvaluation = null;
    List<AssembleBean> assembleList;
    AssembleListAdapter assembleAdapter;
    // tasks
    private LoadPersonalInfoTask infoTask;
    /**
     * Every task field that onDestroy finds still pending is cancelled there with interruption
     * allowed.
     */
    LoadScheduleTask scheduleTask;
    LoadLatestEvaluationTask evaluationTask;
    LoadEvaluationAvgTask rankTask;
    LoadAssemblesTask assembleTask;
    LoadTeamTopRankTask teamTask;
    LoadAlbumTypesTask videoTask;
    LoadVideosTask albumTask;

    /**
     * Scroll distance in pixels over which the title bar shade goes from none to full; read from a
     * dimension resource in onCreate.
     */
    private int scrollThreshold;

    /**
     * Built against the application context, so a caller can create it without holding an
     * Activity.
     */
    public static Intent createUserIdIntent(Long userId) {
        final Intent intent = new Intent(BaseApplication.getInstance(), PersonalInfomationActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * With no id extra, onCreate reads -1, sets loadPending and defers the rest of the page until
     * the info load returns the id.
     */
    public static Intent createUserNameIntent(Activity activity, String userName) {
        final Intent intent = new Intent(activity, PersonalInfomationActivity.class);
        intent.putExtra("userName", userName);

        return intent;
    }

    public static Intent createUserIntent(Activity activity, Long userId, String userName) {
        final Intent intent = new Intent(activity, PersonalInfomationActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLongExtra returns the primitive default -1 when the extra is absent, so userId is
        // never null after this line. A missing name extra leaves userName null.
        userId = getIntent().getLongExtra("userId", -1);
        userName = getIntent().getStringExtra("userName");
        // The link's "id" query parameter is read only when there is no positive id and
        // isBlank(userName) holds, so an explicit extra always wins over the link.
        if ((userId == null || userId <= 0) && StringUtils.isBlank(userName)) {
            final Uri uri = getIntent().getData();
            if (uri != null) {
                uri.toString();
                final String userIdString = uri.getQueryParameter("id");
                if (StringUtils.isNotBlank(userIdString)) {
                    // Long.valueOf throws NumberFormatException when the parameter is not a
                    // decimal long. In that case userId keeps -1.
                    try {
                        // For example, a link ending in "?id=42" gives userId 42. "?id=abc" throws
                        // and leaves -1.
                        userId = Long.valueOf(userIdString);
                    } catch (NumberFormatException ex) {
                        userId = -1L;
                    }
                }
            }
        }
        // True when neither the extras nor the link gave a positive id. In that case loadPageData
        // runs only after onPersonalInfoLoaded learns the id.
        loadPending = (userId == null || userId <= 0);

        // These are set before super.onCreate is called, so they already hold their values during
        // the base class's own onCreate work.
        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.background_frame_width);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.ac_personal_informatin;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.commonTitleBar);
        titleBar.setViewClickListener(new TitleBarListener(this));
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollViewCallbacks(this);
        // wireUp 固定View
        headImage = (RoundImageView) findViewById(R.id.headImage);
        nicknameText = (TextView) findViewById(R.id.nicknameText);
        authBadge = (ImageView) findViewById(R.id.badgeImage);

        professionText = (TextView) findViewById(R.id.professionText);
        signatureText = (TextView) findViewById(R.id.signatureText);
        followButton = (Button) findViewById(R.id.personalInfoFollowButton);
        followLayout = (LinearLayout) findViewById(R.id.personalInfoFollowLayout);
        followIcon = (ImageView) findViewById(R.id.personalInfoFollowIcon);
        // The follow control starts visible. Its icon is set later from the loaded follow state.
        followLayout.setVisibility(View.VISIBLE);
        vocationalText = (TextView) findViewById(R.id.vocationalText);
        priceText = (TextView) findViewById(R.id.expectationText);
        travelCityText = (TextView) findViewById(R.id.travelText);
        basicInfoLayout = (RelativeLayout) findViewById(R.id.membersScoreLayout);
        // *wireUp 固定View
        // wireUp其它信息展示
        albumStub = (ViewStub) findViewById(R.id.albumStub);
        videoStub = (ViewStub) findViewById(R.id.videoStub);
        teamStub = (ViewStub) findViewById(R.id.teamStub);
        scheduleLayout = (LinearLayout) findViewById(R.id.scheduleLayout);
        findViewById(R.id.goCalenderButton);
        scheduleDay0 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay0);
        scheduleDay1 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay1);
        scheduleDay2 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay2);
        scheduleDay3 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay3);
        scheduleDay4 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay4);
        scheduleDay5 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay5);
        scheduleDay6 = (PersonalScheduleWeekDay) findViewById(R.id.scheduleDay6);
        assembleStub = (ViewStub) findViewById(R.id.assembleStub);
        evaluationStub = (ViewStub) findViewById(R.id.evaluationStub);
        // *wireUp其它信息展示
        // 底部操作按钮
        ownerActionLayout = (LinearLayout) findViewById(R.id.editPersonalInformationBottomLayout);
        callLayout = (RelativeLayout) findViewById(R.id.callPhone);
        chatLayout = (RelativeLayout) findViewById(R.id.chat);

    }

    @Override
    protected final void bindListeners() {
        // Only the fixed views get listeners here. Views inside the stubs get this activity as
        // listener when they are inflated.
        followButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        basicInfoLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Loading starts when either a positive id or a non-blank name is known. With neither,
        // only the toast below is shown.
        if ((userId != null && userId > 0) || !StringUtils.isBlank(userName)) {
            // Compares the id known at this moment. When only a name was given it is still -1
            // here, so the bar stays visible at this point.
            if (BaseApplication.getCurrentUserId() != null
                    && userId.longValue() == BaseApplication.getCurrentUserId().longValue()) {
                ownerActionLayout.setVisibility(View.GONE);
            }
            // A new info task is created only when CommonUtils.isNullOrCancelled reports the
            // current one as null or cancelled, so repeated calls do not start a second load.
            if (CommonUtils.isNullOrCancelled(infoTask)) {
                infoTask = new LoadPersonalInfoTask(this, (byte) 0);
                infoTask.execute();
            }
            // With an id already known, the other sections start loading right away. Otherwise
            // onPersonalInfoLoaded starts them.
            if (!loadPending) {
                loadPageData();
            }
        } else {
            // The toast text says the user does not exist.
            FileCache.showShortToast(getApplicationContext(), "用户不存在");
        }
    }

    // 动作区: 页面元素事件事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShareIcon:
                shareProfile();
                break;
            case R.id.personalInfoFollowLayout:
                // Logged-out users are sent to the login screen. A logged-in user on their own
                // profile gets no follow request.
                if (BaseApplication.isLoggedIn()) {
                    if (!isCurrentUser(userId)) {
                        new FollowUserTask(this, (byte) 0).execute();
                    }
                } else {
                    LogonActivity.start(PersonalInfomationActivity.this);
                }
                break;
            case R.id.assembleLayout:
            case R.id.getAssembleButton: // 服务套餐 “更多“
                // A null id is passed as an empty string. The same mapping is used for the share
                // and album screens.
                MySupplydamendFragmentActivity.start(this, userId == null ? "" : userId.toString());
                break;
            case R.id.getShareButton:
                MyShareFragmentActivity.start(this, userId == null ? "" : userId.toString());
                break;
            case R.id.getVideoButton: // 作品  更多
                // The video list opens when the hint is hidden, which onVideosLoaded does whenever
                // it shows a first video, or when the viewer owns the profile. Otherwise a toast
                // shows instead.
                if (videoHintText.getVisibility() == View.GONE || isCurrentUser(userId)) {
                    VideoV2Activity.start(this, userId == null ? -1 : userId);
                } else {
                    FileCache.showShortToast(this, this.getString(R.string.seller_share_video_when_bind_mobile));
                }
                break;
            case R.id.getAlbumButton: // 相册 更多
                AlbumTypeActivity.start(this, userId == null ? "" : userId.toString());
                break;
            case R.id.scheduleLayout:
                CalendarActivity.start(this, userId, userName);
                break;
            case R.id.getEvaluationButton: // 评价 “更多“
                // latestEvaluation is set only once a review is displayed, so this blocks opening
                // the list for a user with no reviews.
                if (latestEvaluation == null) {
                    FileCache.showShortToast(this, getString(R.string.none_of_personal_evaluation));
                    break;
                }
                EvaluateListActivity.start(this, userId);
                break;
            case R.id.team1Layout:
                // Each team slot checks the list size first, so slot n opens only if at least n
                // teams were loaded.
                if (teamRankList != null && teamRankList.size() > 0) {
                    TeamInfoDetailActivity.start(this, teamRankList.get(0).getId());
                }
                break;
            case R.id.team2Layout:
                if (teamRankList != null && teamRankList.size() > 1) {
                    TeamInfoDetailActivity.start(this, teamRankList.get(1).getId());
                }
                break;
            case R.id.team3Layout:
                if (teamRankList != null && teamRankList.size() > 2) {
                    TeamInfoDetailActivity.start(this, teamRankList.get(2).getId());
                }
                break;
            case R.id.membersScoreLayout: // 基本信息
                // Passes personalInfo as it stands, which is null until onPersonalInfoLoaded has
                // run.
                PersonalBasicInfomationActivity.start(this, personalInfo);
                break;
            case R.id.chat:
                // Chat needs the loaded profile's name, which is sent as the peer's "userId"
                // extra. Without it the click is ignored before the login check.
                if (personalInfo == null || StringUtils.isBlank(personalInfo.getName())) {
                    return;
                }
                if (BaseApplication.isLoggedIn()) {
                    if (!TextUtils.isEmpty(personalInfo.getName())) {
                        // When the chat connection is down, a network-error toast is shown and a
                        // ChatStatusEvent is posted on the RxBus instead of opening the chat.
                        if (!EMChatManager.getInstance().isConnected()) {
                            FileCache.showShortToast(getApplicationContext(), R.string.e_chat_network_error);
                            RxBus.getDefault().post(new ChatStatusEvent(3));
                        } else {
                            final Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("chatType", 1);
                            intent.putExtra("userId", personalInfo.getName());
                            intent.putExtra("nickname", personalInfo.getNickname());
                            startActivity(intent);
                        }
                    }
                } else {
                    LogonActivity.start(PersonalInfomationActivity.this);
                }
                break;
            case R.id.callPhone:
                // Calling needs a loaded, non-blank cellphone. Otherwise the click does nothing,
                // even for logged-out users.
                if (personalInfo != null && !StringUtils.isBlank(personalInfo.getCellphone())) {
                    if (BaseApplication.isLoggedIn()) {
                        String hint;
                        if (StringUtils.isBlank(personalInfo.getNickname())) {
                            hint = "";
                        } else {
                            hint = personalInfo.getNickname();
                        }
                        // The confirmation text is built with the nickname, or an empty string
                        // when it is blank. What happens on confirm is up to
                        // CallPhoneDialogListener.
                        new ConfirmDialog(getString(R.string.hint_call_master, hint), new CallPhoneDialogListener(this))
                                .show(getSupportFragmentManager(), ConfirmDialog.class.getName());
                    } else {
                        LogonActivity.start(PersonalInfomationActivity.this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /* 分享师傅个人页面 */
    final void shareProfile() {
        // Sharing is skipped until the profile has loaded, because the head image comes from
        // personalInfo.
        if (personalInfo != null) {
            ShareManager.getInstance().share(PersonalInfomationActivity.this, "0",
                    userId, null, userId, personalInfo.getHead());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the title bar shade for the restored scroll position, since no scroll callback
        // fires for it.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public final void onScrollChanged(int y, boolean firstScroll, boolean dragging) {
        // With scrollThreshold 200 and y 50, 150/200 = 0.75 gives ratio 0.25. At y 0 the ratio is
        // 0, and any y of 200 or more gives 1.0.
        final float ratio = 1.0f - Math.max(0, scrollThreshold - y) / (float) scrollThreshold;
        titleBar.setBackgroundShadeOnScroll(ratio);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * true shows the followed icon and false the unfollowed one. This is called from the loaded
     * info and from onFollowStateChanged.
     */
    private void setFollowState(boolean b) {// 根据关注状态切换图标
        if (b) {
            followIcon.setImageResource(R.drawable.ic_follow);
        } else {
            followIcon.setImageResource(R.drawable.ic_follow_cancel);
        }
    }

    /**
     * Needs overallRatingBar and overallScoreText, which exist only after the evaluation stub is
     * inflated. Both callers check for that first.
     */
    private void showOverallEvaluation(final EvaluationBean evaluation) {
        final String overallScore = com.peltemex.xishiguanjia.tip.help.CommonUtils.formatOneDecimal(evaluation.getOverallEvaluation());
        overallRatingBar.setVisibility(View.VISIBLE);
        overallScoreText.setVisibility(View.VISIBLE);
        // A null score animates the bar to 0. The text still goes through formatOneDecimal with
        // the raw value.
        FileCache.animateRating(overallRatingBar, evaluation.getOverallEvaluation() == null ? 0
                : evaluation.getOverallEvaluation().floatValue());
        overallScoreText.setText(getString(R.string.personal_evaluation_overall_score, overallScore));
    }

    // 生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then each task that is still pending is cancelled so its
        // result is not delivered into a destroyed page.
        if (CommonUtils.isPending(infoTask)) {
            infoTask.cancel(true);
        }
        if (CommonUtils.isPending(scheduleTask)) {
            scheduleTask.cancel(true);
        }
        if (CommonUtils.isPending(teamTask)) {
            teamTask.cancel(true);
        }
        if (CommonUtils.isPending(videoTask)) {
            videoTask.cancel(true);
        }
        if (CommonUtils.isPending(albumTask)) {
            albumTask.cancel(true);
        }
        if (CommonUtils.isPending(evaluationTask)) {
            evaluationTask.cancel(true);
        }
        if (CommonUtils.isPending(rankTask)) {
            rankTask.cancel(true);
        }
        if (!CommonUtils.isNullOrCancelled(assembleTask)) {
            assembleTask.cancel(true);
        }

    }

    /**
     * Counts finished sections for onSectionLoaded. It only ever grows.
     */
    private int loadedSectionCount = 0;
    /**
     * Set in onCreate. When true, the sections other than personal info start from
     * onPersonalInfoLoaded rather than initData.
     */
    boolean loadPending = false;

    /**
     * Synchronized so concurrent callers cannot lose an increment of the shared counter.
     */
    final synchronized void onSectionLoaded() {
        loadedSectionCount++;
        // Progress hides on the eighth call. Every later call also reaches hideProgress, because
        // the test is >= and the count keeps rising.
        if (loadedSectionCount >= 8) {
            titleBar.hideProgress();
        }
    }

    final void loadPageData() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main thread. The posted LoadAllDataRunnable runs there after 200 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new LoadAllDataRunnable(this), 200);
    }

    // 综合评分加载完成；评价区域尚未展开时先保存
    void onOverallEvaluationLoaded(EvaluationBean evaluation) {
        // The score is stored even when the views are not ready yet. onLatestEvaluationLoaded
        // draws it once the section is inflated, so either arrival order shows it.
        if (!isFinishing() && evaluation != null) {
            overallEvaluation = evaluation;
            if (overallRatingBar != null && overallScoreText != null) {
                showOverallEvaluation(evaluation);
            }
        }
    }

    void onPersonalInfoLoaded(PersonalInfoBean info) {
        if (!isFinishing() && info != null) {
            personalInfo = info;
            com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageWeak(this, headImage, info.getHeadOri());
            String nickname;
            if (StringUtils.isBlank(info.getNickname())) {
                nickname = "";
            } else {
                nickname = info.getNickname();
            }
            nicknameText.setText(nickname);
            titleBar.setMiddleText(nickname);
            // The badge is shown only when isCardAuth is exactly 1. Null or any other value hides
            // it.
            if (info.getIsCardAuth() != null && info.getIsCardAuth().intValue() == 1) {
                authBadge.setVisibility(View.VISIBLE);
            } else {
                authBadge.setVisibility(View.GONE);
            }
            professionText.setText(StringUtils.isBlank(info.getProfession()) ? "" : info.getProfession());
            signatureText.setText(StringUtils.isBlank(info.getSignature()) ? getString(R.string.default_signature)
                    : info.getSignature());
            // A non-null followId means the current user already follows this profile.
            if (info.getFollowId() == null) {
                setFollowState(false);
            } else {
                setFollowState(true);
            }
            vocationalText.setText(StringUtils.isBlank(info.getVocational()) ? "" : info.getVocational());
            // The price is shown with toString as it is, with no formatting, or left empty when
            // null.
            priceText.setText(info.getProfessionPrice() == null ? "" : info.getProfessionPrice().toString());
            travelCityText.setText(StringUtils.isBlank(info.getTravelCity()) ? "" : info.getTravelCity());
            // 只有用户名时，拿到用户 id 后再加载其它数据
            if (loadPending) {
                // For example, a bId of 1234 becomes userId 1234L. The deferred section loads then
                // start with that id.
                userId = (long) info.getbId().intValue();
                loadPageData();
            }
        }
    }

    void onAlbumTypesLoaded(List<AlbumTypeBean> list) {
        // An empty or null list leaves the album stub uninflated, so the section never appears.
        if (list != null && list.size() > 0) {
            final View view = albumStub.inflate();
            album1Image = (ImageView) view.findViewById(R.id.album1Image);
            album2Image = (ImageView) view.findViewById(R.id.album2Image);
            album1Title = (TextView) view.findViewById(R.id.album1Title);
            album2Title = (TextView) view.findViewById(R.id.album2Title);
            albumLayout = (LinearLayout) view.findViewById(R.id.getAlbumButton);
            albumLayout.setOnClickListener(this);
            final int size = list.size();
            if (size > 0) {
                final AlbumTypeBean album = list.get(0);
                album1Image.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(album.coverPage)) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(BaseApplication.getInstance(), album1Image, album.coverPage);
                } else {
                    album1Image.setImageResource(R.drawable.image_default);
                }
                album1Title.setText(album.title);
                album1Title.setVisibility(View.VISIBLE);
            }
            if (size >= 2) {
                final AlbumTypeBean album = list.get(1);
                album2Image.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(album.coverPage)) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(BaseApplication.getInstance(), album2Image, album.coverPage);
                } else {
                    album2Image.setImageResource(R.drawable.image_default);
                }
                album2Title.setText(album.title);
                album2Title.setVisibility(View.VISIBLE);
            } else {
                album2Image.setVisibility(View.GONE);
                album2Title.setVisibility(View.GONE);
            }
        }
    }

    void onFollowStateChanged(boolean followed) {
        setFollowState(followed);
    }

    void onLatestEvaluationLoaded(EvaluationBean evaluation) {
        if (!isFinishing() && evaluation != null) {
            final View view = evaluationStub.inflate();
            evaluationLayout = (LinearLayout) view.findViewById(R.id.getEvaluationButton);
            evaluationDetailLayout = (LinearLayout) view.findViewById(R.id.evaluationDetailLayout);
            evaluationHintText = (TextView) view.findViewById(R.id.evaluationHintText);
            evaluationNicknameText = (TextView) view.findViewById(R.id.evaluationNicknameText);
            evaluationTitleText = (TextView) view.findViewById(R.id.evaluationTitleText);
            evaluationTimeText = (TextView) view.findViewById(R.id.evaluationTimeText);
            evaluationContentText = (TextView) view.findViewById(R.id.evaluationContentText);
            overallRatingBar = (ColoredRatingBar) view.findViewById(R.id.overallRatingBar);
            overallScoreText = (TextView) view.findViewById(R.id.overallScoreText);
            evaluationLayout.setOnClickListener(this);
            latestEvaluation = evaluation;
            evaluationNicknameText.setText(StringUtils.isBlank(evaluation.getNickname()) ? getString(R.string.default_nickname)
                    : evaluation.getNickname());
            evaluationTitleText.setText(StringUtils.isBlank(evaluation.getTitle()) ? "" : evaluation.getTitle());
            evaluationTimeText.setText(DateUtils2.formatRelativeTime(evaluation.getCreateTime().getTime()));
            evaluationContentText.setText(StringUtils.isBlank(evaluation.getEvaluationContent()) ? ""
                    : evaluation.getEvaluationContent());
            evaluationDetailLayout.setVisibility(View.VISIBLE);
            evaluationHintText.setVisibility(View.GONE);
            if (overallEvaluation != null) {
                showOverallEvaluation(overallEvaluation);
            }
        }
    }

    void onVideosLoaded(List<VideoBean> list) {
        if (list != null && list.size() > 0) {
            // As with albums, nothing is inflated for an empty list, and videoHintText stays null
            // in that case.
            final View view = videoStub.inflate();
            view.findViewById(R.id.videoHeaderLayout);
            view.findViewById(R.id.videoHeaderTitle);
            video1Image = (ImageView) view.findViewById(R.id.video1Image);
            video2Image = (ImageView) view.findViewById(R.id.video2Image);
            video1Title = (TextView) view.findViewById(R.id.video1Title);
            video2Title = (TextView) view.findViewById(R.id.video2Title);
            videoLayout = (LinearLayout) view.findViewById(R.id.getVideoButton);
            videoHintText = (TextView) view.findViewById(R.id.videoHintText);
            // Looked up on the whole activity rather than the inflated view. This works because
            // the inflated view is already in the hierarchy.
            videoMarkLayout = (LinearLayout) findViewById(R.id.videoListLayout);
            video1Layout = (LinearLayout) view.findViewById(R.id.video1Layout);
            video2Layout = (LinearLayout) view.findViewById(R.id.video2Layout);
            videoLayout.setOnClickListener(this);
            final int size = list.size();
            if (size > 0) {
                final VideoBean video = list.get(0);
                video1Layout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(video.getVideoPathOri())) {
                    if (!isFinishing()) {
                        com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, video1Image, video.getVideoPathOri());
                    }
                } else {
                    video1Image.setImageResource(R.drawable.image_default);
                }
                video1Title.setText(video.getTitle());
                // Showing a first video hides the hint. The getVideoButton click reads this state
                // to decide whether the list may open.
                videoMarkLayout.setVisibility(View.VISIBLE);
                videoHintText.setVisibility(View.GONE);
            }
            if (size >= 2) {
                final VideoBean video = list.get(1);
                video2Layout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(video.getVideoPathOri())) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, video2Image, video.getVideoPathOri());
                } else {
                    video2Image.setImageResource(R.drawable.image_default);
                }
                video2Title.setText(video.getTitle());
            } else {
                // A single video makes the second slot INVISIBLE, not GONE, so it keeps its space
                // in the row.
                video2Layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    void onTeamTopRankLoaded(List<TeamTopRankBean> list) {
        // Only the first three teams are shown. Extra entries are kept in teamRankList but have no
        // slot.
        if (!isFinishing() && list != null && list.size() > 0) {
            final View view = teamStub.inflate();
            team1Layout = (RelativeLayout) view.findViewById(R.id.team1Layout);
            team2Layout = (RelativeLayout) view.findViewById(R.id.team2Layout);
            team3Layout = (RelativeLayout) view.findViewById(R.id.team3Layout);
            teamMoreLayout = (RelativeLayout) view.findViewById(R.id.teamMoreLayout);
            team1Image = (RoundImageView) view.findViewById(R.id.team1Image);
            team2Image = (RoundImageView) view.findViewById(R.id.team2Image);
            team3Image = (RoundImageView) view.findViewById(R.id.team3Image);
            team1Name = (TextView) view.findViewById(R.id.team1Name);
            team1RoleText = (TextView) view.findViewById(R.id.team1RoleText);
            team1MemberCount = (TextView) view.findViewById(R.id.team1MemberCount);
            team2Name = (TextView) view.findViewById(R.id.team2Name);
            team2RoleText = (TextView) view.findViewById(R.id.team2RoleText);
            team2MemberCount = (TextView) view.findViewById(R.id.team2MemberCount);
            team3Name = (TextView) view.findViewById(R.id.team3Name);
            team3RoleText = (TextView) view.findViewById(R.id.team3RoleText);
            team3MemberCount = (TextView) view.findViewById(R.id.team3MemberCount);
            emptyTeamText = (TextView) view.findViewById(R.id.emptyTeamText);
            teamNumText = (TextView) view.findViewById(R.id.teamNumText);
            team1Layout.setOnClickListener(this);
            team2Layout.setOnClickListener(this);
            team3Layout.setOnClickListener(this);
            teamMoreLayout.setOnClickListener(this);
            teamRankList = list;
            final int size = list.size();
            // The team count comes from personalInfo, and shows 0 if the info has not arrived
            // before this section.
            teamNumText.setText(getString(R.string.personal_team_count,
                    personalInfo == null ? 0 : personalInfo.getTeamNum().intValue()));
            if (size > 0) {
                final TeamTopRankBean team = list.get(0);
                if (StringUtils.isNotBlank(team.getImgMiddle())) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, team1Image, team.getImgMiddle());
                } else {
                    team1Image.setImageResource(R.drawable.image_default);
                }
                team1Name.setText(StringUtils.isBlank(team.getTeamName()) ? "" : team.getTeamName());
                // getIsManager picks the role label, manager or member, for each slot.
                if (team.getIsManager()) {
                    team1RoleText.setText(R.string.team_role_manager);
                } else {
                    team1RoleText.setText(R.string.team_role_member);
                }
                // A null member count is shown as 0 through the same format string.
                team1MemberCount.setText(team.getTeamMemberNum() == null ? getString(R.string.team_member_count, 0)
                        : getString(R.string.team_member_count, team.getTeamMemberNum()));
                team1Layout.setVisibility(View.VISIBLE);
                // The empty-team text is hidden as soon as any slot is filled.
                emptyTeamText.setVisibility(View.GONE);
            } else {
                team1Layout.setVisibility(View.GONE);
            }
            if (size >= 2) {
                final TeamTopRankBean team = list.get(1);
                if (StringUtils.isNotBlank(team.getImgMiddle())) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, team2Image, team.getImgMiddle());
                } else {
                    team2Image.setImageResource(R.drawable.image_default);
                }
                team2Name.setText(StringUtils.isBlank(team.getTeamName()) ? "" : team.getTeamName());
                if (team.getIsManager()) {
                    team2RoleText.setText(R.string.team_role_manager);
                } else {
                    team2RoleText.setText(R.string.team_role_member);
                }
                team2MemberCount.setText(team.getTeamMemberNum() == null ? getString(R.string.team_member_count, 0)
                        : getString(R.string.team_member_count, team.getTeamMemberNum()));
                team2Layout.setVisibility(View.VISIBLE);
                emptyTeamText.setVisibility(View.GONE);
            } else {
                team2Layout.setVisibility(View.GONE);
            }
            if (size >= 3) {
                final TeamTopRankBean team = list.get(2);
                if (StringUtils.isNotBlank(team.getImgMiddle())) {
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, team3Image, team.getImgMiddle());
                } else {
                    team3Image.setImageResource(R.drawable.image_default);
                }
                team3Name.setText(StringUtils.isBlank(team.getTeamName()) ? "" : team.getTeamName());
                if (team.getIsManager()) {
                    team3RoleText.setText(R.string.team_role_manager);
                } else {
                    team3RoleText.setText(R.string.team_role_member);
                }
                team3MemberCount.setText(team.getTeamMemberNum() == null ? getString(R.string.team_member_count, 0)
                        : getString(R.string.team_member_count, team.getTeamMemberNum()));
                team3Layout.setVisibility(View.VISIBLE);
                emptyTeamText.setVisibility(View.GONE);
            } else {
                team3Layout.setVisibility(View.GONE);
            }
        }
    }

    // 按与今天相差的天数标记最近七天是否有日程
    void onScheduleLoaded(List<PersonalInfoScheduleBean> list) {
        if (!isFinishing() && list != null && list.size() > 0) {
            // Today is set to midnight so daysBetween compares whole days. Milliseconds are left
            // as they are.
            final Date today = new Date();
            today.setHours(0);
            today.setMinutes(0);
            today.setSeconds(0);
            for (PersonalInfoScheduleBean schedule : list) {
                // The day difference picks which of the seven day views to mark. For example, a
                // dayDiff of 2 with scheduleNum 3 marks scheduleDay2.
                final int dayDiff = DateUtils2.daysBetween(today, schedule.getSdate());
                final Integer scheduleNum = schedule.getScheduleNum();
                DebugLog.debug("---dayDiff:" + dayDiff);
                // Differences outside 0 to 6 are ignored. When two entries fall on the same day,
                // the later one in the list decides the mark. Days with no entry keep their
                // current state.
                switch (dayDiff) {
                    case 0:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay0.setHasSchedule(true);
                        } else {
                            scheduleDay0.setHasSchedule(false);
                        }
                        break;
                    case 1:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay1.setHasSchedule(true);
                        } else {
                            scheduleDay1.setHasSchedule(false);
                        }
                        break;
                    case 2:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay2.setHasSchedule(true);
                        } else {
                            scheduleDay2.setHasSchedule(false);
                        }
                        break;
                    case 3:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay3.setHasSchedule(true);
                        } else {
                            scheduleDay3.setHasSchedule(false);
                        }
                        break;
                    case 4:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay4.setHasSchedule(true);
                        } else {
                            scheduleDay4.setHasSchedule(false);
                        }
                        break;
                    case 5:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay5.setHasSchedule(true);
                        } else {
                            scheduleDay5.setHasSchedule(false);
                        }
                        break;
                    case 6:
                        if (scheduleNum != null && scheduleNum.intValue() > 0) {
                            scheduleDay6.setHasSchedule(true);
                        } else {
                            scheduleDay6.setHasSchedule(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    void onAssemblesLoaded(List<AssembleBean> list) {
        if (!isFinishing() && list != null && list.size() != 0) {
            // Inflated only for a non-empty list, so the package section is absent for users with
            // no packages.
            final View view = assembleStub.inflate();
            view.findViewById(R.id.assembleTitleText);
            assembleLayout = (RelativeLayout) view.findViewById(R.id.assembleLayout);
            assembleLayout.setOnClickListener(this);
            assembleGrid = (NoScrollGridView) view.findViewById(R.id.assembleGrid);
            // The adapter gets its own list, which is filled from the loaded list, so later
            // changes to the caller's list do not reach the grid.
            assembleList = new ArrayList<>();
            assembleAdapter = new AssembleListAdapter(this, assembleList);
            assembleGrid.setAdapter(assembleAdapter);
            assembleGrid.setOnItemClickListener(new AssembleItemClickListener(this));
            if (list != null) {
                assembleGrid.setVisibility(View.VISIBLE);
                assembleList.addAll(list);
                assembleAdapter.notifyDataSetChanged();
            }
        }
    }

    // 依次为最近七天的日程视图设置日期
    void showScheduleDates() {
        // Starts from the current time, not midnight, and moves forward one day before each next
        // view.
        final Calendar calendar = Calendar.getInstance();
        final long day0 = calendar.getTimeInMillis();
        // Each date is posted to its own view, so the runnable runs on the UI thread through that
        // view's queue.
        scheduleDay0.post(new ScheduleDay0Runnable(this, day0));
        // Calendar.add rolls over month and year ends. For example, adding one day to the 31st of
        // a 31-day month gives the 1st of the next month.
        calendar.add(Calendar.DATE, 1);
        final long day1 = calendar.getTimeInMillis();
        scheduleDay1.post(new ScheduleDay1Runnable(this, day1));
        calendar.add(Calendar.DATE, 1);
        final long day2 = calendar.getTimeInMillis();
        scheduleDay2.post(new ScheduleDay2Runnable(this, day2));
        calendar.add(Calendar.DATE, 1);
        final long day3 = calendar.getTimeInMillis();
        scheduleDay3.post(new ScheduleDay3Runnable(this, day3));
        calendar.add(Calendar.DATE, 1);
        final long day4 = calendar.getTimeInMillis();
        scheduleDay4.post(new ScheduleDay4Runnable(this, day4));
        calendar.add(Calendar.DATE, 1);
        final long day5 = calendar.getTimeInMillis();
        scheduleDay5.post(new ScheduleDay5Runnable(this, day5));
        calendar.add(Calendar.DATE, 1);
        final long day6 = calendar.getTimeInMillis();
        scheduleDay6.post(new ScheduleDay6Runnable(this, day6));
    }
}
