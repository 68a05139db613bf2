/*
 * Last registration step, where the user sets a nickname and an optional avatar. onActivityCreated
 * reads the phone number and password from the arguments, and startRegister passes them to
 * LoginTask. Avatar images come back through onActivityResult: a photo from tempImagePath or a
 * picked image is sent to cropping with request code 2000. The crop result is then either uploaded
 * by path with UploadAvatarTask or, when there is no path, handed to ImageUploadTask. onDestroy
 * cancels pending upload tasks, and onDetach checks uploadTask again.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 注册时完善用户信息
 *
 */
public class RegisterUserInfoStepFragment extends BaseFragment {
	
	CircleImageView avatarImage;
	ClearEditTextV2 nameEdit;
	ImageView avatarEditIcon;
	TextView hintText;
	private CommonTitleBarView titleBarView;
	/**
	 * Built once when the fragment is constructed; the 10012 branch of onActivityResult crops this
	 * file.
	 */
	private String tempImagePath = CommonUtils.getSdcardPath() + AppConstants.tempImagePath;
	private ImageUploadTask imageTask;
	UploadAvatarTask avatarUploadTask;
	private UIButton nextStepBtn;
	String phoneNum;
	String password;
	RegisterUserInfoTask uploadTask;
	
	String avatarPath = null;
	
	private View.OnClickListener avatarClickListener = new UserInfoHelpClickListener(this);

	/**
	 * 校验昵称不为空且不超过最大长度
	 */
	boolean checkName() {
		boolean valid = false;
		String name = nameEdit.getText().toString();
		// Rejects null, empty and whitespace-only names; for example, "   " trims to "" and fails.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
			// The untrimmed length is compared with the username_max_length integer resource, so
			// leading and trailing spaces count.
			if (name.length() > getResources().getInteger(R.integer.username_max_length)) {
				FileCache.showShortToast(getActivity().getApplicationContext(),
						getString(R.string.register_nickname_length_failure));
			} else {
				valid = true;
			}
		} else {
			FileCache.showShortToast(getActivity().getApplicationContext(),
					getString(R.string.register_username_not_null));
			getActivity();
			// An empty name also shakes the field; a name that is too long only shows a toast.
			FileCache.shakeView(nameEdit);
		}
		return valid;
	}

	void goBack() {
		RxBus.getDefault().post(new StepEvent(3));
	}

	void startRegister() {
		// Phone and password go to the LoginTask constructor, so execute is given an empty array.
		new LoginTask(this, phoneNum, password, null, 1).execute(new String[0]);
	}

	public static RegisterUserInfoStepFragment newInstance(String phone, String code, String passWord, boolean requestLogon) {
		RegisterUserInfoStepFragment fragment = new RegisterUserInfoStepFragment();
		Bundle b = new Bundle();
		b.putString("phoneNum", phone);
		b.putString("code", code);
		b.putString("passWord", passWord);
		b.putBoolean("requestLogon", requestLogon);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.register_layout_step_userinfo, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		avatarImage = (CircleImageView) getView().findViewById(R.id.user_avatar);
		nameEdit = (ClearEditTextV2) getView().findViewById(R.id.name_edit);
		avatarEditIcon = (ImageView) getView().findViewById(R.id.change_avatar_icon);
		hintText = (TextView) getView().findViewById(R.id.hint_text);
		nextStepBtn = (UIButton) getView().findViewById(R.id.next_step);
		avatarImage.setOnClickListener(avatarClickListener);
		nextStepBtn.setOnClickListener(new UserInfoSubmitClickListener(this));
		Bundle arguments = getArguments();
		// getArguments must be non-null here, and newInstance always sets it.
		phoneNum = arguments.getString("phoneNum");
		arguments.getString("code");
		password = arguments.getString("passWord");
		titleBarView = (CommonTitleBarView) getActivity().findViewById(
				R.id.title_bar2);
		titleBarView.setViewClickListener(new UserInfoTitleBarListener(this));
		nameEdit.postDelayed(new UserInfoTipRunnable(this), 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10012:
				if (TextUtils.isEmpty(tempImagePath)) {
					FileCache.showShortToast(getActivity().getApplicationContext(),
							getString(R.string.can_not_get_camera_photo));
					return;
				}
				// Asks for a 300 by 300 crop under request code 2000, so the result lands in the
				// 2000 case below.
				Uri taskImageUri = Uri.parse(AppConstants.fileUriPrefix + tempImagePath);
				com.peltemex.xishiguanjia.utils.CommonUtils.startCrop(getActivity(), taskImageUri, 300, 300, 2000);
				break;
			case 903:
				// data must be non-null here. Only the first selected path is cropped, and a null
				// or empty list does nothing.
				List<String> select_result = data.getStringArrayListExtra("select_result");
				if (select_result != null && select_result.size() > 0) {
					Uri taskImageUri1 = Uri.parse(AppConstants.fileUriPrefix + select_result.get(0));
					com.peltemex.xishiguanjia.utils.CommonUtils.startCrop(getActivity(), taskImageUri1, 300, 300, 2000);
				}
				break;
			case 2000:
				String imagePath = data.getStringExtra("image-path");
				// With a blank image-path, the whole Intent is passed to ImageUploadTask. A new
				// task is created only when isNullOrCancelled accepts the current imageTask.
				if (StringUtils.isBlank(imagePath)) {
					if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(imageTask)) {
						imageTask = new ImageUploadTask(getActivity(), data, new UserInfoNameResultListener(this));
						imageTask.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR,
								new Void[0]);
					}
				} else {
					uploadAvatar(imagePath);
				}
				break;
			default:
				break;
			}
		}
	}

	void uploadAvatar(String imagePath) {
		// Each call replaces avatarUploadTask, so onDestroy can only cancel the most recent
		// upload.
		avatarUploadTask = new UploadAvatarTask(this, (byte) 0);
		avatarUploadTask.execute(new String[]{imagePath});
	}

	/**
	 * 保存用户信息
	 * 
	 * @param user
	 *            用户
	 * @return 保存成功与否
	 */
	static boolean saveUser(UserBean user) {
		boolean save = false;
		try {
			// The user is made current before the id is checked, so a user with id -1 still
			// becomes current but the method returns false. A null user throws at getId; the
			// exception is caught and logged, and the result is false.
			BaseApplication.getInstance().setCurrentUser(user);
			if (user.getId() == -1L) {
				save = false;
			} else {
				save = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(e.getMessage());
		}
		return save;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each task is cancelled with interruption only if isPending reports it still running.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(this.avatarUploadTask)) {
			this.avatarUploadTask.cancel(true);
		}
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(uploadTask)) {
			uploadTask.cancel(true);
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Repeats the uploadTask check at detach; avatarUploadTask is handled only in onDestroy.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(uploadTask)) {
			uploadTask.cancel(true);
		}
	}
}
