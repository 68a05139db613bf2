/*
 * Shows one user's profile: a pull-to-zoom header with avatar, name and counters, a list of
 * profile rows, and follow and chat actions for other users. onActivityCreated finds the views,
 * picks the own-profile or other-profile layout through isSelf, hides the scroll view behind a
 * spinning progress view and starts loadRunnable on a new thread. loadProfile fetches the user by
 * id or by name, and fillProfile writes the returned JSON fields into the rows. Row edits, city
 * picks, tag picks and cropped avatars all end in saveField or an avatar upload. Most fields are
 * package-private and the static helpers take the fragment as a parameter, so the helper classes
 * built with this can reach its state.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.hannesdorfmann.CircleProgressView;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.ChatActivity;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.PullCallback;
import com.peltemex.xishiguanjia.ui.fragment.common.ProfileDialogListener;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PersonalInfoLineItem;
import com.peltemex.xishiguanjia.view.lib.MyButton;
import com.peltemex.xishiguanjia.view.lib.ZoomScrollListener;
import com.peltemex.xishiguanjia.view.listener.HeaderScrollListener;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.imageblurring.jni.ImageBlur;

import org.json.JSONObject;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class PersonalInformationFragment extends BaseFragment implements ProfileDialogListener, ZoomScrollListener{
	RoundImageView avatar;
	CircleProgressView progressView;
    PullToZoomScrollViewEx scrollView;
    ImageView zoomImage;
    ImageView zoomBlurImage;
    CommonListDialogFragment listDialog;
	CommonListDialogFragment tagDialog;
    TextView nameText;
    private LinearLayout bottomBar;
    private LinearLayout contactLayout;
    private LinearLayout tagLayout;
    private MyButton btnLeft,btnRight,actionButton2,actionButton3;
    private ImageView shareIcon;
    ImageView menuIcon;
    private ImageView arrowIcon;
    TextView followersText,followingText,postsText,likesText;
    /**
     * Path of the photo to crop after a CAMERA_WITH_DATA result; if it is empty, that branch shows
     * an error toast instead of cropping.
     */
    String cachePath = CommonUtils.getSdcardPath() + AppConstants.tempImagePath;
    /**
     * Holds the avatar upload; a new crop result starts another upload only when isNullOrCancelled
     * reports this task as null or cancelled.
     */
    private ImageUploadTask uploadTask;
    /**
     * Stays null until onCreate copies the argument; isSelf unboxes it, so it must be set before
     * isSelf runs.
     */
    Long userId = null;
    public String cellphone = null;
    /**
     * Filled from the profile's name field; startChat passes it as the chat partner id and does
     * nothing while it is empty.
     */
    String accountName = null;

    private OnClickListener buttonClickListener = new ButtonClickListener(this);
    {
        new NicknameListListener(this);
        new OccupationListListener(this);
    }
	
	Runnable loadRunnable = new LoadRunnable(this);
	Handler uiHandler = new UiHandler(this);
    OnClickListener lineItemClickListener = new LineItemClickListener(this);
    PullCallback pullListener = new ProfilePullCallback(this);
    private OnClickListener headerClickListener = new GotoChatListener(this);
    private OnClickListener avatarClickListener = new AvatarClickListener(this);
    OnClickListener zoomClickListener = new ZoomClickListener(this);
    /**
     * Only userId goes into the arguments; onCreate, onActivityCreated and loadProfile read it
     * back, and a value of 0 or less makes loadProfile fetch by name instead.
     */
    public static PersonalInformationFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        PersonalInformationFragment fragment = new PersonalInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

	/**
	 * Asks for confirmation before following and shows the name currently in the header; a
	 * logged-out user is sent to the login screen and sees no dialog.
	 */
	static void confirmFollow(PersonalInformationFragment fragment) {
		if (BaseApplication.isLoggedIn()) {
			String nickname = fragment.nameText.getText().toString();
			new ConfirmDialog(fragment.getString(2131165453, nickname), new FollowConfirmListener(fragment))
					.show(fragment.getFragmentManager(), ConfirmDialog.class.getName());
		} else {
			LogonActivity.start(fragment.getActivity());
		}
	}

	// Does nothing.
	static void handleIndex(PersonalInformationFragment fragment, int index) {
	}

	/**
	 * Draws source into a width by height ARGB_8888 bitmap with the canvas shifted by sourceView's
	 * left and top, so the source pixel at that offset lands at the origin. For example, with
	 * sourceView at left 0 and top 120, the bitmap starts at source row 120. The bitmap is then
	 * blurred natively by radius and posted to targetView's UI thread. A radius of 0 or less posts
	 * null instead, and the drawing and blurring run on the calling thread.
	 */
	static void blurBackground(PersonalInformationFragment fragment, Bitmap source, ImageView sourceView,
			ImageView targetView, int radius, int width, int height) {
		Bitmap blurred = Bitmap.createBitmap((int) (float) width, (int) (float) height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(blurred);
		canvas.translate(-sourceView.getLeft(), -sourceView.getTop());
		canvas.scale(1.0f, 1.0f);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(source, 0.0f, 0.0f, paint);
		if (radius <= 0) {
			blurred = null;
		} else {
			ImageBlur.blurBitMap(blurred, radius);
		}
		targetView.post(new BlurResultRunnable(fragment, targetView, blurred));
	}

	/**
	 * Sends the current user's id and the followed user's id as form fields, and sends nothing for
	 * a null id. It reads getCurrentUser().getId() directly, so a current user must exist.
	 */
	static void follow(PersonalInformationFragment fragment, Long concernUserId) {
		if (concernUserId != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", BaseApplication.getInstance().getCurrentUser().getId().toString());
			map.put("concernUserId", concernUserId.toString());
			HttpClientProxy.getInstance().post("https://app.example/xzbUserFollow/save", map, new FollowCallback(fragment));
		}
	}

	/**
	 * Uploads the file at path as the single part file1 with no other form fields;
	 * AvatarUploadCallback handles the reply.
	 */
	static void uploadAvatar(PersonalInformationFragment fragment, String path) {
		Map<String, File> files = new HashMap<String, File>();
		files.put("file1", new File(path));
		HttpClientProxy.getInstance().postWithFiles("https://app.example/xzbUser", null, files, new AvatarUploadCallback(fragment));
	}

	/**
	 * Copies profile JSON into the fixed rows of the pull root view, giving each row its text, a
	 * field key and the shared lineItemClickListener, so one listener serves every row. It also
	 * keeps accountName and cellphone on the fragment for startChat and other callers.
	 */
	static void fillProfile(PersonalInformationFragment fragment, JSONObject object) {
		fragment.accountName = CommonUtils.getJsonString(object, "name");
		PersonalInfoLineItem nicknameItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_nickname);
		nicknameItem.setContent(CommonUtils.getJsonString(object, "nickname"));
		nicknameItem.setField("nickname");
		nicknameItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem cityItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_city);
		cityItem.setContent(CommonUtils.getJsonString(object, "city"));
		cityItem.setField("city");
		cityItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem professionItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_profession);
		professionItem.setContent(CommonUtils.getJsonString(object, "profession"));
		professionItem.setField("profession");
		professionItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem referenceItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_reference);
		// The content comes from the JSON key breference1, while the row's field key is
		// reference1.
		referenceItem.setContent(CommonUtils.getJsonString(object, "breference1"));
		referenceItem.setField("reference1");
		referenceItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem priceItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_price);
		priceItem.setContent(CommonUtils.getJsonString(object, "professionPrice"));
		priceItem.setField("professionPrice");
		priceItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem vocationalItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_vocational);
		vocationalItem.setContent(CommonUtils.getJsonString(object, "vocational"));
		vocationalItem.setField("vocational");
		vocationalItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem companyItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_company);
		companyItem.setContent(CommonUtils.getJsonString(object, "companyName"));
		companyItem.setField("companyName");
		companyItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem signatureItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_signature);
		signatureItem.setContent(CommonUtils.getJsonString(object, "signature"));
		signatureItem.setField("signature");
		signatureItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem travelCityItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_travel_city);
		travelCityItem.setContent(CommonUtils.getJsonString(object, "travelCity"));
		travelCityItem.setField("travelCity");
		travelCityItem.setOnClickListener(fragment.lineItemClickListener);
		fragment.cellphone = CommonUtils.getJsonString(object, "cellphone");
		PersonalInfoLineItem cellphoneItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_cellphone);
		cellphoneItem.setContent(fragment.cellphone);
		cellphoneItem.setField("cellphone");
		cellphoneItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem emailItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_email);
		emailItem.setContent(CommonUtils.getJsonString(object, "email"));
		emailItem.setField("email");
		emailItem.setOnClickListener(fragment.lineItemClickListener);
		PersonalInfoLineItem resumeItem = (PersonalInfoLineItem) fragment.scrollView.getPullRootView()
				.findViewById(R.id.personal_info_resume);
		resumeItem.setContent(CommonUtils.getJsonString(object, "resume"));
		resumeItem.setField("resume");
		resumeItem.setOnClickListener(fragment.lineItemClickListener);
	}

	/**
	 * Opens a chat with chatType 1, passing accountName as the userId extra and the header name as
	 * nickname. A logged-out user is sent to login. A logged-in user gets nothing while
	 * accountName is still empty, before the profile has loaded.
	 */
	static void startChat(PersonalInformationFragment fragment) {
		if (BaseApplication.isLoggedIn()) {
			if (!TextUtils.isEmpty(fragment.accountName)) {
				Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
				intent.putExtra("chatType", 1);
				intent.putExtra("userId", fragment.accountName);
				intent.putExtra("nickname", fragment.nameText.getText().toString());
				fragment.getActivity().startActivity(intent);
			}
		} else {
			LogonActivity.start(fragment.getActivity());
		}
	}

	/**
	 * True only when the user is logged in and userId equals the current user's id; the login
	 * check runs first, so getCurrentUser is not reached when logged out.
	 */
	final boolean isSelf() {
		return BaseApplication.isLoggedIn()
				&& userId.longValue() == BaseApplication.getInstance().getCurrentUser().getId().longValue();
	}

	/**
	 * Bundle.getLong returns 0 for a missing key and the result is boxed here, so id is never null
	 * and the choice rests on id > 0. For example, userId 42 requests the by-id path ending in 42,
	 * while 0 requests the by-name path with userName encoded by Uri.encode.
	 */
	static void loadProfile(PersonalInformationFragment fragment) {
		Long id = fragment.getArguments().getLong("userId");
		fragment.userId = id;
		String userName = fragment.getArguments().getString("userName");
		HttpClientProxy.getInstance()
				.post(id != null && id.longValue() > 0L ? "https://app.example/xzbUser/id/" + id
						: "https://app.example/xzbUser/name/" + Uri.encode(userName), null, new ProfileLoadCallback(fragment));
	}

	@Override
	public final void reload() {
		// Each call runs loadRunnable on a new thread.
		new Thread(loadRunnable).start();
	}

	@Override
	public final void saveField(String key, String value) {
		// Sends key=value together with the current user's id.
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		map.put("id", BaseApplication.getInstance().getCurrentUser().getId().toString());
		// The Handler is bound to the calling thread's Looper, so the caller must be on a thread
		// that has one; FieldSaveRunnable runs after the current message finishes.
		new Handler().post(new FieldSaveRunnable(this, map));
	}



	/**
	 * Finishes with the exit animation only when the host is PersonalInfomationActivity; in any
	 * other host it does nothing.
	 */
	public void back(View v) {
    	if (getActivity() instanceof PersonalInfomationActivity) {
			((BaseFragmentActivity)this.getActivity()).finishWithExitAnimation();
		}
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View contentView = getView();
		
		bottomBar = (LinearLayout) getView().findViewById(R.id.bottom_bar);
		contactLayout = (LinearLayout) getView().findViewById(R.id.contact_layout);
        tagLayout = (LinearLayout) getView().findViewById(R.id.tag_layout);
        
        scrollView = (PullToZoomScrollViewEx) contentView.findViewById(R.id.scroll_view);
        View headerContent = scrollView.getHeaderView();
        followersText = (TextView) headerContent.findViewById(R.id.followers_text);
        followingText = (TextView) headerContent.findViewById(R.id.following_text);
        postsText = (TextView) headerContent.findViewById(R.id.posts_text);
        likesText = (TextView) headerContent.findViewById(R.id.likes_text);
        avatar = (RoundImageView) headerContent.findViewById(R.id.pic_profile_header);
        nameText = (TextView) headerContent.findViewById(R.id.name_text);
        arrowIcon = (ImageView) headerContent.findViewById(R.id.arrow_icon);
        
        shareIcon = (ImageView) headerContent.findViewById(R.id.share_icon);
        shareIcon.setOnClickListener(headerClickListener);
        
        menuIcon = (ImageView) headerContent.findViewById(R.id.menu_icon);
        menuIcon.setOnClickListener(avatarClickListener);
        // The menu icon is hidden on the user's own profile; isSelf already works here because
        // onCreate has set userId.
        if (isSelf()) menuIcon.setVisibility(View.GONE);
        
        headerContent.findViewById(R.id.action_buttons);
        btnLeft = (MyButton) headerContent.findViewById(R.id.action_button1);
        btnRight = (MyButton) headerContent.findViewById(R.id.action_button4);
        actionButton2 = (MyButton) headerContent.findViewById(R.id.action_button2);
        actionButton3 = (MyButton) headerContent.findViewById(R.id.action_button3);


        btnLeft.setOnClickListener(buttonClickListener);
        btnRight.setOnClickListener(headerClickListener);
        actionButton2.setOnClickListener(buttonClickListener);
        actionButton3.setOnClickListener(buttonClickListener);
        
        Bundle args = this.getArguments();
		userId = args.getLong("userId");

		// On another user's profile, the header and bottom bar react to scrolling. If dipToPx
		// returns 8 for 4, 0 for 0 and 160 for 80, then px11 is 8 and the offset passed for the
		// bar, -px12, is 160 - 8 = 152.
		if (!isSelf()) {
			int px10 = com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(this.getActivity(), 4);
			int px11 = -com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(0) + px10;
			int px12 = -com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(80) + px10;
			HeaderScrollListener listener = new HeaderScrollListener(2, headerContent, px11, bottomBar, -px12);
			scrollView.getPullRootView().setOnScrollChangeListener(listener);

			arrowIcon.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.VISIBLE);
		} else {
			// On the user's own profile there is no bottom bar, arrow or name, and the avatar
			// becomes a centered 100dp square.
			bottomBar.setVisibility(View.GONE);
			arrowIcon.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);

			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(100), com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(100));
			rl.addRule(RelativeLayout.CENTER_IN_PARENT);
			avatar.setPadding(1, 1, 1, 1);
			avatar.setLayoutParams(rl);
			View viewPlus = getView().findViewById(R.id.plus_button);
			if (viewPlus != null && viewPlus instanceof ImageButton) {
				((ImageButton)viewPlus).setImageResource(R.drawable.plus_button_green);
			}
		}
        
        contactLayout.setOnClickListener(buttonClickListener);
        tagLayout.setOnClickListener(buttonClickListener);
        
		// The scroll view is hidden and the progress spinner started before the load thread
		// begins.
		scrollView.setVisibility(View.GONE);
		
		progressView = (CircleProgressView) getView().findViewById(R.id.progress_view);
		progressView.setStart(true);
		
		new Thread(loadRunnable).start();

        this.zoomImage = (ImageView) this.scrollView.getZoomView().findViewById(R.id.zoom_image);
        this.zoomBlurImage = (ImageView) this.scrollView.getZoomView().findViewById(R.id.zoom_blur_image);
        this.scrollView.setOnPullZoomListener(new PullZoomListener(this));

        ImageView iv = zoomImage;
        ViewTreeObserver vto = iv.getViewTreeObserver();
        // As an OnPreDrawListener, PreDrawListener is called just before the zoom image's view
        // tree is drawn.
        OnPreDrawListener opl = new PreDrawListener(this, iv, 10);
        vto.addOnPreDrawListener(opl);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final int PHOTO_REQUEST_GALLERY = 100;
		final int PHOTO_REQUEST_CUT = 2000;
		final int REQUEST_CODE_RESULT_FOR_TAG = 3001;
        final int CAMERA_WITH_DATA = 10012;
		// Photo flow: gallery (100) and camera (10012) results both open a 300 by 300 crop with
		// request 2000, and the crop result (2000) starts the avatar upload. None of this switch
		// runs unless the result is RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_CUT: {
				// A crop result is ignored while an earlier upload task is still live; a new task
				// runs on BaseAsyncTask.DEFAULT_EXECUTOR.
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(uploadTask)) {
					uploadTask = new ImageUploadTask(getActivity(), data, new UploadResultCallback(this));
					uploadTask.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
				}
				break;
			}
            case REQUEST_CODE_RESULT_FOR_TAG: {
				// Tags are joined with single spaces and saved as vocational; for example, [a, b]
				// saves "a b".
				ArrayList<String> tags = data.getStringArrayListExtra("tags");
				{
					String status = "您选择的标签是:" + StringUtils.join(tags, " ");
					com.peltemex.xishiguanjia.utils.DebugLog.debug(status);
					saveField("vocational", StringUtils.join(tags, " "));
				}
				break;

			}
            case CAMERA_WITH_DATA: {
                if (TextUtils.isEmpty(cachePath)) {
                    FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.error_crop_photo));
                    break;
                }
                Uri uri = Uri.parse(AppConstants.fileUriPrefix + cachePath);
                com.peltemex.xishiguanjia.utils.CommonUtils.startCrop(getActivity(), uri, 300, 300, PHOTO_REQUEST_CUT);
            }
                break;
            case PHOTO_REQUEST_GALLERY: {
				// Only the first selected image is cropped; a null or empty selection does
				// nothing.
				List<String> mSelected = data.getStringArrayListExtra("images");
				if (mSelected != null && mSelected.size() > 0) {
					Uri uri = Uri.parse(AppConstants.fileUriPrefix + mSelected.get(0));
					com.peltemex.xishiguanjia.utils.CommonUtils.startCrop(getActivity(), uri, 300, 300, PHOTO_REQUEST_CUT);
				}
				break;
			}
			}
		}
		
		// This check is separate from the RESULT_OK test: request 145 with result code 243 saves
		// the returned city extra.
		if (requestCode == 145 && resultCode == 243) {
			String city = data.getStringExtra("city");
			saveField("city", city);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super receives null rather than savedInstanceState; userId is read here so that it is
		// set before onActivityCreated calls isSelf.
		super.onCreate(null);
		setHasOptionsMenu(false);
		userId = this.getArguments().getLong("userId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal_information, container, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
