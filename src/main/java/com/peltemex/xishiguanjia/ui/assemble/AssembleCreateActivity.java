/*
 * Screen for creating or editing a package (AssembleBean): title, price, commission ratio with its
 * computed income, service scope, notes, a cover image and a photo grid. initViews, bindListeners
 * and initData are AbstractBaseActivity overrides that find, wire and prefill the views. The
 * helper watchers, option listener and image click listener each receive this activity. Picker
 * results come back through onActivityResult, a removed photo arrives as an RxBus event, and the
 * title bar's right button validates the form and hands an AssembleBean to SaveAssembleTask.
 * Leaving with any input opens a ClearContentDialog, whose onContentCleared callback finishes the
 * screen.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoGridAdapter;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.event.ImageRemoveEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.CurrencyEditText;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class AssembleCreateActivity extends AbstractBaseActivity implements View.OnClickListener, ClearContentCallback, TitleBarClickListener {

	private CommonTitleBarView titleBar;
	
	private ImageView coverImage; // 封面图
	
	private ClearEditTextV2 titleInput; // 标题输入框
	
	private CurrencyEditText priceInput; // 价格输入框
	
	TextView ratioText; // 提成比例
	
	private TextView incomeText; // 提成金额
	
	private RelativeLayout ratioLayout; // 选择提成比例
	
	private TextView serviceScopeText; // 服务范围文本
	
	private RelativeLayout serviceScopeLayout; // 服务范围选择点击事件
	
	private EditText supplementaryInput; // 其他说明输入框
	
	TextView thumbnailHintText; // 键入提示
	
	TextView imageCountText; // 图集数量
	
	private NoScrollGridView thumbnailGrid; // 套餐图集网格
	
	PhotoGridAdapter thumbnailAdapter; // 套餐图集适配器
	
	private CommonListDialogFragment ratioDialog = null; // 佣金比例选择

	/**
	 * Paths shown in the grid; the adapter gets this list in initViews, but edit mode replaces it
	 * with the bean's own list.
	 */
	ArrayList<String> thumbnails = new ArrayList<String>(); // 图片路径列表
	
	/**
	 * Picked paths that were not in the grid before (result 902), or that are not in the edited
	 * bean's thumbnails (result 10043, edit mode only).
	 */
	ArrayList<String> newThumbnails = new ArrayList<String>(); // 需要新上传的图片新列表
	
	private String coverPath = null; // 封面路径
	
	/**
	 * Kept as a string and passed unchanged to formatCommission and setRatio; the ratio dialog and
	 * edit mode overwrite it.
	 */
	String ratio = "0.3"; // 默认佣金比例

	String inputText = ""; // 用于驱动键入提示内容

	/**
	 * Both values come from the isEdit and assembleBean extras read in initData.
	 */
	boolean isEdit = false; // 是否编辑模式
	AssembleBean editingBean = null; // 编辑状态中的套餐

	/**
	 * Opens the screen in create mode without waiting for a result.
	 */
	public static void startAssembleCreate(Activity activity) {
		Intent intent = new Intent(activity, AssembleCreateActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.none);
	}

	/**
	 * Edit mode uses startActivityForResult with request code 10045. The assembleBean and isEdit
	 * extras set here are read back in initData.
	 */
	public static void startAssembleEdit(Activity activity, AssembleBean bean) {
		Intent intent = new Intent(activity, AssembleCreateActivity.class);
		intent.putExtra("assembleBean", bean);
		intent.putExtra("isEdit", true);
		activity.startActivityForResult(intent, 10045);
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.none);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 禁止滑动返回
		disableSwipeBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the screen, so the check prevents a second
		// registration. Unregistering happens only in onDestroy, so events keep arriving while the
		// screen is stopped.
		if (!com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)) {
			com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().isRegistered(this)) {
			com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().unregister(this);
		}
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
		titleBar.setRightText(R.string.assemble_create_right_text);
		titleBar.setMiddleText(R.string.assemble_create_title);
		coverImage = (ImageView) findViewById(R.id.img_cover);
		titleInput = (ClearEditTextV2) findViewById(R.id.et_cre_title);
		priceInput = (CurrencyEditText) findViewById(R.id.et_cre_price);
		ratioText = (TextView) findViewById(R.id.tv_cre_royalty_ratio);
		incomeText = (TextView) findViewById(R.id.tv_cre_royalty_amount);
		ratioLayout = (RelativeLayout) findViewById(R.id.rl_cre_ratio);
		serviceScopeText = (TextView) findViewById(R.id.tv_cre_service_scope);
		serviceScopeLayout = (RelativeLayout) findViewById(R.id.rl_cre_scope);
		supplementaryInput = (EditText) findViewById(R.id.et_cre_suppl);
		thumbnailHintText = (TextView) findViewById(R.id.tv_create_img_hint);
		imageCountText = (TextView) findViewById(R.id.tv_create_img_count);
		thumbnailGrid = (NoScrollGridView) findViewById(R.id.grid_cre_thumbnail);
		// The grid adapter shares the thumbnails list and is capped at app_max_pick_image_count
		// pictures.
		thumbnailAdapter = new PhotoGridAdapter(this, thumbnails, getResources().getInteger(R.integer.app_max_pick_image_count));
		thumbnailGrid.setAdapter(thumbnailAdapter);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.create_assemble_layout;
	}

	@Override
	protected final void bindListeners() {
		// 设置点击事件
		thumbnailGrid.setOnItemClickListener(new AssembleCreateImageClickListener(this));
		coverImage.setOnClickListener(this);
		// The price field, not the title field, is the one given titleWatcher.
		priceInput.addTextChangedListener(titleWatcher);
		supplementaryInput.addTextChangedListener(supplementaryWatcher);
		serviceScopeLayout.setOnClickListener(this);
		ratioLayout.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		// 初始化
		imageCountText.setText(this.getString(R.string.assemble_create_image_count, thumbnails.size()));
		updateIncome();
		
		Intent intent = getIntent();
		isEdit = intent.getBooleanExtra("isEdit", false);
		editingBean = (AssembleBean) intent.getSerializableExtra("assembleBean");
		if (isEdit) {
			titleBar.setMiddleText(R.string.assemble_edit_title);
			if (editingBean != null) {
				// 预填套餐数据
				titleInput.setText(editingBean.getTitle());
				// 初始化金额输入框
				priceInput.setText(this.getString(R.string.currency_prefix) + editingBean.getPrice());
				// 初始化佣金比例
				ratioText.setText(CommonUtils.formatPercent(editingBean.getRatio()));
				// Storing the bean's ratio first lets the updateIncome call below, and a later
				// save, use the edited package's ratio.
				ratio = editingBean.getRatio();
				updateIncome();
				// 恢复服务范围
				serviceScopeText.setText(editingBean.getServiceScope());
				// 恢复详细说明
				supplementaryInput.setText(editingBean.getSupplementary());
				// 预填图片数据
				thumbnails = (ArrayList<String>) editingBean.getThumbnail();
				thumbnailAdapter.setPhotos(thumbnails);
				thumbnailAdapter.notifyDataSetChanged();
				imageCountText.setText(this.getString(R.string.assemble_create_image_count, thumbnails.size()));
				// The count includes the cover: three thumbnails plus a non-blank imgbig show 4,
				// replacing the text set just above.
				int count = thumbnails.size();
				if (StringUtils.isNotBlank(editingBean.getImgbig())) {
					count += 1;
				}
				imageCountText.setText(this.getString(R.string.assemble_create_image_count, count));
			}
		} else {
			// A new package starts with a price of "0", run through the field's own currency
			// format.
			String price = "0";
			priceInput.setText(priceInput.formatCurrency(price));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_cover:
			// onActivityResult's 903 branch is the one that reads a single picked path into the
			// cover.
			CommonUtils.openSingleImagePicker(this);
			break;
		case R.id.rl_cre_scope:
			ArrayList<String> cityStrs = null;
			// The scope text holds cities separated by spaces, so "A B" preselects ["A", "B"] and
			// blank text passes null. The chosen city comes back as request 146 with result 243.
			String citys = serviceScopeText.getText().toString();
			if (StringUtils.isNotBlank(citys)) {
				cityStrs = new ArrayList<String>();
				cityStrs.addAll(Arrays.asList(citys.split(" ")));
			}
			CommonUtils.startCityMultiChoose(this, cityStrs, false);
			break;
		case R.id.rl_cre_ratio:
			// The dialog is added under the CommonListDialogFragment class name plus "-ratio", and
			// the choice goes to ratioDialogListener.
			ratioDialog = CommonListDialogFragment.newInstance(R.array.royalty_ratio, 0, ratioDialogListener);
			getSupportFragmentManager().beginTransaction().add(ratioDialog, CommonListDialogFragment.class.getName() + "-ratio").commit();
			break;
		case R.id.ll_cre_add_image:
			CommonUtils.openImagePicker(this, thumbnails);
			break;
		default:
			break;
		}
	}
	
	final void updateIncome() {
		// Income comes from the field's raw numeric value, converted to BigDecimal, and the
		// current ratio string, so the currency prefix in the text never reaches the calculation.
		String price = String.valueOf(priceInput.getRawValue());
		DebugLog.debug("3:" + priceInput.getText().toString());
		DebugLog.debug("4:" + priceInput.getRawValue());
		// 更新提成金额
		BigDecimal salesAmount = new BigDecimal(price);
		String incomeStr = CommonUtils.formatCommission(getString(R.string.assemble_create_income), salesAmount, ratio);
		incomeText.setText(incomeStr);
	}

	private OnListItemSelectedListener ratioDialogListener = new AssembleCreateOptionListener(this);
	
	private TextWatcher titleWatcher = new AssembleCreateValidateWatcher(this);
	
	private TextWatcher supplementaryWatcher = new AssembleCreateCountWatcher(this);

	/**
	 * Because && binds tighter than ||, price counts as input only when its text is non-blank and
	 * its raw value is above zero. The prefilled "0" price therefore does not block leaving, while
	 * any title, scope, notes or photo does.
	 */
	private boolean hasInput() {
		String title = titleInput.getText().toString();
		String price = priceInput.getText().toString();
		String scope = serviceScopeText.getText().toString();
		String supplementary = supplementaryInput.getText().toString();
		// 是否有输入内容
		if (StringUtils.isNotBlank(title)
				|| StringUtils.isNotBlank(scope)
				|| StringUtils.isNotBlank(price) && (priceInput.getRawValue() > 0)
				|| StringUtils.isNotBlank(supplementary)
				|| thumbnails.size() > 0 ) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 903:
				// Only the first returned path becomes the cover.
				List<String> coverPaths = (List<String>) data.getStringArrayListExtra("select_result");
				if (coverPaths != null && coverPaths.size() > 0) {
					coverPath = coverPaths.get(0);
					com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImagePlain(this, coverImage, coverPath);
				}
				break;
			case 902:
				// newThumbnails must be computed before thumbnails is cleared. For example, a grid
				// of [a, b] with a new selection [b, c] gives newThumbnails [c] and thumbnails [b,
				// c].
				List<String> imagePaths = (List<String>) data.getStringArrayListExtra("select_result");
				newThumbnails.clear();
				for (String path : imagePaths) {
					if (!thumbnails.contains(path)) {
						newThumbnails.add(path);
					}
				}
				thumbnails.clear();
				thumbnails.addAll(imagePaths);
				for (String path : thumbnails) {
					DebugLog.error(path);
				}
				thumbnailAdapter.setPhotos(thumbnails);
				thumbnailAdapter.notifyDataSetChanged();
				imageCountText.setText(this.getString(R.string.assemble_create_image_count, thumbnails.size()));
				break;
			// The "images" extra replaces the whole grid, and new paths are tracked only in edit
			// mode, against the bean's thumbnails.
			case 10043:
				List<String> datas = (List<String>) data.getStringArrayListExtra("images");
				thumbnails.clear();
					newThumbnails.clear();
					if (isEdit) {
						for (String edited : datas) {
							if (!editingBean.getThumbnail().contains(edited)) {
								newThumbnails.add(edited);
							}
						}
					}
				thumbnails.addAll(datas);
				thumbnailAdapter.setPhotos(thumbnails);
				thumbnailAdapter.notifyDataSetChanged();
				imageCountText.setText(this.getString(R.string.assemble_create_image_count, thumbnails.size()));
				break;
			}
		} else if (requestCode == 146 && resultCode == 243) {
			String city = data.getStringExtra("city");
			serviceScopeText.setText(city);
		}
	}

	@Override
	public final void onContentCleared() {
		finishActivity();
	}

	@Override
	public final void onLeftClick() {
		// Edit and create mode differ only in the dialog's text. Without input the screen closes
		// at once.
		boolean hasInput = hasInput();
		if (hasInput) {
			if (isEdit) {
				ClearContentDialog dialog = new ClearContentDialog(getString(R.string.assemble_create_clear_tip_edit));
				dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
			} else {
				ClearContentDialog dialog = new ClearContentDialog(getString(R.string.assemble_create_clear_tip_create));
				dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
			}
		} else {
			finishActivity();
		}
	}

	@Override
	public final void onRightClick() {
		// The checks run in order: title, price text, price above zero, then scope. Only the first
		// failure is toasted, and nothing is saved.
		boolean canSaved = true;
		if (StringUtils.isBlank(titleInput.getText().toString())) {
			FileCache.showShortToast(this, R.string.assemble_request_title);
			canSaved = false;
		} else if (StringUtils.isBlank(priceInput.getText().toString())) {
			FileCache.showShortToast(this, R.string.assemble_request_price);
			canSaved = false;
		} else if (!(priceInput.getRawValue() > 0)) {
			FileCache.showShortToast(this, R.string.assemble_price_zore_error);
			canSaved = false;
		} else if (StringUtils.isBlank(serviceScopeText.getText().toString())) {
			FileCache.showShortToast(this, R.string.assemble_request_scope);
			canSaved = false;
		}
		if (canSaved) {
			// 准备保存数据
			AssembleBean bean = new AssembleBean();
			// 1. 标题
			bean.setTitle(titleInput.getText().toString());
			// 2. 价格
			String price = String.valueOf(priceInput.getRawValue());
			// Only title, price, ratio, notes and scope are set on the bean here.
			bean.setPrice(new BigDecimal(price));
			// 3. 佣金比例
			bean.setRatio(ratio);
			// 4. 其他说明
			bean.setSupplementary(supplementaryInput.getText().toString());
			// 6. 服务范围
			bean.setServiceScope(serviceScopeText.getText().toString());
			// The bean is wrapped in a one-element array to match execute's varargs parameter.
			AssembleBean[] beans = new AssembleBean[1];
			beans[0] = bean;
			// 异步保存套餐
			new SaveAssembleTask(this).execute(beans);
		}
	}
	
	@BusReceiver
	public void onEventMainThread(ImageRemoveEvent event) {
		if (event != null) {
			// Each removal event starts its own DeleteImageTask for the event's path; a null event
			// is ignored.
			new DeleteImageTask(this).execute(new String[]{event.path});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// For the back key, super is not called, so the default finish does not happen and the
		// screen closes only through finishActivity or the dialog. result stays false for this
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasInput()) {
				if (isEdit) {
					ClearContentDialog dialog = new ClearContentDialog(getString(R.string.assemble_create_clear_tip_edit));
					dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
				} else {
					ClearContentDialog dialog = new ClearContentDialog(getString(R.string.assemble_create_clear_tip_create));
					dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
				}
			} else {
				finishActivity();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
