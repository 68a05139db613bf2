/*
 * Collects the details of a reservation and submits it as an order, either for a service package
 * (AssembleBean) or for a published demand (OrderReserveBean). The isDemand flag from the launch
 * intent decides which bean supplies the price, the commission ratio and the other party's id.
 * Picking a date starts a schedule check for that person and day, and applyScheduleCheck turns a
 * ScheduleCheckBean into enabled and selected time-slot buttons. Submitting validates the form and
 * asks for confirmation when the bond ratio is zero; submitOrder then builds an OrderBean from the
 * form and fields and hands it to SubmitOrderTask. onOrderCreated reads that same OrderBean, so it
 * must follow submitOrder. bondRatio and pendingRunnable are package-visible and are not written
 * in this class after their defaults.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.bean.OrderReserveBean;
import com.peltemex.xishiguanjia.bean.ScheduleCheckBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonEditTextDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonPasswordDialog;
import com.peltemex.xishiguanjia.ui.dialog.CustomAlertDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListArrayDialogFragment;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 *订单预定Activity
 */
public class OrderReserveActivity extends AbstractBaseActivity implements
		View.OnClickListener, TitleBarClickListener{

	//标题
	private CommonTitleBarView titleBar;
	//预定按钮
	private MyRoundButton submitButton;
	//ScrollView
	ScrollView scrollView;
	//时间选择框
	private EditTextSelect dateEdit;
	//联系人
	private EditTextV2 contactNameEdit;
	//联系电话
	private EditTextV2 contactPhoneEdit;
	//地址
	EditTextMultiLine addressEdit;
	//备注
	private EditTextMultiLine memoEdit;
	//保证金输入框
	EditTextSelect ratioEdit;
	//保证金说明
	private TextView locationText;
	//小头像
	private RoundImageView avatarImage;
	/**
	 * Header row for the package or demand: a title, the formatted price and the team or person
	 * name, all filled in initData.
	 */
	private TextView titleText;
	private TextView priceText;
	private TextView teamText;
	//时间段选择组
	RadioGroup timeSlotGroup;
	//上午
	RadioButton morningRadio;
	//下午
	RadioButton afternoonRadio;
	//晚上
	RadioButton eveningRadio;
	//免责条款
	private RelativeLayout agreementLayout;
	//个人信息
	private RelativeLayout profileLayout;
	//套餐
	private RelativeLayout detailLayout;
	/**
	 * Hidden in demand mode, where assembleBean stays null and tapping the detail row does
	 * nothing.
	 */
	private ImageView arrowImage;
	//时间戳
	private long selectedTime = -1L;
	//纬度
	private float latitude = -1;
	//经度
	private float longitude = -1;
	//保证金比例，默认0
	String bondRatio = "0";
	//套餐
	AssembleBean assembleBean = null;
	/**
	 * Read from the intent only in demand mode; it then supplies the price, the commission ratio
	 * and the memo. Its id serves as a user id for the schedule check, the profile link and
	 * assembleUserId.
	 */
	OrderReserveBean orderReserveBean = null;
	/**
	 * Built anew by each submitOrder call and read back by onOrderCreated, which stores the new
	 * order's id on it.
	 */
	OrderBean orderBean = null;
	//是否由参数指定了预定日期
	boolean hasPresetDate = false;
	/**
	 * Created in onResume only when CommonUtils.isOrderReserveBond() holds, so onDestroy's null
	 * check covers the case where it never was.
	 */
	Handler handler = null;
	Runnable pendingRunnable = null;
	//是否是发布的需求
	boolean isDemand = false;

	/**
	 *选择了非零保证金时的提示
	 */
	void showBondTip(int index, String text) {
		// The amount is the entry text after the percent sign and opening parenthesis, without its
		// closing parenthesis, e.g. "5%(￥6.00)" gives "￥6.00". The text must be at least four characters
		// long. Index 0 is the 0% entry, so no tip is shown for it.
		String price = text.substring(text.indexOf('%') + 2, text.length() - 1);
		// The tip also needs CommonUtils.isChooseBond() to be true; the "Bond" tag keeps this
		// dialog apart from the zero-bond one tagged "BondZero".
		if (index > 0 && CommonUtils.isChooseBond()) {
			new CustomAlertDialog(getString(R.string.order_reserve_alter_bond_dialog_prompt), getString(R.string.order_reserve_alter_bond_dialog_tip, price), getString(R.string.order_reserve_alter_bond_dialog_ok),
					getString(R.string.order_reserve_alter_bond_dialog_no_prompt), new BondTipDialogListener(this))
					.show(getSupportFragmentManager(), CommonAlertDialog.class.getName() + "Bond");
		}
	}

	/**
	 *根据档期校验结果设置可选时间段
	 */
	void applyScheduleCheck(ScheduleCheckBean bean) {
		// A true flag disables that slot. The checks run evening, afternoon, morning, so the last
		// free slot checked wins and the earliest free slot ends up selected. For example, AM
		// taken and PM free selects afternoon. With a preset date, the slot passed in the intent
		// is left as it is unless that slot is taken.
		if (!bean.EV) {
			eveningRadio.setEnabled(true);
			if (!hasPresetDate) {
				timeSlotGroup.check(eveningRadio.getId());
			}
		} else {
			eveningRadio.setEnabled(false);
			// Clearing only a disabled slot that is checked keeps a valid choice in another slot;
			// if nothing stays checked, submit stops with the time-not-null toast.
			if (eveningRadio.isChecked()) {
				timeSlotGroup.clearCheck();
			}
		}
		if (!bean.PM) {
			afternoonRadio.setEnabled(true);
			if (!hasPresetDate) {
				timeSlotGroup.check(afternoonRadio.getId());
			}
		} else {
			afternoonRadio.setEnabled(false);
			if (afternoonRadio.isChecked()) {
				timeSlotGroup.clearCheck();
			}
		}
		if (!bean.AM) {
			morningRadio.setEnabled(true);
			if (!hasPresetDate) {
				timeSlotGroup.check(morningRadio.getId());
			}
		} else {
			morningRadio.setEnabled(false);
			if (morningRadio.isChecked()) {
				timeSlotGroup.clearCheck();
			}
		}
	}

	/**
	 *订单提交成功，跳转到订单展示
	 */
	void onOrderCreated(Long id) {
		// orderBean is the object submitOrder built, so this only works after a submit; the given
		// id is set on it before it is passed to the display activity.
		orderBean.setId(id);
		if (isDemand) {
			OrderReserveShowActivity.startWithReserve(this, orderBean, orderReserveBean, isDemand);
		} else {
			OrderReserveShowActivity.startWithAssemble(this, orderBean, assembleBean);
		}
		// Finishing removes the filled-in form, so going back from the order display does not
		// return to it.
		finishActivity();
	}

	/**
	 *跳转
	 */
	public static void startForAssemble(Activity activity, AssembleBean bean) {
		// Package mode without a date: initData shows the current day, leaves morning checked and
		// starts no schedule check until a date is picked.
		Intent it = new Intent(activity, OrderReserveActivity.class);
		it.putExtra("assembleBean", bean);
		activity.startActivity(it);
	}

	/**
	 *跳转
	 */
	public static void startForDemand(Activity activity, OrderReserveBean bean, boolean isDemand) {
		Intent it = new Intent(activity, OrderReserveActivity.class);
		it.putExtra("orderReserveBean", bean);
		// The extra is written as true whatever the isDemand argument is, so initData always takes
		// the demand branch for this launch.
		it.putExtra("isDemand", true);
		activity.startActivity(it);
	}

	/**
	 *跳转
	 */
	public static void startWithDate(Activity activity, AssembleBean bean, String orderDate, String orderTimeType) {
		Intent it = new Intent(activity, OrderReserveActivity.class);
		it.putExtra("assembleBean", bean);
		// orderDate must be in a form DateUtils2.parseShortDateTime accepts; orderTimeType "1",
		// "2" or "3" selects morning, afternoon or evening, and any other value leaves the morning
		// default.
		it.putExtra("orderDate", orderDate);
		it.putExtra("orderTimeType", orderTimeType);
		activity.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 *设置布局ID
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.order_reserve;
	}

	/**
	 *绑定控件
	 */
	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.view_title);
		titleBar.setMiddleText(R.string.order_reserve_title_middle);

		submitButton = (MyRoundButton) findViewById(R.id.btn_submit);

		scrollView = (ScrollView)findViewById(R.id.content);

		dateEdit = (EditTextSelect) findViewById(R.id.et_date);
		contactNameEdit = (EditTextV2) findViewById(R.id.et_contact_name);
		contactPhoneEdit = (EditTextV2) findViewById(R.id.et_contact_phone);
		addressEdit = (EditTextMultiLine) findViewById(R.id.et_address);
		memoEdit = (EditTextMultiLine) findViewById(R.id.et_memo);
		ratioEdit = (EditTextSelect) findViewById(R.id.et_bond);
		locationText = (TextView) findViewById(R.id.tv_location);

		profileLayout = (RelativeLayout) findViewById(R.id.rl_team);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
		avatarImage = (RoundImageView) findViewById(R.id.iv_avatar);
		titleText = (TextView) findViewById(R.id.tv_title);
		priceText = (TextView) findViewById(R.id.tv_price);
		teamText = (TextView) findViewById(R.id.tv_team);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow);

		timeSlotGroup = (RadioGroup) findViewById(R.id.rg_timeslot);
		morningRadio = (RadioButton) findViewById(R.id.rb_morning);
		afternoonRadio = (RadioButton) findViewById(R.id.rb_afternoon);
		eveningRadio = (RadioButton) findViewById(R.id.rb_evening);
		morningRadio.setText(
				buildTwoLineTitle(getString(R.string.schedule_v2_event_morning_text), getString(R.string.schedule_v2_event_morning_sub_text)));
		afternoonRadio.setText(
				buildTwoLineTitle(getString(R.string.schedule_v2_event_afternoon_text), getString(R.string.schedule_v2_event_afternoon_sub_text)));
		eveningRadio.setText(
				buildTwoLineTitle(getString(R.string.schedule_v2_event_night_text), getString(R.string.schedule_v2_event_night_sub_text)));

		// Defaults: morning checked and the current time as selectedTime, so the date field is
		// never blank even if the picker is not used.
		morningRadio.setChecked(true);
		selectedTime = System.currentTimeMillis();
		String dateText;
		// Formatting and the time-zone reset run under the TimeZone.class lock, so other code
		// locking the same class sees them as one step.
		synchronized (TimeZone.class) {
			dateText = DateUtils.formatDateTime(this, selectedTime,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
							| DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
			//重置缓存的默认时区
			TimeZone.setDefault(null);
		}
		dateEdit.setText(dateText);

		this.agreementLayout = (RelativeLayout)this.findViewById(R.id.rl_agreement);
	}

	/**
	 *绑定监听事件
	 */
	@Override
	protected final void bindListeners() {
		submitButton.setOnClickListener(this);
		dateEdit.setOnClickListener(this);
		ratioEdit.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		locationText.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		titleBar.setViewClickListener(this);
	}

	@Override
	protected final void initData() {
		//获取跳转过来的参数，是否是demand
		isDemand = getIntent().getBooleanExtra("isDemand", false);
		//如果是demand
		if (isDemand) {
			// The demand fixes the date, so the picker is disconnected; updateDate, which reads
			// assembleBean, cannot be reached in this mode.
			dateEdit.setEnabled(false);
			dateEdit.setOnClickListener(null);

			orderReserveBean = (OrderReserveBean) getIntent().getSerializableExtra("orderReserveBean");
			//接单人，服务团队
			teamText.setText(orderReserveBean.getName());
			arrowImage.setVisibility(View.GONE);
			//职位，摄影
			titleText.setText(getString(R.string.order_reserve_demand_et, orderReserveBean.getProfession()));
			//价格
			priceText.setText(getString(R.string.assemble_detail_price, CommonUtils.formatInteger(orderReserveBean.getPrice())));
			//进行校验
			ScheduleCheckTask task = new ScheduleCheckTask(this);
			// A date not in yyyy-MM-dd form yields 0, the epoch, for the display, selectedTime and
			// the schedule check alike.
			long date = parseDate(orderReserveBean.getDate());
			selectedTime = date;
			//时间
			dateEdit.setImageGone(DateUtils.formatDateTime(this, date,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
							| DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));
			// hasPresetDate stays false here, so when the result goes through applyScheduleCheck,
			// the earliest free slot is checked.
			task.startTask(orderReserveBean.getId(), date);

			contactNameEdit.setText(BaseApplication.getInstance().getCurrentUser().getNickName());
			String text = BaseApplication.getInstance().getCurrentUser().getCellphone();
			// A cellphone stored as the text "null", in any letter case, counts as no number, so
			// "NULL" leaves the phone field empty.
			text = StringUtils.equalsIgnoreCase("null", text) ? null : text;
			contactPhoneEdit.setText(StringUtils.isBlank(text) ? "" : text);
			//默认为0%
			ratioEdit.setImageGone("0%(¥0.00)");
			ratioEdit.setOnClickListener(this);
			//填充备注
			if (!orderReserveBean.getMemo().trim().equals("")) {
				memoEdit.setText(orderReserveBean.getMemo());
				memoEdit.setOnClickListener(null);
			}
		} else {
			Intent intent = getIntent();
			String orderDate = intent.getStringExtra("orderDate");
			String orderTimeType = intent.getStringExtra("orderTimeType");
			isDemand = getIntent().getBooleanExtra("isDemand", false);
			assembleBean = (AssembleBean) getIntent().getSerializableExtra("assembleBean");
			if (assembleBean != null) {
				//订单时间
				if (StringUtils.isNotBlank(orderDate)) {
					// hasPresetDate is set before updateDate starts the check, so
					// applyScheduleCheck keeps the slot chosen below from orderTimeType rather
					// than picking one itself.
					hasPresetDate = true;
					selectedTime = DateUtils2.parseShortDateTime(orderDate).getTime();
					updateDate(selectedTime);
				}
				if (StringUtils.isNotBlank(orderTimeType)) {
					//上午
					if (StringUtils.equals("1", orderTimeType)) {
						timeSlotGroup.check(morningRadio.getId());
					}
					//下午
					else if (StringUtils.equals("2", orderTimeType)) {
						timeSlotGroup.check(afternoonRadio.getId());
					}
					//晚上
					else if (StringUtils.equals("3", orderTimeType)) {
						timeSlotGroup.check(eveningRadio.getId());
					}
				}
				//套餐标题和价格
				titleText.setText(assembleBean.getTitle());
				priceText.setText(getString(R.string.assemble_detail_price,
						CommonUtils.formatInteger(assembleBean.getPrice())));
				//头像
				List<XzbFile> files = assembleBean.getXzbFiles();
				// With no files, the avatar keeps its layout default; imgbig holds comma-separated
				// values and only the first is loaded, e.g. "a.jpg,b.jpg" loads "a.jpg".
				if (files != null && files.size() > 0) {
					String imgbig = files.get(0).getImgbig();
					if (imgbig == null) {
						avatarImage.setImageResource(R.drawable.share_list_no_pic);
					} else {
						String[] array = imgbig.split(",");
						if (array != null && array.length > 0){
							CommonUtils.loadImageGlide(this, avatarImage,array[0]);
						}

					}
				}

				// Joins team and nickname with a dash, dropping a blank part, e.g. team T and
				// nickname N give "T—N", and a blank team gives just "N".
				teamText.setText((StringUtils.isBlank(assembleBean.teamName) ? "" : (assembleBean.teamName + "—"))
						+ (StringUtils.isBlank(assembleBean.nickname) ? "" : assembleBean.nickname));
				//获取用户信息补全相关信息
				contactNameEdit.setText(BaseApplication.getInstance().getCurrentUser().getNickName());
				String text = BaseApplication.getInstance().getCurrentUser().getCellphone();
				text = StringUtils.equalsIgnoreCase("null", text) ? null : text;
				contactPhoneEdit.setText(StringUtils.isBlank(text) ? "" : text);
				ratioEdit.setImageGone("0%(¥0.00)");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume with this flag on creates a new Handler and adds a BondLayoutListener to the
		// bond field's layout observer.
		if (CommonUtils.isOrderReserveBond()) {
			handler = new Handler();
			ratioEdit.getViewTreeObserver().addOnGlobalLayoutListener(new BondLayoutListener(this));
		}
	}

	/**
	 *点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_team: {
			// In demand mode the demand bean's id is used as the user id of the profile to open.
			if (isDemand) {
				startActivity(PersonalInfomationActivity.createUserIdIntent(orderReserveBean.getId()));
			} else {
				if (assembleBean != null) {
					startActivity(PersonalInfomationActivity.createUserIdIntent(assembleBean.getUserId()));
				}
			}
			break;
		}
		//套餐详情
		case R.id.rl_detail: {
			if (assembleBean != null) {
				AssembleDetailActivity.start(this, assembleBean.getId());
			}
			break;
		}
		case R.id.btn_submit: {
			// Checks run in this order and only the first failure is shown;
			// getCheckedRadioButtonId returns -1 when no slot is checked.
			if (StringUtils.isBlank(dateEdit.getText().toString())) {
				FileCache.showShortToast(getApplicationContext(), R.string.order_reserve_date_not_null);
			} else if (timeSlotGroup.getCheckedRadioButtonId() <= 0) {
				FileCache.showShortToast(getApplicationContext(), R.string.order_reserve_time_not_null);
			} else if (StringUtils.isBlank(contactNameEdit.getText().toString())) {
				FileCache.showShortToast(getApplicationContext(), R.string.order_reserve_name_not_null);
			} else if (StringUtils.isBlank(contactPhoneEdit.getText().toString())) {
				FileCache.showShortToast(getApplicationContext(), R.string.order_reserve_phone_not_null);
			} else if (StringUtils.isBlank(ratioEdit.getText().toString())) {
				FileCache.showShortToast(getApplicationContext(), R.string.order_reserve_bond_not_null);
			} else {
				// compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero, which
				// BigDecimal.equals would not; a non-numeric bondRatio throws here.
				if (new BigDecimal(bondRatio).compareTo(BigDecimal.ZERO) == 0) {
					//保证金为0时先提示
					CustomAlertDialog f = new CustomAlertDialog(getString(R.string.order_reserve_alter_bond_zero_dialog_prompt),
							getString(R.string.order_reserve_alter_bond_zero_dialog_tip), getString(R.string.order_reserve_alter_bond_zero_dialog_ok),
							getString(R.string.order_reserve_alter_bond_zero_dialog_no_prompt), new ReserveDialogListener(this));
					// In this case submitting is left to ReserveDialogListener; submitOrder is not
					// called from this branch.
					f.show(getSupportFragmentManager(), CommonAlertDialog.class.getName() + "BondZero");
				} else {
					//发起订单请求
					submitOrder();
				}
			}
			break;
		}
		//免责条款
		case R.id.rl_agreement: {
			com.peltemex.xishiguanjia.utils.CommonUtils.openOrderHelp(this);
			break;
		}
		//选择时间
		case R.id.et_date:
			Time time = new Time();
			if (selectedTime < 0) {
				time.setToNow();
			} else {
				time.set(selectedTime);
			}
			// The picker opens on the selected day, with the first weekday taken from the default
			// locale's Calendar, and a single tap closes it.
			DatePickerDialog d = DatePickerDialog.newInstance(new OrderReserveDateListener(this), time.year,
					time.month, time.monthDay);
			d.setFirstDayOfWeek(java.util.Calendar.getInstance().getFirstDayOfWeek());
			d.setCloseOnSingleTapDay(true);
			d.setVibrate(false);
			d.show(getSupportFragmentManager(), "tag_date");
			break;
		//地址
		case R.id.et_address: {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("field", "professionPrice");
			paramsMap.put("content", null);
			paramsMap.put("title", "请输入地址");
			CommonEditTextDialog commonEditTextDialog = new CommonEditTextDialog(paramsMap, false, false,
					1, new ReserveInputDialogListener(this));
			getSupportFragmentManager().beginTransaction()
					.add(commonEditTextDialog, CommonPasswordDialog.class.getName()).commit();
		}
			break;
		//保证金比率
		case R.id.et_bond: {
			// Both dialogs list 0% up to the commission ratio; they differ in which bean supplies
			// price and ratio and in the listener that gets the pick.
			if (isDemand) {
				showDemandRatioDialog();
			} else {
				showRatioDialog();
			}
			break;
		}
		//保证金说明
		case R.id.tv_location: {
			com.peltemex.xishiguanjia.utils.CommonUtils.openBondPriceHelp(this);
			break;
		}
		default:
			break;

		}
	}

	//发起订单请求
	final void submitOrder() {
		// Both branches fill the same fields and differ only in the source bean; in demand mode
		// the demand id goes into assembleSnapshotId.
		if (isDemand) {
			orderBean = new OrderBean();
			Date date = new Date();
			date.setTime(selectedTime);
			//客户ID
			orderBean.setUserId(BaseApplication.getCurrentUserId());
			orderBean.setSubscribe(date);
			orderBean.setSubscribeType(getSubscribeType());
			orderBean.setContactName(contactNameEdit.getText().toString());
			orderBean.setContactPhoneNumber(contactPhoneEdit.getText().toString());
			String address = addressEdit.getText().toString();
			// Coordinates are sent only with a non-blank address, and they stay -1 unless a result
			// for request 4002 has set them.
			if (StringUtils.isNotBlank(address)) {
				orderBean.setAddress(address);
				orderBean.setLatitude(StringUtils.obj2String(Float.valueOf(latitude)));
				orderBean.setLongitude(StringUtils.obj2String(Float.valueOf(longitude)));
			}
			orderBean.setMemo(memoEdit.getText().toString());
			orderBean.setTotalPrice(orderReserveBean.getPrice());
			orderBean.setBondRatio(bondRatio);
			//保证金的价格
			orderBean.setBondPrice(orderReserveBean.getPrice().multiply(new BigDecimal(bondRatio)));
			BigDecimal payablePrice = com.peltemex.xishiguanjia.utils.CommonUtils.calculateCommission(orderReserveBean.getPrice(), orderReserveBean.getRatio());
			orderBean.setPayablePrice(payablePrice);
			// The retainage is the part of the price calculateCommission does not take, e.g. a
			// price of 1000 with a payable 200 leaves 800.
			BigDecimal retainagePrice = orderReserveBean.getPrice().subtract(payablePrice);
			orderBean.setRetainagePrice(retainagePrice);
			// Pocket and discount amounts are always zero for orders from this screen.
			orderBean.setPocketPrice(BigDecimal.ZERO);
			orderBean.setDiscountPrice(BigDecimal.ZERO);
			orderBean.setAssembleUserId(orderReserveBean.getId());
			orderBean.setAssembleSnapshotId(orderReserveBean.getDemandId());
		} else {
			orderBean = new OrderBean();
			Date date = new Date();
			date.setTime(selectedTime);
			orderBean.setUserId(BaseApplication.getCurrentUserId());
			orderBean.setSubscribe(date);
			orderBean.setSubscribeType(getSubscribeType());
			orderBean.setContactName(contactNameEdit.getText().toString());
			orderBean.setContactPhoneNumber(contactPhoneEdit.getText().toString());
			String address = addressEdit.getText().toString();
			if (StringUtils.isNotBlank(address)) {
				orderBean.setAddress(address);
				orderBean.setLatitude(StringUtils.obj2String(Float.valueOf(latitude)));
				orderBean.setLongitude(StringUtils.obj2String(Float.valueOf(longitude)));
			}
			orderBean.setMemo(memoEdit.getText().toString());
			orderBean.setTotalPrice(assembleBean.getPrice());
			orderBean.setBondRatio(bondRatio);
			orderBean.setBondPrice(assembleBean.getPrice().multiply(new BigDecimal(bondRatio)));
			BigDecimal payablePrice = com.peltemex.xishiguanjia.utils.CommonUtils.calculateCommission(assembleBean.getPrice(), assembleBean.getRatio());
			orderBean.setPayablePrice(payablePrice);
			BigDecimal retainagePrice = assembleBean.getPrice().subtract(payablePrice);
			orderBean.setRetainagePrice(retainagePrice);
			orderBean.setPocketPrice(BigDecimal.ZERO);
			orderBean.setDiscountPrice(BigDecimal.ZERO);
			orderBean.setAssembleUserId(assembleBean.getUserId());
			orderBean.setAssembleSnapshotId(assembleBean.getId());
		}
		// The task gets the orderBean just built; onOrderCreated later sets the id on this same
		// object.
		SubmitOrderTask task = new SubmitOrderTask(this);
		task.execute(new OrderBean[]{orderBean});
	}

	//获取时间段
	private int getSubscribeType() {
		// The codes 1, 2 and 3 match the orderTimeType values initData accepts; -1 means no slot,
		// which submit already rejects.
		int subscribeType = -1;
		switch (timeSlotGroup.getCheckedRadioButtonId()) {
		case R.id.rb_morning: {
			subscribeType = 1;
			break;
		}
		case R.id.rb_afternoon: {
			subscribeType = 2;
			break;
		}
		case R.id.rb_evening: {
			subscribeType = 3;
			break;
		}
		default: {
			break;
		}
		}
		return subscribeType;
	}

	//返回
	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
	}

	/**
	 *更新选择的日期并校验档期
	 */
	void updateDate(long timeMillis) {
		// The time is stored first so that the picker and submitOrder use it. The date is then
		// shown and that day is checked for the package owner, which needs assembleBean to be set.
		selectedTime = timeMillis;
		String dateText;
		synchronized (TimeZone.class) {
			dateText = DateUtils.formatDateTime(this, timeMillis,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
							| DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
			//重置缓存的默认时区
			TimeZone.setDefault(null);
		}
		dateEdit.setText(dateText);
		ScheduleCheckTask scheduleCheckTask = new ScheduleCheckTask(this);
		scheduleCheckTask.startTask(assembleBean.getUserId(), timeMillis);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			//地址
			case 4002: {
				// The address text is replaced only when it is non-blank, but the coordinates are
				// always overwritten, falling back to -1 when an extra is missing.
				String address = data.getStringExtra("address");
				if (StringUtils.isNotBlank(address)) {
					addressEdit.setText(address);
				}
				latitude = data.getFloatExtra("latitude", -1);
				longitude = data.getFloatExtra("longitude", -1);
				break;
			}
			default:
				break;
			}
		}
	}

	//选择套餐保证金比例
	final void showRatioDialog() {
		if(assembleBean != null){
			String ratio = assembleBean.getRatio();
			// percentToDecimal's result times 100, truncated by intValue, is the highest offered
			// percentage, e.g. 0.2 gives 21 entries from 0% to 20%.
			BigDecimal percent = new BigDecimal(CommonUtils.percentToDecimal(ratio)).multiply(new BigDecimal(100));
			List<String> ratios = new ArrayList<String>();
			for (int i = 0; i <= percent.intValue(); i++) {
				String value = i + "%";
				// Each amount is the price times i/100 with two decimals, e.g. a price of 1200 and
				// i of 5 give "5%(￥60.00)"; i/100 always ends in a finite decimal, so divide
				// cannot throw.
				String price = CommonUtils.formatTwoDecimals(assembleBean.getPrice().multiply(new BigDecimal(i).divide(new BigDecimal(100))));
				value = value + "(￥" + price + ")";
				ratios.add(value);
			}
			CommonListArrayDialogFragment f = CommonListArrayDialogFragment.newInstance(ratios.toArray(new String[ratios.size()]), 1, new ReservePriceListener(this));
			f.show(getSupportFragmentManager());
		}
	}

	//选择需求保证金比例
	private void showDemandRatioDialog() {
		// Same list as showRatioDialog, built from the demand's price and ratio and answered by
		// ReservePriceSelectListener.
		String ratio = orderReserveBean.getRatio();
		BigDecimal percent = new BigDecimal(CommonUtils.percentToDecimal(ratio)).multiply(new BigDecimal(100));
		List<String> ratios = new ArrayList<String>();
		for (int i = 0; i <= percent.intValue(); i++) {
			String value = i + "%";
			String price = CommonUtils.formatTwoDecimals(orderReserveBean.getPrice().multiply(new BigDecimal(i).divide(new BigDecimal(100))));
			value = value + "(￥" + price + ")";
			ratios.add(value);
		}
		CommonListArrayDialogFragment f = CommonListArrayDialogFragment.newInstance(ratios.toArray(new String[ratios.size()]), 1, new ReservePriceSelectListener(this));
		f.show(getSupportFragmentManager());
	}

	/**
	 *构建双行字体
	 */
	private SpannableStringBuilder buildTwoLineTitle(String line1, String line2) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(line1);
		ssb.append("\n");
		ssb.append(line2);
		// The spans skip the newline, e.g. lines "AM" and "9-12" size characters 0 to 2 and 3 to
		// 7, leaving the newline at index 2 unstyled.
		ssb.setSpan(
				new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.order_reserve_title_line1_size)), 0,
				line1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(
				new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.order_reserve_title_line2_size)),
				line1.length() + 1, (line1 + line2).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(pendingRunnable);
		}
	}

	//解析yyyy-MM-dd格式的日期，失败返回0
	private static long parseDate(String date) {
		// SimpleDateFormat is not thread-safe, so each call builds its own; the default time zone
		// applies, so the result is local midnight of that day.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return f.parse(date).getTime();
		} catch (Exception e) {
		}
		// Any failure, a null string included, ends here with 0.
		return 0;
	}
}
