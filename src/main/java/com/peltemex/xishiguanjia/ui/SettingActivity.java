/*
 * Builds the settings screen from six SettingView groups, each filled in initData with rows whose
 * order fixes the positions that onItemClick and onSwitchChanged switch on. Starting switch states
 * and subtitles are read from stored values. Toggling a switch writes the new value back, and the
 * two notification switches also write it into the chat SDK's options. Row taps open choice
 * dialogs, background tasks for cache size, cache clearing and version checking, other screens or
 * a feedback dialog. initViews must run before initData, since initData calls setAdapter on the
 * fields that initViews fills. Unqualified CommonUtils is the one imported from the tip.help
 * package, and the utils one is always written out in full.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.entity.SettingData;
import com.dtr.settingview.lib.entity.SettingViewItemData;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.dtr.settingview.lib.item.SwitchItemView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.CacheSizeTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.AccountActionHelper;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonSuggestDialogFragment;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */

public class SettingActivity extends AbstractBaseActivity implements View.OnClickListener, SettingView.OnSettingViewItemClickListener, SettingView.OnSettingViewItemSwitchListener {

	/**标题*/
    private CommonTitleBarView titleBar;
	/**
	 * Image group: rows 0 and 1 open choice lists, and row 2 is the click-to-close switch.
	 */
	SettingView settingSettings;
	/**
	 * Rows: 0 is the main page choice, 1 the server push switch, 2 the notification day count.
	 */
	SettingView postSettings;
	/**
	 * Rows: 0 is the vibrate switch and 1 the sound switch; the group has no tap rows.
	 */
	private SettingView notificationSettings;
	/**
	 * Rows: 0 is the hardware acceleration switch, where checked means disabled, and 1 the
	 * internal browser switch.
	 */
	private SettingView soundSettings;
	/**
	 * Four rows, handled by positions 0 to 3 in onItemClick; the item view of row 1 is handed to
	 * both cache tasks.
	 */
	private SettingView accountSettings;
	/**
	 * Three rows: about us, others, and the version check row held in updateItem.
	 */
	SettingView aboutSettings;
	/**注销*/
	private Button logoutButton;
	/**
	 * The version check row, kept as a field rather than a local like the other rows.
	 */
	private SettingViewItemData updateItem;

    /**
     * The last started cache-clearing task; it is null until the first clear, and it is checked
     * before another one starts.
     */
    private ClearCacheTask clearCacheTask = null;

	/**
	 * Opens this screen from the given activity with the slide-in-from-right transition.
	 */
	public static void start(Activity activity){
		Intent intent= new Intent(activity,SettingActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
        
    @Override
    protected final void initViews() {
    	titleBar = (CommonTitleBarView) findViewById(R.id.titlebar);
    	// Title bar clicks go to SettingTitleBarListener, not to this class's onClick.
    	titleBar.setViewClickListener(new SettingTitleBarListener(this));
    	settingSettings = (SettingView) findViewById(R.id.settings_setting);
    	postSettings = (SettingView) findViewById(R.id.settings_post);
    	notificationSettings = (SettingView) findViewById(R.id.settings_notification);
    	soundSettings = (SettingView) findViewById(R.id.settings_sound);
    	accountSettings = (SettingView) findViewById(R.id.settings_account);
    	aboutSettings = (SettingView) findViewById(R.id.settings_about);
    	logoutButton = (Button) findViewById(R.id.btn_logout);
    	
    	// Each group gets only the listeners its rows need: the notification and sound groups get
    	// no click listener, and the account and about groups get no switch listener.
    	settingSettings.setOnSettingViewItemClickListener(this);
    	settingSettings.setOnSettingViewItemSwitchListener(this);
    	postSettings.setOnSettingViewItemClickListener(this);
    	postSettings.setOnSettingViewItemSwitchListener(this);
    	notificationSettings.setOnSettingViewItemSwitchListener(this);
    	soundSettings.setOnSettingViewItemSwitchListener(this);
    	accountSettings.setOnSettingViewItemClickListener(this);
    	aboutSettings.setOnSettingViewItemClickListener(this);
    	// Logout is offered only to a logged-in user; otherwise the button is removed from the
    	// layout and never gets this listener.
    	if(BaseApplication.isLoggedIn()){
    		logoutButton.setOnClickListener(SettingActivity.this);
    	}else{
    		logoutButton.setVisibility(View.GONE);
    	}
    }
    
    @Override
    protected final void bindListeners() {
    	
    }
    
    @Override
    public void onClick(View v) {
		// Only tv_left and the logout button are handled here; any other id does nothing.
		switch (v.getId()) {
			case R.id.tv_left:
				finishActivity();
				break;

			case R.id.btn_logout:
				// Logging out goes through LogoutConfirmListener after the user answers the
				// dialog; the "-logout" suffix gives this ConfirmDialog its own fragment tag.
				ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.logout_dialog_title),
						getString(R.string.logout_dialog_content), new LogoutConfirmListener(this));
				confirmDialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-logout");
				break;
		}
	}
    
