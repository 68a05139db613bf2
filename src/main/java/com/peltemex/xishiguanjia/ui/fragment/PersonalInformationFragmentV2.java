/*
 * Shows the user's profile header and a menu of account entries, and sends every tap either to the
 * matching screen or, when no user is known, to the logon screen. onResume registers on RxBus and
 * calls loadProfile, which starts a PersonalInfoTask for a known user or blanks the header
 * otherwise. showProfile fills the header from a PersonalInfoBean. RxBus events switch userId
 * between BaseApplication's current user and -1 and then reload or blank the view, and
 * EventMessage types also toggle teamAllowed. Two runnables built with this fragment share its
 * state: showProfile starts one on a new thread, and onDestroy removes the other from weakHandler.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.ui.AlbumAndVideoActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MessageActivity;
import com.peltemex.xishiguanjia.ui.MyFavoritesTypeActivity;
import com.peltemex.xishiguanjia.ui.MyFollowAndFollowedActivity;
import com.peltemex.xishiguanjia.ui.MyShareFragmentActivity;
import com.peltemex.xishiguanjia.ui.MySupplydamendFragmentActivity;
import com.peltemex.xishiguanjia.ui.PersonalInfoSelfActivity;
import com.peltemex.xishiguanjia.ui.SettingActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleListActivity;
import com.peltemex.xishiguanjia.ui.auththenticate.AuthenticateActivity;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;
import com.peltemex.xishiguanjia.ui.order.WalletActivity;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;
import com.peltemex.xishiguanjia.ui.team.WriteTeamActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * Serves as the single click listener for every header layout and menu item wired in
 * onActivityCreated.
 */
