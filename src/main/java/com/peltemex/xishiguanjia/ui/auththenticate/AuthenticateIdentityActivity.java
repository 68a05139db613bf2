/*
 * Lets the user upload an ID card photo for identity verification, or see the photo already on
 * record. initData reads the PersonalInfoBean from the intent. For isCardAuth 1, 2 or 3 it starts
 * LoadUserAuthTask, whose UserAuth result is shown through showUserAuth. For 3 and for no status
 * it calls bindListeners. Picking an image goes through the picker into onActivityResult, which
 * sets imagePath. Submitting uploads that file with RxJava, and the result reaches
 * AuthProgressAction, AuthSubmitAction or AuthSubmitErrorAction. onDestroy unsubscribes the upload
 * and cancels the load task.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.http.impl.DefaultRequester;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.bean.UserAuth;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 身份认证
 */
public class AuthenticateIdentityActivity extends AbstractBaseActivity implements
		View.OnClickListener, TitleBarClickListener {
	private CommonTitleBarView titleBar;
	private RelativeLayout cardLayout;
	ImageView cardImage, cardStatusIcon;
	private LinearLayout photoHintLayout;
	MyRoundButton submitButton;
	/**
	 * Set only in onActivityResult, and only when a non-blank path is picked. The submit button
	 * refuses to upload while it is blank.
	 */
	private String imagePath;
	private LoadUserAuthTask userAuthTask;
	TextView titleText, statusText, hintText;
	
	/**
	 * 根据身份认证状态显示已上传的证件照片
	 */
	void showUserAuth(UserAuth auth) {
		// Status 2 (under review) hides the upload title, icon and status text, disables the
		// button and shows the in-review hint. Status 3 (failed) keeps the upload controls and
		// re-enables the button for a resubmit. Status 1 (done) hides the upload controls and the
		// button. Every branch loads auth.bigImgQuality into the card image. Any other status
		// leaves the screen as laid out.
		if (personalInfo != null && personalInfo.getIsCardAuth() == 2) { // 审核中
			titleText.setVisibility(View.GONE);
			cardStatusIcon.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			hintText.setText(R.string.personal_authenticate_identity_authing);
			hintText.setTextColor(getResources().getColor(R.color.text_content_color));
			submitButton.setEnabled(false);
			submitButton.setText(R.string.personal_authenticate_authing);
			CommonUtils.loadImageActivity(this, cardImage, auth.bigImgQuality);
		} else if (personalInfo != null && personalInfo.getIsCardAuth() == 3) { // 审核失败
			hintText.setText(R.string.personal_authenticate_identity_auth_fail);
			hintText.setTextColor(getResources().getColor(R.color.schedule_v2_circle_selected));
			submitButton.setEnabled(true);
			submitButton.setText(R.string.personal_authenticate_submit_btn_again);
			CommonUtils.loadImageActivity(this, cardImage, auth.bigImgQuality);
		} else if (personalInfo != null && personalInfo.getIsCardAuth() == 1) { // 审核完成
			titleText.setVisibility(View.GONE);
			cardStatusIcon.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			hintText.setText(R.string.personal_authenticate_identity_auth_ed);
			hintText.setTextColor(getResources().getColor(R.color.authenticate_identity_success_text));
			submitButton.setVisibility(View.GONE);
			CommonUtils.loadImageActivity(this, cardImage, auth.bigImgQuality);
		}
	}
	
	/**
	 * The bean goes under the "bean" extra that initData reads; the slide transition is applied to
	 * the calling activity.
	 */
	public static void start(Activity context, PersonalInfoBean bean) {
		Intent intent = new Intent(context, AuthenticateIdentityActivity.class);
		intent.putExtra("bean", bean);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		
		titleBar = (CommonTitleBarView) findViewById(R.id.authenticate_identity_main_title_bar);
		titleBar.setMiddleText(R.string.personal_authenticate_center_title_identity);
		cardLayout = (RelativeLayout) findViewById(R.id.authenticate_iedentity_img_layout);
		cardImage = (ImageView) findViewById(R.id.authenticate_iedentity_img_iv);
		photoHintLayout = (LinearLayout) findViewById(R.id.authenticate_iedentity_upload_layout);
		submitButton = (MyRoundButton)findViewById(R.id.authenticate_identity_ok_btn);
		titleText = (TextView) findViewById(R.id.authenticate_iedentity_title_tv);
		cardStatusIcon = (ImageView) findViewById(R.id.authenticate_iedentity_upload_iv);
		statusText = (TextView) findViewById(R.id.authenticate_iedentity_upload_tv);
		hintText = (TextView) findViewById(R.id.authenticate_identity_tip_tv);
	}
	
	@Override
	protected final void bindListeners() {
		cardLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}
	
	@Override
	protected final void initData() {
		
		// Statuses are compared with Integer.valueOf(n).equals, so a null isCardAuth falls through
		// to the not-verified branch instead of being unboxed. bindListeners is called here only
		// for the failed and not-verified cases, the two where a new upload makes sense.
		Serializable serializableExtra = this.getIntent().getSerializableExtra("bean");
		
		if (serializableExtra != null) {
			personalInfo = (PersonalInfoBean)serializableExtra;
			if (personalInfo != null && Integer.valueOf(2).equals(personalInfo.getIsCardAuth())) { // 审核中
				// The isNullOrCancelled guard keeps a second load from being created while the
				// current task fails that check. The three status branches share the same load
				// call.
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(userAuthTask)) {
					userAuthTask = new LoadUserAuthTask(this, (byte) 0);
					userAuthTask.execute(new Long[0]);
				}
			} else if (personalInfo != null && Integer.valueOf(3).equals(personalInfo.getIsCardAuth())) { // 审核失败
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(userAuthTask)) {
					userAuthTask = new LoadUserAuthTask(this, (byte) 0);
					userAuthTask.execute(new Long[0]);
				}
				bindListeners();
			} else if (personalInfo != null && Integer.valueOf(1).equals(personalInfo.getIsCardAuth())) { // 审核完成
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(userAuthTask)) {
					userAuthTask = new LoadUserAuthTask(this, (byte) 0);
					userAuthTask.execute(new Long[0]);
				}
			} else { // 未认证
				bindListeners();
			}
		}
		
	}

	/**
	 * Stays null when the intent has no bean; then no load runs and the screen keeps its initial
	 * layout.
	 */
	PersonalInfoBean personalInfo = null;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.authenticate_identity_main;
	}
	
	/**
	 * Holds the current upload so onDestroy can unsubscribe it. Each submit replaces it with the
	 * new subscription.
	 */
	private Subscription requestSubscription = null;
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.authenticate_iedentity_img_layout :
			com.peltemex.xishiguanjia.utils.CommonUtils.openSingleImagePicker(this);
			break;

		case R.id.authenticate_identity_ok_btn :
			// An upload needs a picked image; the toast and early return skip the request.
			if (StringUtils.isBlank(imagePath)) {
				FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_identity_img_not_allow_null);
				return;
			}
			
			// The endpoint path ends with the current user id. params is passed empty, and the
			// image list holds just the one picked path.
			Long userId = BaseApplication.getCurrentUserId();
			HashMap<String, String> params = new HashMap<String, String>();
			List<String> images = new ArrayList<String>();
			images.add(imagePath);
			// The upload runs on the io scheduler and the result is observed on the main thread.
			// The later subscribeOn(mainThread) decides where doOnSubscribe runs, so
			// AuthProgressAction runs on the main thread before the io work starts.
			requestSubscription = new DefaultRequester().uploadImages(
					"https://app.example/xzbUserCardauth/" + userId,
					17,
					params, images, Object.class)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new AuthProgressAction(this))
					.subscribeOn(AndroidSchedulers.mainThread())
					.subscribe(new AuthSubmitAction(this), new AuthSubmitErrorAction(this));
			
			break;

		default :
			break;
		}
		
	}

	@Override
	public final void onLeftClick() {
		finishActivity();
	}
	
	@Override
	public final void onRightClick() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK is handled. For request code 903 (image pick), the first entry of
		// select_result is shown and stored in imagePath. The hint is made INVISIBLE rather than
		// GONE, so the layout keeps its size. A blank path brings the hint back and leaves
		// imagePath unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 903 : // 选择图片
				List<String> selectedImg = data.getStringArrayListExtra("select_result");
				if (selectedImg != null && selectedImg.size() > 0) {
					String imgPath = selectedImg.get(0);
					if (StringUtils.isBlank(imgPath)) {
						photoHintLayout.setVisibility(View.VISIBLE);
						return;
					}
					CommonUtils.loadImagePlain(this, cardImage, imgPath);
					imagePath = imgPath;
					photoHintLayout.setVisibility(View.INVISIBLE);
				}
				
				break;

			default :
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unsubscribing drops the upload's callbacks so they no longer reach this destroyed
		// screen; the load task is cancelled only if still pending.
		if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
			requestSubscription.unsubscribe();
		}
		
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(userAuthTask)) {
			userAuthTask.cancel(true);
		}
	}
	
}
