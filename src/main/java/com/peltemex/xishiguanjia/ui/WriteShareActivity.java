/*
 * Lets the user compose a new share or edit an existing one, with a title, memo, location,
 * business-card flag and an image grid, and hands the result as a SendMessageBean to
 * SendHttpTaskService. onCreate picks the starting content from the launching intent or saved
 * state: a resent failed send, an image from chat, ACTION_SEND or ACTION_SEND_MULTIPLE from other
 * apps, or an edit id that starts LoadShareTask, whose loaded share is applied by
 * fillFromShareInfo. selectedImages holds every image shown, while newImagePaths holds only the
 * images added in this session. Their size difference, the count of images already on an edited
 * share, guards leaving and image removal in edit mode.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoGridAdapter;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.event.ImageRemoveEvent;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.service.SendHttpTaskService;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyPicker;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

/**
 * 写分享页面
 */
public class WriteShareActivity extends AbstractBaseActivity implements
		DialogInterface.OnClickListener, ClearContentCallback, ClearLocationCallback,
		TitleBarClickListener {

	/**
	 * 编辑的分享ID
	 */
	Long editId;
	/**
	 * True when an existing share is edited. It comes from the "isEdit" extra, or from a resent or
	 * restored bean. It selects the title text, whether buildBean sets id and userId, and the exit
	 * and removal checks.
	 */
	boolean isEdit;
	private CommonTitleBarView titleBar;
	/**
	 * 备忘内容
	 */
	EditTextMultiLine memoEdit = null;

	/** 主要内容 */
	private RelativeLayout contentLayout = null;

	/**
	 * Smiley panel attached to the memo's inner edit text in initViews; toggleSmiley and the back
	 * key hide it.
	 */
	private SmileyPicker smileyPicker = null;

	/**
	 * 标题
	 */
	EditTextV2 titleEdit;

	private NoScrollGridView imageGrid;

	/**
	 * 选中的图片
	 */
	public ArrayList<String> selectedImages;
	/**
	 * 新添加的图片，不包括编辑的时候原有的图片
	 */
	public ArrayList<String> newImagePaths;

	/**
	 * 图片grid用的Adapter
	 */
	PhotoGridAdapter imageAdapter;

	/**
	 * Camera-result processing task; a new one is started only when this is null or cancelled, so
	 * only one runs at a time.
	 */
	private ImageUploadTask uploadTask;

	EditTextSelect locationEdit;// 位置
	EditTextSelect contactEdit;// 联系方式

	/**
	 * Bean from a failed send or saved state; submit overwrites it with the freshly built bean.
	 */
	SendMessageBean sendBean;
	/**
	 * Filled by LoadShareTask; fillFromShareInfo treats null as a share that could not be loaded.
	 */
	ShareBeanV2 shareInfo;

	/**
	 * 位置
	 */
	double longitude;
	/**
	 * Both coordinates are -1 when no location is set, as written by onLocationCleared, buildBean
	 * and a failed parse in fillFromShareInfo.
	 */
	double latitude;

	/**
	 * String flag "0" or "1" copied into bean.hasBusinessCard; "1" goes with the current user's
	 * cellphone shown in contactEdit.
	 */
	String hasCard;

	/**
	 * 添加图片的默认路径
	 */
	private String defaultImagePath = CommonUtils.getSdcardPath()
			+ AppConstants.tempImagePath;

	/**
	 * No action and no extras, so onCreate opens an empty new share.
	 */
	public static Intent createIntent() {
		return new Intent(BaseApplication.getInstance(), WriteShareActivity.class);
	}

	/**
	 * onCreate recognises this action and reads the "bean" extra to refill the form or reload the
	 * share being edited.
	 */
	public static Intent createFailedShareIntent(Context context, SendMessageBean bean) {
		Intent intent = new Intent(context, WriteShareActivity.class);
		intent.setAction("com.peltemex.xishiguanjia.share.SEND_FAILED");
		intent.putExtra("bean", bean);
		return intent;
	}
	
	/**
	 * Only an id above 0 leads onCreate to load the share; any other id shows the not-exist error
	 * dialog.
	 */
	public static void startEdit(Activity activity, Long shareId) {
		Intent intent = new Intent(activity, WriteShareActivity.class);
		intent.putExtra("id", shareId);
		intent.putExtra("isEdit", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	public WriteShareActivity() {
		super();
		hasCard = "0";
		isEdit = false;
		new ShareActionClickListener(this);
		// These two fields are declared further down without initializers, so the values set here
		// remain for bindListeners to attach.
		locationClickListener = new ShareLocationClickListener(this);
		contactClickListener = new BusinessCardClickListener(this);
	}

	/** 菜单项点击处理：关闭或发送 */
	static boolean handleMenuClick(WriteShareActivity activity, int itemId) {
		// Returns true for every item id, including unknown ones.
		switch (itemId) {
		case R.id.action_cancel:
			activity.finishActivity();
			break;
		case R.id.action_done:
			activity.submit();
			break;
		default:
			break;
		}
		return true;
	}

	/** 用加载到的分享信息填充界面，没有信息时提示错误 */
	static void fillFromShareInfo(WriteShareActivity activity) {
		// A null shareInfo, or a call outside edit mode, shows the error dialog instead of filling
		// the form.
		if (activity.isEdit && activity.shareInfo != null) {
			activity.titleEdit.setText(StringUtils.isNotBlank(activity.shareInfo.getTitle())
					? activity.shareInfo.getTitle() : "");
			activity.memoEdit.setText(StringUtils.isNotBlank(activity.shareInfo.getMemo())
					? activity.shareInfo.getMemo() : "");
			activity.locationEdit.setText(StringUtils.isNotBlank(activity.shareInfo.getLocation())
					? activity.shareInfo.getLocation() : "");
			// Unparsable coordinates, such as "abc", throw from Double.valueOf and reset both
			// values to -1, the same as a blank one; "31.2" becomes 31.2.
			try {
				activity.latitude = StringUtils.isNotBlank(activity.shareInfo.getLatitude())
						? Double.valueOf(activity.shareInfo.getLatitude()).doubleValue() : -1.0;
				activity.longitude = StringUtils.isNotBlank(activity.shareInfo.getLongitude())
						? Double.valueOf(activity.shareInfo.getLongitude()).doubleValue() : -1.0;
			} catch (Exception e) {
				activity.latitude = -1.0;
				activity.longitude = -1.0;
			}
			if (activity.shareInfo.getHasBusinessCard() != null
					&& 1 == activity.shareInfo.getHasBusinessCard().intValue()) {
				activity.contactEdit.setText(BaseApplication.getInstance()
						.getCurrentUser().getCellphone());
				activity.hasCard = "1";
			} else {
				activity.hasCard = "0";
			}
			// Thumbnails go into selectedImages only, so they count as existing images: with 3
			// thumbnails and 2 new images the difference is 3.
			if (activity.shareInfo.getThumbnail() != null
					&& activity.shareInfo.getThumbnail().size() > 0) {
				activity.selectedImages.addAll(activity.shareInfo.getThumbnail());
				activity.imageAdapter.setPhotos(activity.selectedImages);
				activity.imageAdapter.notifyDataSetChanged();
			}
		} else {
			CommonErrorDialogFragment dialog = CommonErrorDialogFragment
					.newInstance(activity.getString(R.string.error_share_edit_not_exist));
			// commitAllowingStateLoss avoids the exception that a plain commit raises when this
			// runs after the activity state was saved.
			activity.getSupportFragmentManager()
					.beginTransaction()
					.add(dialog, CommonErrorDialogFragment.class.getName())
					.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lists are created before super.onCreate because initViews builds the adapter on
		// selectedImages, and imageAdapter and titleBar are used right after super.onCreate
		// returns.
		selectedImages = new ArrayList<String>();
		newImagePaths = new ArrayList<String>();
		super.onCreate(savedInstanceState);
		disableSwipeBack();

        // A null bundle means a fresh start, read from the intent; otherwise the form is rebuilt
        // from the saved state.
        if (savedInstanceState == null) {
			Intent intent = getIntent();
			String action = intent.getAction();
			isEdit = intent.getBooleanExtra("isEdit", false);
			if (isEdit) {
				// A missing "id" extra gives -1, which the check further down rejects with the
				// error dialog.
				editId = intent.getLongExtra("id", -1);
			}
			if (action != null
					&& action.equals("com.peltemex.xishiguanjia.share.SEND_FAILED")) {// 重发
				sendBean = intent.getParcelableExtra("bean");
				// For a resend, the bean's own isEdit flag replaces the "isEdit" extra.
				isEdit = sendBean.isEdit;
				if (sendBean.isEdit) {
					editId = sendBean.id;
					if (sendBean != null) {// 需要从网络重新获取分享
						LoadShareTask task = new LoadShareTask(this, (byte) 0);
						task.execute();
					}
				} else {
					// A resent new share has all of its images in the bean, so they are restored
					// as new images.
					fillFromBean(sendBean);
				}
			} else if (action != null
					&& action.equals("com.peltemex.xishiguanjia.share.chat")) {// 从聊天分享图片过来
				// A picture from chat is a new image, so it goes into both lists.
				String pic = intent.getStringExtra("path");
				selectedImages.add(pic);
				newImagePaths.add(pic);
				imageAdapter.setPhotos(selectedImages);
				imageAdapter.notifyDataSetChanged();
			} else if (Intent.ACTION_SEND.equals(action)) {// 其他应用分享过来的内容
				String type = intent.getType();
				if ("text/plain".equals(type)) {
					fillTextFromIntent(intent);
				} else if (type.startsWith("image/")) {
					fillTextFromIntent(intent);// 文本内容
					Uri uri = intent
							.getParcelableExtra(Intent.EXTRA_STREAM);// 图片地址
					if (uri != null) {
						String path = CommonUtils.getPathFromUri(getApplicationContext(), uri);
						selectedImages.add(path);
						newImagePaths.add(path);
					}
					imageAdapter.notifyDataSetChanged();
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)
					&& intent.getType().startsWith("image/")) {// 多张分享
				fillImagesFromIntent(intent);
			}

            // The resend path has already started LoadShareTask when needed, so it is excluded
            // here to avoid loading the share twice.
            boolean isFromResend = action != null
					&& (action.equals("com.peltemex.xishiguanjia.share.SEND_FAILED"));
			if (isEdit && !isFromResend) {
				if (editId != null && editId > 0) {// 需要从网络重新获取分享
					LoadShareTask task = new LoadShareTask(this, (byte) 0);
					task.execute();
				} else {// 修改的ID不对，提示
					CommonErrorDialogFragment dialog = CommonErrorDialogFragment
							.newInstance(getString(R.string.error_share_edit_not_exist));
					getSupportFragmentManager()
							.beginTransaction()
							.add(dialog,
									CommonErrorDialogFragment.class.getName())
							.commitAllowingStateLoss();
				}
			}

		} else {
			// The form is rebuilt from the bean saved in onSaveInstanceState. fillFromBean adds
			// the new images to both lists; the saved selection then restores the original ones.
			sendBean = savedInstanceState.getParcelable("bean");
			fillFromBean(sendBean);
			if (sendBean != null) {
				isEdit = sendBean.isEdit;
				if (isEdit) {
					editId = sendBean.id;
				}
			}
			ArrayList<String> savedImages = savedInstanceState.getStringArrayList("selectedImages");
			if (savedImages != null) {
				selectedImages.clear();
				selectedImages.addAll(savedImages);
				imageAdapter.setPhotos(selectedImages);
				imageAdapter.notifyDataSetChanged();
			}
		}
		// Set again because isEdit may have changed after initViews first set the title.
		titleBar.setMiddleText(isEdit ? R.string.title_edit_share
				: R.string.title_write_share);
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
		titleBar.setMiddleText(isEdit ? R.string.title_edit_share
				: R.string.title_write_share);
		titleBar.setRightText(R.string.send_text);
		locationEdit = (EditTextSelect) findViewById(R.id.edittext_share_location);
		contactEdit = (EditTextSelect) findViewById(R.id.edittext_share_contact);
		memoEdit = (EditTextMultiLine) findViewById(R.id.edittext_share_content);
        // The memo limit comes from an integer resource.
        memoEdit.setMaxLength(getResources().getInteger(R.integer.share_limit_size));
		titleEdit = (EditTextV2) findViewById(R.id.edittext_share_title);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

		memoEdit.setOnClickListener(new SubmitShareClickListener(this));
		smileyPicker = (SmileyPicker) findViewById(R.id.smiley_picker);
		// Smileys picked in the panel are inserted into the memo's inner edit text.
		smileyPicker.attach(this,
				(LinearLayout) findViewById(R.id.emotion_tree_ll), memoEdit.getContentEditText());
		imageGrid = (NoScrollGridView) findViewById(R.id.gridview_share_pictures);
		imageGrid.setOnItemClickListener(new ShareImageItemClickListener(this));
		// The adapter is created on the same selectedImages list that the other methods fill.
		imageAdapter = new PhotoGridAdapter(this, selectedImages);
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected final void bindListeners() {
		locationEdit.setOnClickListener(locationClickListener);
		contactEdit.setOnClickListener(contactClickListener);
		// The title bar calls back into onLeftClick and onRightClick.
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.friend_publish;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// buildBean carries only newImagePaths, so the full selection is saved under its own key,
		// and onCreate restores it after fillFromBean.
		outState.putParcelable("bean", buildBean());
		outState.putStringArrayList("selectedImages", selectedImages);
	}

	/**
	 * 选择图片、拍照、修改图片之后回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A picked path is added only when it is not already selected: with [a, b] selected
			// and [b, c] returned, only c is added to both lists.
			case 902:// 选择图片
				ArrayList<String> addPaths = data
						.getStringArrayListExtra("select_result");
				for (String path : addPaths) {
					if (!selectedImages.contains(path)) {
						selectedImages.add(path);
						newImagePaths.add(path);
					}
				}
				imageAdapter.setPhotos(selectedImages);
				imageAdapter.notifyDataSetChanged();
				break;
			case 10012:// 拍照结果返回到此处
				// With quality "1", the camera file at defaultImagePath is moved to its own name
				// and added directly. Otherwise it goes through ImageUploadTask.
				if ("1".equals(CommonUtils.getUploadPicQuality())) {
					if (!TextUtils.isEmpty(defaultImagePath)) {
						String photoPath = CommonUtils.keepCameraPhoto(defaultImagePath);
						selectedImages.add(selectedImages.size(),
								photoPath);
						newImagePaths.add(newImagePaths.size(),
								photoPath);
						imageAdapter.notifyDataSetChanged();
					} else {
						FileCache.showShortToast(BaseApplication.getInstance(),
								getString(R.string.file_not_exist));
					}
				} else {
					if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(uploadTask)) {
						uploadTask = new ImageUploadTask(this, data,
								new ShareImageAddCallback(this));
						uploadTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
				break;

			// The edited list replaces both lists, so afterwards every image counts as new and the
			// existing-image difference becomes 0.
			case 10043:// 修改图片
				ArrayList<String> preSelectedImages = data
						.getStringArrayListExtra("images");
				selectedImages.clear();
				newImagePaths.clear();
				selectedImages.addAll(preSelectedImages);
				newImagePaths.addAll(preSelectedImages);
				imageAdapter.setPhotos(selectedImages);
				imageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * A null bean leaves the form unchanged. Blank title or memo become "".
	 */
	private void fillFromBean(SendMessageBean bean) {
		if (bean != null) {
			titleEdit
					.setText(StringUtils.isBlank(bean.title) ? ""
							: bean.title);
			memoEdit.setText((StringUtils.isBlank(bean.memo)) ? ""
					: bean.memo);

			// Coordinates are copied only when the bean has location text, so they keep their
			// current values otherwise.
			if (!TextUtils.isEmpty(bean.location)) {
				locationEdit.setText(bean.location);
				longitude = bean.longitude;
				latitude = bean.latitude;
			}

			// hasCard is only ever raised to "1" here; any other value leaves the current flag as
			// it is.
			if (!TextUtils.isEmpty(bean.hasBusinessCard)
					&& bean.hasBusinessCard.equals("1")) {
				hasCard = "1";
				contactEdit.setText(BaseApplication.getInstance()
						.getCurrentUser().getCellphone());
			}

			selectedImages.addAll(bean.images);
			newImagePaths.addAll(bean.images);
			imageAdapter.setPhotos(selectedImages);
			imageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * All three checks run even after one fails, so each problem shows its toast. The service is
	 * started and the activity finished only when every check passes.
	 */
	final void submit() {
		boolean isOK = true;
		String title = titleEdit.getText().toString();
		// An empty title shakes the title field.
		if (TextUtils.isEmpty(title)) {
			FileCache.showShortToast(this, getResources().getString(
					R.string.check_share_title));
			FileCache.shakeView(titleEdit);
			titleEdit.setFocusable(true);
			isOK = false;
		}

		String memo = memoEdit.getText().toString();
		int length = com.peltemex.xishiguanjia.utils.CommonUtils.getDisplayWidth(memo);
		// The limit is measured with com.peltemex.xishiguanjia.utils.CommonUtils.getDisplayWidth on the memo text, not its character
		// count.
		if (length > 140) {
			FileCache.showShortToast(this, getResources().getString(
					R.string.too_large_length_share));
			FileCache.shakeView(memoEdit);
			memoEdit.setFocusable(true);
			isOK = false;
		}

		// At least one image, original or new, is required.
		if (null == selectedImages || selectedImages.size() <= 0) {
			FileCache.showShortToast(
					this,
					getResources().getString(
							R.string.check_share_selected_pictures));
			isOK = false;
		}

		if (isOK) {
			sendBean = buildBean();
			if (sendBean != null) {
				// The bean, the target url and an isShare flag are handed to the service, and this
				// screen then finishes.
				Intent intent = new Intent(this, SendHttpTaskService.class);
				intent.putExtra("bean", sendBean);
				intent.putExtra("url", "https://share.example/xzbShare");
				intent.putExtra("isShare", true);

				startService(intent);
				finishActivity();
			}
		}
	}

	private SendMessageBean buildBean() {
		SendMessageBean bean = new SendMessageBean();
		// The memo text is read into the variable named contact and stored as bean.memo.
		String contact = memoEdit.getText().toString();
		String locationStr = locationEdit.getText().toString();

		bean.title = titleEdit.getText().toString();
		bean.memo = contact;
		// Visibility is fixed to "1" for every bean built here.
		bean.visible = "1";
		bean.hasBusinessCard = hasCard;
		// Without location text, the location is sent as "" with -1 coordinates, whatever the
		// fields hold.
		if (!TextUtils.isEmpty(locationStr)) {
			bean.location = locationStr;
			bean.latitude = latitude;
			bean.longitude = longitude;
		} else {
			bean.location = "";
			bean.latitude = -1;
			bean.longitude = -1;
		}

		bean.images.addAll(newImagePaths);//只将新增加的图片赋值
		bean.isEdit = isEdit;
		
		// Only edits carry the share id and the current user id.
		if (isEdit) {
			bean.id = editId;
			bean.userId = BaseApplication.getCurrentUserId();
		}
		return bean;
	}

	/** 定位按钮点击监听 */
	private View.OnClickListener locationClickListener;
	/** 联系方式点击监听 */
	private View.OnClickListener contactClickListener;

	@Override
	public final void onLeftClick() {
        // In edit mode, a difference of 0 or less means no original image is left: with 2
        // originals deleted and 1 new image the difference is 1 - 1 = 0, so a toast shows and the
        // screen stays open.
        if(selectedImages.size() - newImagePaths.size() <= 0 && isEdit){
            FileCache.showShortToast(this, R.string.share_picture_num);
        }else{
            finishActivity();
        }


	}

	@Override
	public final void onRightClick() {
		submit();
	}


	@Override
	public final void onLocationCleared() {
		// Clearing the location resets the coordinates to -1 so that they are not sent with an
		// empty location.
		locationEdit.setText("");
		longitude = -1.0;
		latitude = -1.0;
	}

	@Override
	public final void onContentCleared() {
		// Called when the user confirms the ClearContentDialog shown on back with memo text; it
		// closes the screen.
		finishActivity();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	/**
	 * 隐藏表情面板
	 * @param showSmiley 为true时保持内容区域高度并隐藏键盘
	 */
	public final void toggleSmiley(boolean showSmiley) {
		// Does nothing while the panel is hidden.
		if (smileyPicker.isShown()) {
			if (showSmiley) {
				// With showSmiley, the content area is fixed at the panel's top edge with weight 0
				// before the keyboard is hidden; the runnable is posted 200 ms later.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout
						.getLayoutParams();
				lp.height = smileyPicker.getTop();
				lp.weight = 0.0F;

				smileyPicker.hide(this);
				//发表说说也隐藏键盘
		    	CommonUtils.hideKeyboard(memoEdit);
				
				memoEdit.postDelayed(new ShareInitRunnable(this), 200);
			} else {
				smileyPicker.hide(this);
				restoreContentWeight();
			}
		}
	}

	/**
	 * Weight 1 lets the content area take the remaining space again.
	 */
	public final void restoreContentWeight() {
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 1.0F;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key this method handles everything itself and returns false.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 软件界面在返回的时候隐藏软件区域
            // The same original-image check as onLeftClick is applied first in edit mode.
            if(selectedImages.size() - newImagePaths.size() <= 0 && isEdit){
                FileCache.showShortToast(this, R.string.share_picture_num);
            }else{
                // An open smiley panel is closed and the keyboard is shown again instead of
                // leaving.
                if (smileyPicker.isShown()) {
                    toggleSmiley(false);
                    com.peltemex.xishiguanjia.utils.CommonUtils.showSoftInput(this, memoEdit);
                } else {
                /* 如果有文字存在，不允许退出 */
                    if (!TextUtils.isEmpty(memoEdit.getText().toString())) {
                        if (isEdit) {
                            new ClearContentDialog(
                                    getString(R.string.exit_edit_share))
                                    .show(getSupportFragmentManager(),
                                            ClearLocationDialog.class.getName());
                        } else {
                            new ClearContentDialog(
                                    getString(R.string.exit_send_share))
                                    .show(getSupportFragmentManager(),
                                            ClearLocationDialog.class.getName());
                        }
                    } else {
                        finishActivity();
                    }
                }
            }


		} else {
			// Every key other than back is passed on to super.
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * 填充分享内容
	 * 
	 * @param intent
	 */
	private void fillTextFromIntent(Intent intent) {
		String text = intent.getStringExtra(Intent.EXTRA_TEXT);
		intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// Without EXTRA_TEXT, the memo keeps its current content.
		if (text != null) {
			memoEdit.setText(text);
		}
	}

	/**
	 * 填充分享图片
	 * 
	 * @param intent
	 */
	private void fillImagesFromIntent(Intent intent) {
		fillTextFromIntent(intent);
		ArrayList<Uri> imageUris = intent
				.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		if (imageUris != null && imageUris.size() > 0) {
			String path;
			// Each shared uri is converted to a file path and counted as a new image.
			for (Uri uri : imageUris) {
				path = CommonUtils.getPathFromUri(getApplicationContext(), uri);
				selectedImages.add(path);
				newImagePaths.add(path);
			}
		}
		// The adapter was created on selectedImages, so notifying it refreshes the grid after the
		// additions.
		imageAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The isRegistered check keeps repeated resumes from registering twice; the registration
		// lasts until onDestroy.
		if(!com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)){
			com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().register(this);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)){
			com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().unregister(this);
		}
	}
	
	@BusReceiver
	public void onEventMainThread(ImageRemoveEvent event) {
		if(event != null){
	        // Removal is allowed only while more than one original image remains: with 3 selected
	        // and 1 new there are 2 originals, so DeleteImageTask runs; with 2 selected and 1 new,
	        // a toast shows instead.
	        if(selectedImages.size() - newImagePaths.size() <= 1){
	            FileCache.showShortToast(this, getResourceString(R.string.share_remove_picture_max));
	        }else{
	        	new DeleteImageTask(this, (byte) 0).execute(new String[]{event.path});
	        }
		}
	}
}