public class PersonalInformationFragmentV2 extends BaseFragment
        implements View.OnClickListener, SettingView.OnSettingViewItemClickListener {


    private CommonTitleBarView titleBar;
    private BasicItemViewH shareItem;
    private BasicItemViewH supplyItem;
    private BasicItemViewH albumItem;
    private BasicItemViewH favoritesItem;
    private BasicItemViewH assembleItem;
    private BasicItemViewH orderItem;
    private BasicItemViewH walletItem;
    private BasicItemViewH extraItem;

    ScrollView scrollView;

    LinearLayout contentLayout;
    BasicItemViewH authItem;
    RelativeLayout profileLayout;
    RoundImageView avatarView;
    TextView nicknameView;
    ImageView verifiedIcon;
    TextView signatureView;
    TextView friendCountView;
    TextView teamCountView;
    TextView followCountView;
    /**
     * Bound to the view with id txt_supply_count; showProfile writes team status text into it, not
     * a count.
     */
    TextView teamStatusView;
    TextView fansCountView;

    private LinearLayout messageLayout;
    private LinearLayout teamLayout;
    private LinearLayout followingLayout;
    private LinearLayout followersLayout;

    /**
     * Started through loadProfile's isNullOrCancelled guard; onDestroy cancels it while it is
     * pending.
     */
    private PersonalInfoTask loadTask;

    LoadingDialog tipPopup;
    /**
     * Second sign-in signal: any non-blank value counts as signed in even when userId is negative.
     * newInstance never puts it in the bundle, and CardStatusEvent status 1 sets it back to null.
     */
    public String userName = null;
    /**
     * -1 means no user. Code counts the user as signed in when userId.intValue() >= 0, or when
     * userName fails the isBlank check.
     */
    Long userId = -1L;
    /**
     * Last bean passed to showProfile. It is null before any load, after a failed load and after
     * logout, and the profile, team and auth taps do nothing while it is null.
     */
    PersonalInfoBean userInfo = null;
    /**
     * Set false by EventMessage type 6 and true again by types 7 and 1; while false, a team tap
     * only shows a toast.
     */
    private boolean teamAllowed = true;

    String progressText = "0%";
    /**
     * While false, every showProfile call with a non-null bean starts refreshRunnable on a new
     * thread; setGuideActive writes it.
     */
    boolean profileLoaded = false;

    WeakHandler<Activity> weakHandler = new PersonalInfoHandler(this, this);
    /**
     * Both runnables receive this fragment. showProfile starts refreshRunnable on a new thread,
     * and clearTipRunnable is the one onDestroy removes from weakHandler.
     */
    Runnable refreshRunnable = new ProgressUpdateTask(this);
    Runnable clearTipRunnable = new CompletionTipTask(this);

    private static final String ARG_USER = "userId";


    public PersonalInformationFragmentV2() {
    }

    /**
     * A null id is stored as -1, which every sign-in check treats as no user unless userName is
     * set.
     */
    public static PersonalInformationFragmentV2 newInstance(Long friendUserId) {
        Bundle args = new Bundle();
        if (friendUserId != null) {
            args.putLong(ARG_USER, friendUserId);
        } else {
            args.putLong(ARG_USER, -1);
        }
        PersonalInformationFragmentV2 fragment = new PersonalInformationFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * userInfo is assigned before the null check, so a failed load also clears it and disables the
     * taps that need it, while the header views keep their previous content.
     */
    void showProfile(PersonalInfoBean bean) {
        userInfo = bean;
        if (bean == null) {
            FileCache.showShortToast(getActivity().getApplicationContext(), R.string.can_not_load_data_because_internet_error_msg);
        } else {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageFragment(this, avatarView, bean.getHeadOri(), R.drawable.avater_default);
            nicknameView.setText(bean.getNickname());
            // The signature is only shown once the required profile fields are filled in
            if (!StringUtils.isBlank(bean.getBreference1())
                    && !StringUtils.isBlank(bean.getDetailedAddress())
                    && !StringUtils.isBlank(bean.getProfession())
                    && !StringUtils.isBlank(bean.getVocational()) && bean.getProfessionPrice() != null
                    && !StringUtils.isBlank(bean.getTravelCity())) {
                // When all six required fields are present, a blank signature falls back to the
                // default signature string.
                signatureView.setText(StringUtils.isBlank(bean.getSignature()) ? getString(R.string.signature_default)
                        : bean.getSignature());
            } else {
                signatureView.setText(R.string.personal_info_self_please_complete_info);
            }
            // A null count shows as "0".
            friendCountView.setText(bean.getFriend() == null ? "0" : bean.getFriend().toString());
            teamCountView.setText(bean.getTeamNum() == null ? "0" : bean.getTeamNum().toString());
            followCountView.setText(bean.getFollow() == null ? "0" : bean.getFollow().toString());
            // A team id above 0 counts as being in a team; null, 0 or a negative id shows the
            // normal team text.
            if (bean.getTeamId() != null && bean.getTeamId() > 0L) {
                teamStatusView.setText(R.string.personal_info_center_head_count_team);
            } else {
                teamStatusView.setText(R.string.team_normal);
            }
            fansCountView.setText(bean.getFans() == null ? "0" : bean.getFans().toString());
            // Only an auth flag of exactly 1 selects the verified icon; null or any other value
            // deselects it, so the icon never keeps an earlier state.
            if (bean.getIsCardAuth() != null && bean.getIsCardAuth().intValue() == 1) {
                verifiedIcon.setSelected(true);
            } else {
                verifiedIcon.setSelected(false);
            }
            // refreshRunnable runs on its own thread, not the main thread, and starts only while
            // profileLoaded is false.
            if (!profileLoaded) {
                new Thread(refreshRunnable).start();
            }
        }
    }

    // Profile completeness in percent, summed from the filled-in fields
    Integer computeProfileCompleteness(PersonalInfoBean bean) {
        // The weights total 100. Avatar, city, cellphone, travel city, vocational and profession
        // price give 10 each, and the other eight fields give 5 each. Example: only avatar,
        // nickname and cellphone give 10 + 5 + 10 = 25. bean must not be null, because every field
        // is read without a check.
        Integer score = 0;
        if (StringUtils.isNotBlank(bean.getHeadOri())) {
            score = score + 10;
        }
        if (StringUtils.isNotBlank(bean.getNickname())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getBreference1())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getCity())) {
            score = score + 10;
        }
        if (StringUtils.isNotBlank(bean.getProfession())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getEmail())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getSignature())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getDetailedAddress())) {
            score = score + 5;
        }
        if (StringUtils.isNotBlank(bean.getCellphone())) {
            score = score + 10;
        }
        if (StringUtils.isNotBlank(bean.getTravelCity())) {
            score = score + 10;
        }
        if (StringUtils.isNotBlank(bean.getVocational())) {
            score = score + 10;
        }
        if (bean.getProfessionPrice() != null) {
            score = score + 10;
        }
        if (StringUtils.isNotBlank(bean.getResume())) {
            score = score + 5;
        }
        // The company name term is added in the return expression, so the score reaches 100 only
        // when every field is filled.
        return StringUtils.isNotBlank(bean.getCompanyName()) ? Integer.valueOf(score + 5)
                : score;
    }

    // While the guide is showing, showProfile starts no completeness tip
    void setGuideActive(boolean active) {
        profileLoaded = active;
    }

    void openSettings() {
        SettingActivity.start(getActivity());
    }

    /**
     * getLong returns a primitive, so userId is not null after this line, and -1 stands in when
     * the key is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        userId = getArguments().getLong(ARG_USER, -1);
        userName = getArguments().getString("userName");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_information, container, false);
        return rootView;
    }

    /**
     * Binds the views and attaches the listeners but loads no data; loadProfile runs from
     * onResume, which comes after this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        avatarView = (RoundImageView) view.findViewById(R.id.img_head);
        nicknameView = (TextView) view.findViewById(R.id.txt_nickname);
        verifiedIcon = (ImageView) view.findViewById(R.id.img_verified);
        // Stays deselected until showProfile sees an auth flag of 1.
        verifiedIcon.setSelected(false);
        signatureView = (TextView) view.findViewById(R.id.txt_signature);
        friendCountView = (TextView) view.findViewById(R.id.txt_friend_count);
        teamCountView = (TextView) view.findViewById(R.id.txt_team_count);
        followCountView = (TextView) view.findViewById(R.id.txt_follow_count);
        teamStatusView = (TextView) view.findViewById(R.id.txt_supply_count);
        fansCountView = (TextView) view.findViewById(R.id.txt_fans_count);
        profileLayout = (RelativeLayout) view.findViewById(R.id.layout_profile);
        messageLayout = (LinearLayout) view.findViewById(R.id.layout_message);
        teamLayout = (LinearLayout) view.findViewById(R.id.layout_team_count);
        followingLayout = (LinearLayout) view.findViewById(R.id.layout_follow_count);
        followersLayout = (LinearLayout) view.findViewById(R.id.layout_fans_count);

        shareItem = (BasicItemViewH) view.findViewById(R.id.item_share);
        supplyItem = (BasicItemViewH) view.findViewById(R.id.item_supply);
        albumItem = (BasicItemViewH) view.findViewById(R.id.item_album);
        favoritesItem = (BasicItemViewH) view.findViewById(R.id.item_favorites);
        assembleItem = (BasicItemViewH) view.findViewById(R.id.item_assemble);
        orderItem = (BasicItemViewH) view.findViewById(R.id.item_order);
        walletItem = (BasicItemViewH) view.findViewById(R.id.item_wallet);
        authItem = (BasicItemViewH) view.findViewById(R.id.item_auth);
        extraItem = (BasicItemViewH) view.findViewById(R.id.item_extra);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        titleBar = (CommonTitleBarView) view.findViewById(R.id.title_bar_personal);
        titleBar.setViewClickListener(new PersonalTitleBarListener(this));

        // Every item and layout below reports to onClick, which switches on the view id.
        shareItem.setOnclickListener(this);
        supplyItem.setOnclickListener(this);
        albumItem.setOnclickListener(this);
        favoritesItem.setOnclickListener(this);
        assembleItem.setOnclickListener(this);
        orderItem.setOnclickListener(this);
        walletItem.setOnclickListener(this);
        extraItem.setOnclickListener(this);
        authItem.setOnclickListener(this);

        profileLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        teamLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
    }

    @Override
    public final void onItemClick(SettingView settingView, int i) {

    }

    @Override
    public void onClick(View view) {
        // Every entry repeats the same sign-in test and sends an unknown user to
        // LogonActivity.start3.
        switch (view.getId()) {
            case R.id.layout_profile:
                // && binds tighter than ||, so this reads as (userId != null && userId.intValue()
                // >= 0) || !isBlank(userName).
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    // A tap before the profile has loaded does nothing.
                    if (userInfo != null) {
                        PersonalInfoSelfActivity.start(getActivity(), userInfo);
                    }
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.layout_message:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    MessageActivity.startAtIndex(getActivity(), 1);
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.layout_team_count:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    // teamAllowed is checked before userInfo, so the toast shows even when no
                    // profile is loaded.
                    if (!teamAllowed) {
                        FileCache.showShortToast(getActivity(), R.string.team_processed_already);
                        return;
                    }
                    if (userInfo != null) {
                        // A positive team id opens that team's detail screen; a null, zero or
                        // negative id opens WriteTeamActivity.
                        if (userInfo.getTeamId() != null && userInfo.getTeamId() > 0) {
                            TeamInfoDetailActivity.start(getActivity(), userInfo.getTeamId());
                        } else {
                            WriteTeamActivity.launch(getActivity());
                        }
                    }
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.layout_follow_count:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    // The last argument is 0 for the follow count entry and 1 for the fans count
                    // entry below.
                    MyFollowAndFollowedActivity.start(getActivity(), userId, 0);
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.layout_fans_count:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    MyFollowAndFollowedActivity.start(getActivity(), userId, 1);
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_wallet:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    WalletActivity.start(getActivity());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_order:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    OrderListActivity.start(getActivity());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_assemble:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    // Passes BaseApplication's current user id, not the userId field.
                    AssembleListActivity.startForUser(getActivity(), BaseApplication.getCurrentUserId());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_album:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    AlbumAndVideoActivity.start(getActivity(), userId.longValue());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_auth:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    if (userInfo != null) {
                        AuthenticateActivity.start(getActivity(), userInfo);
                    }
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_supply:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    // userId is passed as a string, and as an empty string when it is null.
                    MySupplydamendFragmentActivity.start(getActivity(), userId == null ? "" : userId.toString());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_share:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    MyShareFragmentActivity.start(getActivity(), userId == null ? "" : userId.toString());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            case R.id.item_favorites:
                if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
                    MyFavoritesTypeActivity.start(getActivity());
                } else {
                    LogonActivity.start3(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onResume and from both event handlers, so the profile reloads each time the
     * fragment comes back to the front. A new task starts only when isNullOrCancelled holds for
     * loadTask.
     */
    private void loadProfile() {
        if (userId != null && userId.intValue() >= 0 || !StringUtils.isBlank(userName)) {
            if (CommonUtils.isNullOrCancelled(loadTask)) {
                loadTask = new PersonalInfoTask(this);
                loadTask.execute();
            }
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Resets each header view to its no-user look and clears userInfo. The counts show "0", the
     * same text showProfile uses for null counts.
     */
    private void showLoggedOutState() {
        avatarView.setImageResource(R.drawable.ic_avatar_unlogon);
        nicknameView.setText("\u70b9\u51fb\u767b\u5f55");
        verifiedIcon.setSelected(false);
        signatureView.setText("");
        friendCountView.setText("0");
        teamCountView.setText("0");
        followCountView.setText("0");
        teamStatusView.setText(R.string.team_normal);
        fansCountView.setText("0");

        userInfo = null;
    }

    /**
     * Registration happens here rather than in onCreate, so the isRegistered guard is what
     * prevents a second registration on each resume. Only onDestroy unregisters, which means
     * events still arrive while the fragment is paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

        com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_SELF_CENTER",
        new PersonalGuideTipCallback(this));
        // Runs on every resume, so returning to this screen refreshes the header.
        loadProfile();
    }

    /**
     * Undoes the work of onResume and the handler. A pending load is cancelled and the bus
     * registration removed, and only clearTipRunnable is taken off weakHandler; refreshRunnable
     * runs on its own thread and is not stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (CommonUtils.isPending(loadTask)) {
            loadTask.cancel(true);
        }

        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }

        if (tipPopup != null && tipPopup.isPopupShowing()) {
            tipPopup.cancel();
        }

        if (weakHandler != null) {
            weakHandler.removeCallbacks(clearTipRunnable);
        }
    }

    /**
     * Status 0 and status 2 both take the current user from BaseApplication and reload. Status 1
     * forgets the user and blanks the header. A null event or any other status changes nothing.
     */
    @BusReceiver
    public void onEventMainThread(CardStatusEvent event) {
        if (event != null && event.status.intValue() == 0) {
            userId = BaseApplication.getCurrentUserId();
            loadProfile();
        } else if (event != null && event.status.intValue() == 1) {
            userId = -1L;
            userName = null;
            showLoggedOutState();
        } else if (event != null && event.status.intValue() == 2) {
            userId = BaseApplication.getCurrentUserId();
            loadProfile();
        }
    }

    /**
     * Type 1 reloads and also re-enables the team entry. Types 6 and 7 only switch teamAllowed off
     * and on, and every other type is ignored.
     */
    @BusReceiver
    public void onEventMainThread(EventMessage event) {
        if (event != null && event.type == 1) {
            userId = BaseApplication.getCurrentUserId();
            loadProfile();
            teamAllowed = true;
        } else if (event != null && event.type == 6) {
            teamAllowed = false;
        } else if (event != null && event.type == 7) {
            teamAllowed = true;
        }
    }

    /**
     * The popup is cancelled in onPause, onStop and onDestroy, so a showing popup closes as soon
     * as the fragment leaves the front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tipPopup != null && tipPopup.isPopupShowing()) {
            tipPopup.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tipPopup != null && tipPopup.isPopupShowing()) {
            tipPopup.cancel();
        }
    }

}