    @Override
	public final void onItemClick(SettingView settingView, int position) {
		DebugLog.debug("onItemClick:" + settingView.getId() + "  " + position);
		// Dispatch is first by group id and then by row position, which must match the order in
		// which initData adds rows; a position with no case does nothing.
		switch (settingView.getId()) {
		case R.id.settings_setting:
			switch (position) {
			case 0:{
				// Each list dialog is shown under its own tag suffix, and its listener receives
				// the tapped position.
				CommonListDialogFragment fragment = CommonListDialogFragment.newInstance(R.array.image_size_options, 0,
						new ImageQualityListener(this, position));
				fragment.show(getSupportFragmentManager(), CommonListDialogFragment.class.getName() + "-big");
				break;
				}
			case 1:{
				CommonListDialogFragment fragment = CommonListDialogFragment.newInstance(R.array.image_upload_modes, 1,
						new ImageUploadModeListener(this, position));
				fragment.show(getSupportFragmentManager(), CommonListDialogFragment.class.getName() + "-upload");
			}
				break;
			}
			break;
		case R.id.settings_post:{
			switch (position) {
				case 0:{
					CommonListDialogFragment fragment = CommonListDialogFragment.newInstance(R.array.main_page_options,
							2, new SettingOptionListener(this, position));
					fragment.show(getSupportFragmentManager(), CommonListDialogFragment.class.getName() + "-mainpage");
				}
					break;
				// Position 1 of this group is the server push switch, so taps have cases only for
				// positions 0 and 2.
				case 2:{
					CommonListDialogFragment fragment = CommonListDialogFragment.newInstance(R.array.notification_day_options, 2,
							new SettingOptionOffsetListener(this, position));
					fragment.show(getSupportFragmentManager(), CommonListDialogFragment.class.getName() + "-notification_days");
				}
					break;
			}
			break;
		}
		case R.id.settings_account:{
			switch (position){
				case 0: {
					new AccountActionHelper(this).show();
				}
				break;
				case 1: {
					// The cast relies on initData putting a BasicItemViewH on row 1 of the account
					// group.
					BasicItemViewH itemView = (BasicItemViewH)settingView.getItemView(position);
					// Only one clear task runs at a time. A new one starts only when
					// com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled accepts the previous one; otherwise the user just
					// gets a toast.
					if (!com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(clearCacheTask)) {
						FileCache.showShortToast(getApplicationContext(),R.string.message_cleaning_cache);
					} else {
						clearCacheTask = new ClearCacheTask(this,itemView);
						clearCacheTask.execute();
					}
				}
				break;
				case 2: {
					// Called with the application context and a flag of true.
					com.peltemex.xishiguanjia.utils.CommonUtils.rateAppSilently(getApplicationContext(),true);
				}
				break;
				case 3: {
					CommonSuggestDialogFragment fragment = CommonSuggestDialogFragment.newInstance();
					// The suggestion dialog is added through a fragment transaction rather than
					// through show().
					getSupportFragmentManager().beginTransaction().add(fragment,CommonSuggestDialogFragment.class.getName()).commit();
				}
				break;
			}
			break;
		}
		case R.id.settings_about:{
			switch (position){
				case 0: {
					AboutActivity.start(this);
				}
				break;
				case 1: {
					// Opens a fixed web page through the tip.help CommonUtils, unlike the other
					// rows, which use the utils one.
					CommonUtils.openUri(this, Uri.parse("https://app.example/jsp/privacyagreement.html"));
				}
				break;
				case 2: {
					// Row 2 of the about group is the version row; the check runs with a flag of
					// true.
					com.peltemex.xishiguanjia.utils.CommonUtils.checkVersionUpdate(this, true);
				}
				break;
			}
			break;
		}
		}
		
	}
    
