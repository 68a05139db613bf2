/*
 * Shows one assemble with a picture banner, price, payment ratio, service scope and memo, and lets
 * a logged-in user go on to reserve it. initViews binds the views, and bindListeners and initData
 * both use them, so initViews must come first. initData reads the intent, asks AssemblePresenter
 * for the detail, and sets the buy button and title bar for snapshot, edit or normal mode. The
 * presenter answers through onSuccess or onError. onSuccess stores the bean, fills the text views
 * and rebuilds the banner from the bean's image files. A type 1 change event on RxBus triggers
 * another load.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.member.assemble.AssemblePicAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.assemble.AssemblePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonView;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.event.AssembleChangeEvent;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.order.OrderReserveActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ScrollListener;
import com.peltemex.xishiguanjia.view.StickyScrollView;
import com.peltemex.xishiguanjia.view.TextViewEx;
import com.peltemex.xishiguanjia.view.autoscrollviewpager.AutoScrollViewPager;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class AssembleDetailActivity extends AbstractBaseActivity implements
		View.OnClickListener, CommonView, ScrollListener {
	
	/**
	 * These fields are set by ButterKnife.bind in initViews and stay null before it runs.
	 */
	@Bind(R.id.titlebar)
	CommonTitleBarView titleBarView;
	@Bind(R.id.btn_buy)
	TextView buyBtn;
	@Bind(R.id.layout_multi_iv)
	RelativeLayout multiIvLayout;
	@Bind(R.id.layout_help)
	RelativeLayout helpLayout;
	@Bind(R.id.tv_price)
	TextView priceTv;
	@Bind(R.id.tv_payment)
	TextView paymentTv;
	@Bind(R.id.tv_ratio)
	TextView ratioTv;
	@Bind(R.id.tv_ratio_label)
	TextView ratioLabelTv;
	@Bind(R.id.tv_city)
	TextView cityTv;
	@Bind(R.id.tv_img_count)
	TextView imgCountTv;
	@Bind(R.id.tv_memo)
	TextViewEx memoTv;
	@Bind(R.id.scrollview)
	StickyScrollView mScrollView; 
	@Bind(R.id.viewpager)
	AutoScrollViewPager viewPager;
	
	private AssemblePicAdapter bannerAdapter;
	/**
	 * This is the scroll distance in pixels over which the title bar shade goes from 0 to 1; it is
	 * read in initViews.
	 */
	private int shadeDistance;
	/**
	 * The bean is null until it is passed in the intent or loaded, and the share, click and fill
	 * paths check for that.
	 */
	AssembleBean assembleBean = null;
	/**
	 * Each id is filled by initData from the intent, or is -1 when the extra is missing.
	 */
	private Long assembleId = null;
	private Long orderId = null;
	boolean isEdit = false;
	boolean isSnapshot = false;
	/**
	 * onSuccess hands this list to the banner adapter and later refills it in place before calling
	 * notifyDataSetChanged.
	 */
	List<String> imgUrls = new ArrayList<String>();
	Handler handler = null;
	Runnable runnable = null; 
	
	/**
	 * 分享当前套餐，有图片时附带第一张大图
	 */
	static void shareAssemble(AssembleDetailActivity activity) {
		// Does nothing before the bean is known. Snapshots share the bean's assembleId field
		// instead of getId. The image link is added only when at least one file exists, and it
		// uses the first file's big image.
		if (activity.assembleBean != null) {
			if (activity.assembleBean.getXzbFiles() != null && activity.assembleBean.getXzbFiles().size() > 0) {
				ShareManager.getInstance().share(activity, "1",
						activity.isSnapshot ? activity.assembleBean.assembleId : activity.assembleBean.getId(), null,
						activity.assembleBean.getUserId(),
						"http://pic.images.example:10018/ImageServlet?filePath="
						+ activity.assembleBean.getXzbFiles().get(0).getImgbig());
			} else {
				ShareManager.getInstance().share(activity, "1",
						activity.isSnapshot ? activity.assembleBean.assembleId : activity.assembleBean.getId(), null,
						activity.assembleBean.getUserId(), null);
			}
		}
	}
	
	@Override
	public final void onSuccess(Object result) {
		assembleBean = (AssembleBean) result;
		fillViews();
		// A new adapter is built on every success, including reloads from change events, and
		// auto-scroll restarts with a 4000 ms interval.
		bannerAdapter = new AssemblePicAdapter(this, imgUrls, assembleBean);
		bannerAdapter.clearLoop(false);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setInterval(4000);
		viewPager.startAutoScroll();
		// The adapter is attached before imgUrls is refilled, which is why it is notified at the
		// end of this block.
		if (assembleBean != null) {
			List<XzbFile> xzbFiles = assembleBean.getXzbFiles();
			imgUrls.clear();
			if (xzbFiles != null && xzbFiles.size() > 0) {
				for (XzbFile xzbFile : xzbFiles) {
					if (StringUtils.isNotBlank(xzbFile.getImgbig())) {
						imgUrls.add(xzbFile.getImgbig());
					}
				}
				// The total is the file count, not imgUrls.size(). For example, 3 files with one
				// blank big image give "1/3" and two urls.
				imgCountTv.setText("1/"+xzbFiles.size());
			}else {
				imgCountTv.setText("0/0");
				// With no files, the list gets a single fixed key string instead of a url, so the
				// banner has one entry.
				imgUrls.add("assemble_default_show_img");
			}
			bannerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Only assembleId is passed, so isEdit and isSnapshot are false and the buy flow has no preset
	 * date.
	 */
	public static void start(Activity activity, Long assembleId) {
		Intent intent = new Intent(activity, AssembleDetailActivity.class);
		intent.putExtra("assembleId", assembleId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * In initData, isEdit hides the buy button and switches the right title text.
	 */
	public static void startForEdit(Activity activity, Long assembleId, boolean isEdit) {
		Intent intent = new Intent(activity, AssembleDetailActivity.class);
		intent.putExtra("assembleId", assembleId);
		intent.putExtra("isEdit", isEdit);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * onClick reads these two extras back and passes them on only when both are non-blank.
	 */
	public static void startForOrder(Activity activity, Long assembleId, String orderDate, String orderTimeType) {
		Intent intent = new Intent(activity, AssembleDetailActivity.class);
		intent.putExtra("assembleId", assembleId);
		intent.putExtra("orderDate", orderDate);
		intent.putExtra("orderTimeType", orderTimeType);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Passes an orderId instead of an assembleId; initData then loads by order and hides the buy
	 * button.
	 */
	public static void startSnapshot(Activity activity, Long orderId) {
		Intent intent = new Intent(activity, AssembleDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("isSnapshot", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * The presenter is created in initData, and loadDetail dereferences it, so loadDetail must not
	 * run before that.
	 */
	private AssemblePresenter presenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		// onScroll divides by this value.
		shadeDistance = getResources().getDimensionPixelSize(R.dimen.assemble_detail_shade_distance);
		ButterKnife.bind(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.assemble_detail_main;
	}

	@Override	protected final void bindListeners() {
		// Scroll positions drive the title bar shade in onScroll.
		mScrollView.setOnScrollListener(this);
		buyBtn.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
		titleBarView.setViewClickListener(new DetailTitleBarListener(this));
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		// A bean passed in the intent fills the views at once, before the fresh load returns.
		// Without a bean, only the id for the current mode is read.
		Serializable object = intent.getSerializableExtra("assembleBean");
		isEdit = intent.getBooleanExtra("isEdit", false);
		isSnapshot = intent.getBooleanExtra("isSnapshot", false);
		if (object == null) {
			if (isSnapshot) {
				orderId = intent.getLongExtra("orderId", -1L);
			} else {
				assembleId = intent.getLongExtra("assembleId", -1L);
			}
		} else {
			assembleBean = (AssembleBean) object;
			assembleId = assembleBean.getId();
			fillViews();
		}
		// The detail is loaded in every case, so a passed-in bean is replaced when onSuccess
		// arrives.
		presenter = new AssemblePresenter(this);
		loadDetail();
		// Snapshot and edit modes both hide the buy button; fillViews also hides it when the bean
		// belongs to the current user.
		if (isSnapshot) {
			buyBtn.setVisibility(View.GONE);
			titleBarView.setRightText(getResourceString(R.string.assemble_detail_right_text));
		} else if (isEdit) {
			titleBarView.setRightText(getResourceString(R.string.assemble_detail_self_right_text));
			buyBtn.setVisibility(View.GONE);
		} else {
			titleBarView.setRightText(getResourceString(R.string.assemble_detail_right_text));
		}
		com.peltemex.xishiguanjia.tip.help.CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_ASSEMBLE_DETAIL", new DetailGuideCallback(this));
	}
	
	private void loadDetail() {
		// The loaded bean arrives in onSuccess. Snapshots use orderId, everything else uses
		// assembleId.
		presenter.loadAssembleDetail(isSnapshot, isSnapshot ? orderId : assembleId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_buy:
			// Logged-out users are sent to log in. For a logged-in user the tap does nothing until
			// the bean has loaded.
			if (!BaseApplication.isLoggedIn()) {
				LogonActivity.start3(this);
			} else if (assembleBean != null) {
				Intent intent = getIntent();
				String orderDate = intent.getStringExtra("orderDate");
				String orderTimeType = intent.getStringExtra("orderTimeType");
				// Both preset values are required; if either is blank, the reservation starts
				// without a date.
				if (StringUtils.isBlank(orderDate) || StringUtils.isBlank(orderTimeType)) {
					OrderReserveActivity.startForAssemble(this, assembleBean);
				} else {
					OrderReserveActivity.startWithDate(this, assembleBean, orderDate, orderTimeType);
				}
			}
			break;
		case R.id.layout_help:
			CommonUtils.openOrderHelp(this);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The isRegistered guard keeps a single registration across repeated resumes. This class
		// undoes it only in onDestroy, so events still arrive while the activity is paused.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}

	@BusReceiver
	public void onEventMainThread(AssembleChangeEvent event) {
		// Only type 1 triggers a reload. Each reload builds a fresh banner adapter in onSuccess.
		if (event != null && event.type == 1) {
			loadDetail();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}
	
	/**
	 * 填充页面值
	 */
	private void fillViews() {
		if (assembleBean != null) {
			Long userId = BaseApplication.getCurrentUserId();
			// When someone is logged in, getUserId on the bean must be non-null because it is
			// unboxed. A match with the current user hides the buy button.
			if (userId != null && userId.longValue() == assembleBean.getUserId().longValue()) {
				buyBtn.setVisibility(View.GONE);
			}
			// A missing price shows "0". A missing ratio is formatted from "0" and inserted into
			// the payment text template.
			priceTv.setText(assembleBean.getPrice() == null ? "0" : com.peltemex.xishiguanjia.tip.help.CommonUtils.formatInteger(assembleBean.getPrice()));
			String ratio = CommonUtils.formatPercent(assembleBean.getRatio() == null ? "0" : assembleBean.getRatio());
			paymentTv.setText(getString(R.string.assemble_detail_payment_text, ratio));
			cityTv.setText(assembleBean.getServiceScope() == null ? "" : assembleBean.getServiceScope());
			titleBarView.setMiddleText(StringUtils.isBlank(assembleBean.getTitle()) ? "" : assembleBean.getTitle());
			if (StringUtils.isBlank(assembleBean.getSupplementary())) {
				memoTv.setTextContent(getString(R.string.assemble_detail_no_memo_text), false);
			} else {
				memoTv.setTextContent(assembleBean.getSupplementary(), false);
			}
		}
	}

	@Override
	public final void onScroll(int scrollY) {
		// Computes percent = 1 - max(0, d - y) / d. With shadeDistance 200, scrollY 50 gives 1 -
		// 150/200 = 0.25, and any scrollY of 200 or more gives 1.
		float percent = 1f - (float)(Math.max(0, shadeDistance - scrollY)) / (float)shadeDistance;
		titleBarView.setBackgroundShadeOnScroll(percent);;
	}

	@Override
	public final void onError(TaggedValue error) {
		// Only a toast is shown; views already filled keep their values.
		FileCache.showShortToast(this, error.value);
	}
	
}
