/*
 * Shows the user's own profile, filled from the PersonalInfoBean passed in the launching Intent,
 * and lets most rows be changed. A row tap opens an in-place edit dialog, a list dialog or a
 * chooser activity. Chooser results come back through onActivityResult, which either updates a
 * view directly or calls saveField. Avatar picks go through a crop step before upload. Each kind
 * of background job is held in its own task field, and a new one starts only when
 * CommonUtils.isNullOrCancelled accepts the held one. onDestroy cancels the tasks still pending,
 * the loading dialog and the delayed start-up runnable.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonEditTextDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonPasswordDialog;
import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonTagMultiChooseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.DialogCallback;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PersonalInfoView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalInfoSelfActivity extends AbstractBaseActivity implements View.OnClickListener, DialogCallback,
		TitleBarClickListener {


	/**
	 * One field per kind of background job; each is replaced only after a
	 * CommonUtils.isNullOrCancelled check and is cancelled in onDestroy.
	 */
	private UploadHeadTask avatarUploadTask;
	private SaveFieldTask updateFieldTask;
	private SubmitAddressTask geocodeTask;
	LoadingDialog pendingRequest;


	/**
	 * Built once when the activity object is created; the 10012 result crops the image at this
	 * path.
	 */
	private String photoPath = com.peltemex.xishiguanjia.tip.help.CommonUtils.getSdcardPath() + AppConstants.tempImagePath;

	CommonTitleBarView titleBar;
	LinearLayout contentLayout;

	private RelativeLayout avatarContainer;
	RoundImageView avatarView;
	private PersonalInfoView nicknameView;
	private PersonalInfoView referenceView;
	private PersonalInfoView cityView;
	private PersonalInfoView cellphoneView;
	private PersonalInfoView emailView;
	private PersonalInfoView signatureView;
	private PersonalInfoView professionView;
	private PersonalInfoView vocationalView;
	private PersonalInfoView resumeView;
	private PersonalInfoView priceView;
	private PersonalInfoView travelCityView;
    private PersonalInfoView addressView;
	private PersonalInfoView companyView;

	PersonalInfoLoadTask loadTask;
    private CommonListDialogFragment professionDialog;
	private CommonListDialogFragment sexDialog;
	PersonalInfoBean bean;
	private ImageUploadTask uploadTask;

	/**
	 * Set from the bean's coordinates in bindData and replaced by the 4002 result, which falls
	 * back to -1000 when an extra is missing. They are passed to the nearby search when an address
	 * is already shown.
	 */
	float longitude;
	float latitude;

    /**
     * Runs initRunnable 200 ms after initData; onDestroy removes that post if it is still pending.
     */
    private WeakHandler<PersonalInfoSelfActivity> handler = new PersonalInfoMessageHandler(this, this);

    private Runnable initRunnable = new PersonalInfoDialogRunnable(this);
	/**
	 * editDialogListener is given to every CommonEditTextDialog, and listDialogListener to both
	 * the sex and profession list dialogs built in onClick.
	 */
	private EditTextCallback editDialogListener = new ProfileEditDialogListener(this);
	private OnListItemSelectedListener listDialogListener = new ProfessionPickListener2(this);

	/**
	 * Passes the profile as a Serializable extra under "bean", which initData reads back; the
	 * enter animation is applied to the calling activity after startActivity.
	 */
	public static void start(Activity activity, PersonalInfoBean bean) {
		Intent i = new Intent(activity, PersonalInfoSelfActivity.class);
		i.putExtra("bean", bean);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.in_enter, R.anim.in_enter_hide);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.common_title_bar);
		titleBar.setMiddleText(R.string.personal_info_title);
		avatarContainer = (RelativeLayout) findViewById(R.id.avatar_container);
		avatarView = (RoundImageView) findViewById(R.id.avatar_img);

		nicknameView = (PersonalInfoView) findViewById(R.id.item_nickname);
		referenceView = (PersonalInfoView) findViewById(R.id.item_reference);
		cityView = (PersonalInfoView) findViewById(R.id.item_city);
		cellphoneView = (PersonalInfoView) findViewById(R.id.item_cellphone);
		// The phone row is marked not editable, and onClick has no case for its id, so a tap on it
		// reaches the default branch.
		cellphoneView.setEditable(false);
		emailView = (PersonalInfoView) findViewById(R.id.item_email);
		companyView = (PersonalInfoView) findViewById(R.id.item_companyName);
		signatureView = (PersonalInfoView) findViewById(R.id.item_signature);
		professionView = (PersonalInfoView) findViewById(R.id.item_profession);
		vocationalView = (PersonalInfoView) findViewById(R.id.item_vocational);
		resumeView = (PersonalInfoView) findViewById(R.id.item_resume);
		priceView = (PersonalInfoView) findViewById(R.id.item_professionPrice);
		travelCityView = (PersonalInfoView) findViewById(R.id.item_travelCity);
		addressView = (PersonalInfoView) findViewById(R.id.item_address);
	}

	@Override
	protected final void bindListeners() {
		nicknameView.setOnClickListener(this);
		referenceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		cellphoneView.setOnClickListener(this);
		emailView.setOnClickListener(this);
		companyView.setOnClickListener(this);
		signatureView.setOnClickListener(this);
		professionView.setOnClickListener(this);
		vocationalView.setOnClickListener(this);
		resumeView.setOnClickListener(this);
		priceView.setOnClickListener(this);
		travelCityView.setOnClickListener(this);
        addressView.setOnClickListener(this);
		
		// The avatar has its own listener. Every view given this activity through
		// setOnClickListener is a PersonalInfoView, which onClick relies on when it casts its
		// argument.
		avatarContainer.setOnClickListener(new PersonalInfoClickListener2(this));
		
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {

		// The bean must be present, because bindData dereferences it at once.
		bean = (PersonalInfoBean) getIntent().getSerializableExtra("bean");
		bindData();
		
		handler.postDelayed(initRunnable, 200);
		
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_personalinfo_self;
	}

	/**
	 * Copies the bean into the rows, showing a placeholder string or empty text for blank values.
	 * Each row is tagged with the field name that onClick reads back through getField, for example
	 * "professionPrice" for the price row.
	 */
	final void bindData() {
		com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageWeak(this, avatarView, bean.getHeadOri());
		nicknameView.setText(StringUtils.isNotBlank(bean.getNickname()) ? bean.getNickname() : getString(R.string.no_nick_name));
		nicknameView.setField("nickname");
		//性别
		referenceView.setText(StringUtils.isNotBlank(bean.getBreference1()) ? bean.getBreference1(): "");
		referenceView.setField("reference1");
		cityView.setText(StringUtils.isNotBlank(bean.getCity()) ? bean.getCity() : "");
		cityView.setField("city");
		cellphoneView.setText(StringUtils.isNotBlank(bean.getCellphone()) ? bean.getCellphone() : "");
		cellphoneView.setField("cellphone");
		emailView.setText(StringUtils.isNotBlank(bean.getEmail()) ? bean.getEmail() : "");
		emailView.setField("email");
		companyView.setText(StringUtils.isNotBlank(bean.getCompanyName()) ? bean.getCompanyName() : "");
		companyView.setField("companyName");

		signatureView.setText(StringUtils.isNotBlank(bean.getSignature()) ? bean.getSignature() : "");
		signatureView.setField("signature");
		professionView.setText(StringUtils.isNotBlank(bean.getProfession()) ? bean.getProfession() : "");
		professionView.setField("profession");
		vocationalView.setText(StringUtils.isNotBlank(bean.getVocational()) ? bean.getVocational() : getString(R.string.no_choose_vocatioanl));
		vocationalView.setField("vocational");
		resumeView.setText(StringUtils.isNotBlank(bean.getResume()) ? bean.getResume() : getString(R.string.no_input_profile));
		resumeView.setField("resume");
		// Price is tested only for null, so any non-null price, zero included, is shown through
		// String.valueOf.
		priceView.setText(bean.getProfessionPrice() == null ? getString(R.string.no_choose_profession_price) : String.valueOf(bean.getProfessionPrice()));
		priceView.setField("professionPrice");
		travelCityView.setText(StringUtils.isNotBlank(bean.getTravelCity()) ? bean.getTravelCity() : getString(R.string.no_choose_travel_city));
		travelCityView.setField("travelCity");
        // A non-null coordinate is converted with Float.valueOf; a null leaves the field
        // unchanged, which is 0 in a fresh activity.
        if (bean.getLatitude() != null) {
            latitude = Float.valueOf(bean.getLatitude());
        }
        if (bean.getLongitude() != null) {
            longitude = Float.valueOf(bean.getLongitude());
        }
        addressView.setText(StringUtils.isBlank(bean.getDetailedAddress()) ? "" : bean.getDetailedAddress());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		// While the title bar shows progress, every row tap is refused with a toast, so no new
		// edit starts on top of a running operation.
		if (titleBar.isProgressShowing()) {
			FileCache.showShortToast(getApplicationContext(), R.string.current_operate_wait);
			return;
		}

		PersonalInfoView view = (PersonalInfoView) v;
		Map<String, String> properties = null;
		switch (v.getId()) {
			case R.id.item_email:
			case R.id.item_companyName:
			case R.id.item_professionPrice:
			case R.id.item_nickname:
				String key = view.getField();
				// Dialog type is 2 for the price row and 1 for email, company and nickname; for
				// example, field "professionPrice" gives 2.
				int type = key.equalsIgnoreCase("professionPrice") ? 2 : 1;
				properties = new HashMap<String, String>();
				properties.put("field", key);
				properties.put("content", view.getText().toString());
				properties.put("title", view.getTitle().toString());
				// The dialog gets the row's field key, current text and title, along with
				// editDialogListener.
				CommonEditTextDialog dialog = new CommonEditTextDialog(properties, true, false, type, editDialogListener);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(dialog,CommonPasswordDialog.class.getName()).commit();
				break;
			case R.id.item_reference:
				
				// The sex list dialog is created once and kept. Later taps show it if it is still
				// added, or add it again under the "-sex" tag.
				if (sexDialog == null) {
					sexDialog = CommonListDialogFragment.newInstance(R.array.sex, 1, listDialogListener);
				}
				if (sexDialog.isAdded()) {
					getSupportFragmentManager().beginTransaction().show(sexDialog).commitAllowingStateLoss();
				} else {
					getSupportFragmentManager().beginTransaction().add(sexDialog, CommonListDialogFragment.class.getName() + "-sex").commitAllowingStateLoss();
				}
				break;
			case R.id.item_city:
				CommonUtils.startCityChoose(this, false);
				break;
			case R.id.item_profession:
				if (professionDialog == null)
				    professionDialog = CommonListDialogFragment.newInstance(R.array.profession, 0, listDialogListener);
				if (professionDialog.isAdded()) {
					getSupportFragmentManager().beginTransaction().show(professionDialog).commitAllowingStateLoss();
				} else {
					getSupportFragmentManager().beginTransaction().add(professionDialog, CommonListDialogFragment.class.getName() + "-profession").commitAllowingStateLoss();
				}
				break;
			case R.id.item_travelCity:
				// The row text is split on single spaces to build the preselected list, so "A B"
				// gives [A, B]; blank text passes null instead of a list.
				String allCity = travelCityView.getText().toString();
				ArrayList<String> defaultCities = null;
				if (StringUtils.isNotBlank(allCity)) {
					defaultCities = new ArrayList<String>();
					String[] array = allCity.split(" ");
					defaultCities.addAll(Arrays.asList(array));
				}
				CommonUtils.startCityMultiChoose(this, defaultCities, false);
				break;
			case R.id.item_vocational: 
				// The current business-scope tags are split on spaces in the same way as travel
				// cities.
				String vocas = view.getText().toString();
				ArrayList<String> defaultVocas = null;
				if (StringUtils.isNotBlank(vocas)) {
					defaultVocas = new ArrayList<String>();
					String[] vocaArray = vocas.split(" ");
					defaultVocas.addAll(Arrays.asList(vocaArray));
				}
				CommonTagMultiChooseActivity.start(this, "业务范围", defaultVocas);
				break;
			case R.id.item_resume:
			case R.id.item_signature:
				key = view.getField();
				properties = new HashMap<String, String>();
				properties.put("field", key);
				properties.put("content", view.getText().toString());
				properties.put("title", view.getTitle().toString());
				// These rows pass false as the second argument and always type 1, and they are
				// added under a separate "-mutil" tag.
				CommonEditTextDialog dialog2 = new CommonEditTextDialog(properties, false, false, 1, editDialogListener);
				getSupportFragmentManager().beginTransaction().add(dialog2, CommonPasswordDialog.class.getName() + "-mutil").commit();
				break;
		    case R.id.item_address:
		    	
		    	String addressValue = addressView.getText().toString();
		        // When an address is already shown, the search is started for a result with that
		        // address and the stored coordinates; otherwise the plain start is used.
		        if(StringUtils.isNotBlank(addressValue)) {
		            BaiduNearBySearchActivity.startForResult(this, addressValue, latitude, longitude);
		        } else {
		            BaiduNearBySearchActivity.start(this);
		        }
		        break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this switch is gated on RESULT_OK; the city requests 145 and 146 are checked
		// afterwards against result code 243 instead.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// For a gallery pick, only the first returned path is cropped to 300 by 300, with 2000
			// as the last argument, which matches the 2000 case below.
			case 903://图片选取
				ArrayList<String> paths = data.getStringArrayListExtra("select_result");
				if (paths != null && paths.size() > 0) {
					String path = paths.get(0);
					CommonUtils.startCrop(this, Uri.parse(AppConstants.fileUriPrefix + path), 300, 300, 2000);
				}

				break;
			case 10012:
				if (TextUtils.isEmpty(photoPath)) {
					FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.personal_camera_failed));
				} else {
					CommonUtils.startCrop(this, Uri.parse(AppConstants.fileUriPrefix + photoPath), 300, 300, 2000);
				}
				break;
			// A crop result with an "image-path" extra goes to uploadAvatar. Without one, the
			// whole Intent is handed to an ImageUploadTask, started only when isNullOrCancelled
			// accepts the held uploadTask.
			case 2000:
				String avatarPath = data.getStringExtra("image-path");
				if (!StringUtils.isBlank(avatarPath)) {
					uploadAvatar(avatarPath);
				} else {

					if (CommonUtils.isNullOrCancelled(uploadTask)) {
						uploadTask = new ImageUploadTask(this, data, new PersonalInfoFieldCallback(PersonalInfoSelfActivity.this));
						uploadTask.execute();
					}

				}
				break;
			case 3001:
				// The tags are joined with single spaces, so [A, B] becomes "A B", the same form
				// onClick splits apart again.
				String vocas2 = StringUtils.join(data.getStringArrayListExtra("tags"), " ");
				saveField("vocational", vocas2);
				break;
            case 4002:
            	String address = data.getStringExtra("address");
            	if (StringUtils.isNotBlank(address)) {
                    addressView.setText(address);
                }
            	 String locationPath = data.getStringExtra("locationPath");
                 latitude = data.getFloatExtra("latitude", -1000);
                 longitude = data.getFloatExtra("longitude", -1000);
                 
                 // The new address is submitted in a SubmitAddressTask only when isNullOrCancelled
                 // accepts the held geocodeTask.
                 if (CommonUtils.isNullOrCancelled(geocodeTask)) {
                     geocodeTask = new SubmitAddressTask(this, (byte) 0);
                     geocodeTask.execute(new String[]{address});
                 }
                
            	break;
			}

		}
		// Request 145 saves the city without changing cityView here. Request 146 sets
		// travelCityView first and then saves.
		if (requestCode == 145 && resultCode == 243) {
			String city = data.getStringExtra("city");
			saveField("city", city);
		}else if (requestCode == 146 && resultCode == 243) {
			String city = data.getStringExtra("city");
			travelCityView.setText(city);
			saveField("travelCity", city);
		}
	}

	/**
	 * When CommonUtils.isNullOrCancelled rejects the held avatarUploadTask, the photo path is not
	 * uploaded.
	 */
	final void uploadAvatar(String photo) {
		if (CommonUtils.isNullOrCancelled(avatarUploadTask)) {
			avatarUploadTask = new UploadHeadTask(this, (byte) 0);
			avatarUploadTask.execute(new String[]{photo});
		}
	}

	@Override
	public final void onLeftClick() {
		this.finishActivity();
	}

	@Override
	public final void onRightClick() {
		
	}

	@Override
	public final void saveField(String key, String value) {
		if (CommonUtils.isNullOrCancelled(updateFieldTask)) {
			updateFieldTask = new SaveFieldTask(this);
			updateFieldTask.execute(new String[]{key, value});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Calls cancel(true) on each held task that CommonUtils.isPending reports; uploadTask is
		// tested with the negated isNullOrCancelled check instead.
		if (CommonUtils.isPending(avatarUploadTask)) {
			avatarUploadTask.cancel(true);
		}
		if (CommonUtils.isPending(updateFieldTask)) {
			updateFieldTask.cancel(true);
		}
		if (CommonUtils.isPending(loadTask)) {
			loadTask.cancel(true);
		}
		if (CommonUtils.isPending(geocodeTask)) {
		    geocodeTask.cancel(true);
		}
		if (!CommonUtils.isNullOrCancelled(uploadTask)) {
		    uploadTask.cancel(true);
		}

        if (pendingRequest != null && pendingRequest.isShowing()) {
            pendingRequest.cancel();
        }
        
        if (handler != null) {
            handler.removeCallbacks(initRunnable);
        }

	}
}