    @Override
	public final void onSwitchChanged(SettingView settingView, int position, boolean isChecked) {
		DebugLog.debug("onSwitchChanged:" + settingView.getId() + " " + position + "  " + isChecked);
		switch (settingView.getId()) {
		// The position is not checked here: the only switch in this group is row 2, so any switch
		// event from this group sets the click-to-close flag.
		case R.id.settings_setting:
			if (isChecked) {
				CommonUtils.setClickToCloseGallery(true);
			} else {
				CommonUtils.setClickToCloseGallery(false);
			}
			break;
		case R.id.settings_notification:
			switch (position) {
			case 0:
				// Each notification toggle is applied in two places: to the chat SDK's options and
				// to the stored flag that initData reads for the switch's starting state.
				EMChatOptions options = EMChatManager.getInstance().getChatOptions();
				options.setNoticedByVibrate(isChecked);
				CommonUtils.setVibrateEnabled(isChecked);
				break;
			case 1:
				EMChatManager.getInstance().getChatOptions().setNoticeBySound(isChecked);
				CommonUtils.setSoundEnabled(isChecked);
				break;
			}
			break;
		case R.id.settings_sound:
			switch (position) {
			case 0:
				// The stored value is the disabled state, so a checked switch means hardware
				// acceleration is off.
				CommonUtils.setHardwareAccelDisabled(isChecked);
				break;
			case 1:
				CommonUtils.setInternalBrowserEnabled(isChecked);
				break;
			}
			break;
		}
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through finishActivity, as the title bar's left button is; other keys
		// keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

    @Override
    protected final void initData() {
    	// One list is filled for each group, passed to that group's setAdapter, then cleared and
    	// refilled for the next group; galleryClosingItem and galleryClosingContent serve as
    	// scratch variables for rows in every group.
    	List<SettingViewItemData> settings = new ArrayList<SettingViewItemData>();
    	SettingViewItemData galleryClosingItem;
    	SettingData galleryClosingContent;
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.gallery_icon_size));
    	// The summary shows one of two fixed labels, depending on CommonUtils.isFlag().
    	galleryClosingContent.setSubTitle(CommonUtils.isFlag()? "大图": "小图");
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new BasicItemViewH(this));
    	settings.add(galleryClosingItem);
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.gallery_upload_pic));
    	// A stored value of "1" (compared ignoring case) shows the first label; any other value
    	// shows the second.
    	galleryClosingContent.setSubTitle(StringUtils.equalsIgnoreCase("1", CommonUtils.getUploadPicQuality()) ? "原图" : "压缩");
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new BasicItemViewH(this));
    	settings.add(galleryClosingItem);
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.gallery_click_to_close));
		// Switch rows take their starting state from setChecked, while text rows show their
		// current value through setSubTitle.
		galleryClosingContent.setChecked(CommonUtils.isClickToCloseGallery());
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new SwitchItemView(this));
    	settings.add(galleryClosingItem);
    	settingSettings.setAdapter(settings);
    	
    	/** 清空设置集合 **/
    	settings.clear();
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.main_page_title));
		String mainPage = CommonUtils.getMainPage();
		// The stored main page value is parsed as an index into main_page_options, so "1" shows
		// items[1]; a non-numeric value throws NumberFormatException, and a number outside the
		// array throws ArrayIndexOutOfBoundsException.
		int choice = Integer.valueOf(mainPage);
		String[] items = getResources().getStringArray(R.array.main_page_options);
    	galleryClosingContent.setSubTitle(items[choice]);
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new BasicItemViewH(this));
    	settings.add(galleryClosingItem);

	    galleryClosingItem = new SettingViewItemData();
	    galleryClosingContent = new SettingData();
	    galleryClosingContent.setTitle(getString(R.string.server_push));
	    // This switch always starts checked; no stored value is read for it.
	    galleryClosingContent.setChecked(true);
    	galleryClosingItem.setData(galleryClosingContent);
	    galleryClosingItem.setItemView(new SwitchItemView(this));
	    settings.add(galleryClosingItem);

    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.notification_days_title));
	    // The stored day count is shown with the literal day suffix appended.
	    galleryClosingContent.setSubTitle(CommonUtils.getNotificationDay() + "天");
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new BasicItemViewH(this));
    	settings.add(galleryClosingItem);
    	postSettings.setAdapter(settings);
    	
    	/** 清空设置集合 **/
    	settings.clear();
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.vibrate_title));
		// Reads the same flag that onSwitchChanged writes for notification row 0.
		galleryClosingContent.setChecked(CommonUtils.isVibrateEnabled());
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new SwitchItemView(this));
    	settings.add(galleryClosingItem);
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.sound_title));
		galleryClosingContent.setChecked(CommonUtils.isSoundEnabled());
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new SwitchItemView(this));
    	settings.add(galleryClosingItem);
    	notificationSettings.setAdapter(settings);
    	
    	/** 清空设置集合 **/
    	settings.clear();
    	
    	galleryClosingItem = new SettingViewItemData();
    	galleryClosingContent = new SettingData();
    	galleryClosingContent.setTitle(getString(R.string.hardware_accel_title));
		galleryClosingContent.setChecked(CommonUtils.isHardwareAccelDisabled());
    	galleryClosingItem.setData(galleryClosingContent);
    	galleryClosingItem.setItemView(new SwitchItemView(this));
    	settings.add(galleryClosingItem);

	    galleryClosingItem = new SettingViewItemData();
	    galleryClosingContent = new SettingData();
	    galleryClosingContent.setTitle(getString(R.string.internal_browser_title));
	    galleryClosingContent.setChecked(CommonUtils.isInternalBrowserEnabled());
	    galleryClosingItem.setData(galleryClosingContent);
	    galleryClosingItem.setItemView(new SwitchItemView(this));
	    settings.add(galleryClosingItem);
	    soundSettings.setAdapter(settings);

		/** 清空设置集合 **/
		settings.clear();

		galleryClosingItem = new SettingViewItemData();
		galleryClosingContent = new SettingData();
		galleryClosingContent.setTitle(getString(R.string.account_action));
		galleryClosingItem.setData(galleryClosingContent);
		galleryClosingItem.setItemView(new BasicItemViewH(this));
		settings.add(galleryClosingItem);

		/** 清理空间 */
		galleryClosingItem = new SettingViewItemData();
		galleryClosingContent = new SettingData();
		galleryClosingContent.setTitle(getString(R.string.clear_cache_title));
		// The cache row starts with the cach_size string formatted with 0.
		galleryClosingContent.setSubTitle(getString(R.string.cach_size,0));
		galleryClosingItem.setData(galleryClosingContent);

		BasicItemViewH itemViewH = new BasicItemViewH(this);
		galleryClosingItem.setItemView(itemViewH);
		settings.add(galleryClosingItem);

		// CacheSizeTask receives the same view object that is installed on the cache row, and it
		// starts before the account group's adapter is set.
		new CacheSizeTask(itemViewH).execute();
		
		galleryClosingItem = new SettingViewItemData();
	    galleryClosingContent = new SettingData();
	    galleryClosingContent.setTitle(getString(R.string.about_title));
	    galleryClosingContent.setSubTitle(getString(R.string.about_subtitle));
		galleryClosingItem.setData(galleryClosingContent);
		galleryClosingItem.setItemView(new BasicItemViewH(this));
		settings.add(galleryClosingItem);

		galleryClosingItem = new SettingViewItemData();
		galleryClosingContent = new SettingData();
		galleryClosingContent.setTitle(getString(R.string.privacy_title));
		galleryClosingContent.setSubTitle(getString(R.string.privacy_subtitle));
		galleryClosingItem.setData(galleryClosingContent);
		galleryClosingItem.setItemView(new BasicItemViewH(this));
		settings.add(galleryClosingItem);
		/** 加入设置集合 **/
		accountSettings.setAdapter(settings);

		/** 清空设置集合 **/
		settings.clear();

		galleryClosingItem = new SettingViewItemData();
		galleryClosingContent = new SettingData();
		galleryClosingContent.setTitle(getString(R.string.about_us_title));
		galleryClosingItem.setData(galleryClosingContent);
		galleryClosingItem.setItemView(new BasicItemViewH(this));
		settings.add(galleryClosingItem);

		SettingViewItemData itemOthers = new SettingViewItemData();
		SettingData galleryOthersContent =  new SettingData();
		galleryOthersContent.setTitle(getString(R.string.other_title));
		itemOthers.setData(galleryOthersContent);
		itemOthers.setItemView(new BasicItemViewH(this));
		settings.add(itemOthers);


		/** 检查版本 **/
		updateItem = new SettingViewItemData();
		SettingData updateContent = new SettingData();
		updateContent.setTitle(getString(R.string.update_version));
		updateContent.setSubTitle(getString(R.string.update_version_subtitle));
		updateItem.setData(updateContent);
		updateItem.setItemView(new BasicItemViewH(this));
		settings.add(updateItem);
		/** 加入设置集合 **/
		aboutSettings.setAdapter(settings);

		// A version check task starts each time initData runs, with this activity and a byte
		// argument of 0.
		new CheckVersionTask(this, (byte) 0).execute();

    }

	@Override
	protected final int getLayoutId() {
		return R.layout.setting_activity;
	}

}
