/*
 * A full-screen pager over a list of image files passed in the "lists" extra, opening at the
 * "init" position. A page listener, told whether any file's middle-big path contains ".gif",
 * follows paging, and currentIndex holds the page that share and download act on. The share,
 * download, save and more buttons each get a listener built with this activity, and toggleBars
 * slides the top and bottom bars out or back in. Destroying the screen drops the "ideasList" entry
 * from the disk cache.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.messaging.ImageSaveTask;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.utils.DiskCache;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.DonutProgress;
import com.peltemex.xishiguanjia.view.GalleryPageTransformer;
import com.peltemex.xishiguanjia.view.ViewPagerFixed;
import com.peltemex.xishiguanjia.view.gallery.ContainerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class AssembleViewActivity extends BaseFragmentActivity {

	ArrayList<XzbFile> files;
	int initialIndex;
	ImageSaveTask downloadTask;

	ViewPagerFixed pager;
	ViewPagerAdapter pagerAdapter;

	TextView indexText;
	LinearLayout bottomBar;
	RelativeLayout topBar;
	DonutProgress progress;

	private Button shareButton;
	private TextView hintText;
	private LinearLayout bottomPanel;
	Button downloadButton;
	private Button saveButton;
	private Button moreButton;

	private boolean barsVisible = true;

	HashMap<Integer, ContainerFragment> fragments = new HashMap<Integer, ContainerFragment>();

	private PopupWindow menuPopup = null;

	/**
	 * The constructor hands this activity to a ViewInitializer and keeps no reference to it.
	 */
	public AssembleViewActivity() {
		new ViewInitializer(this);
	}

	/**
	 * The ArrayList cast picks the Serializable overload of putExtra, so callers must pass an
	 * ArrayList of serializable files or the cast throws ClassCastException; the screen starts
	 * without a result.
	 */
	public static void launch(Activity activity, List<XzbFile> files, int init) {
		Intent intent = new Intent(activity, AssembleViewActivity.class);
		intent.putExtra("lists", (ArrayList) files);
		intent.putExtra("init", init);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_lefttoright_in, R.anim.push_lefttoright_out);
	}

	/**
	 * Shares only the current file's middle-big quality URL, with an empty title.
	 */
	void shareCurrentImage() {
		XzbFile file = files.get(currentIndex);
		List<String> urls = new ArrayList<String>();
		urls.add(file.getImgMiddleBigQuality());
		com.peltemex.xishiguanjia.utils.ShareManager.getInstance().showSimpleSheet(this, "", urls);
	}

	/**
	 * Prefers a cached copy of the original image, then a cached copy of the big image, and only
	 * then downloads the big image; each path saves under the file's original name.
	 */
	void downloadCurrentImage() {
		XzbFile file = files.get(currentIndex);
		String originalPath = CommonUtils.getCachedFilePath("http://pic.example:10018/ImageServlet?filePath="
				+ file.getImgOri());
		if (StringUtils.isBlank(originalPath)) {
			String bigPath = CommonUtils.getCachedFilePath("http://pic.example:10018/ImageServlet?filePath="
					+ file.getImgbig());
			if (StringUtils.isBlank(bigPath)) {
				// A new download starts only when none exists or the last was cancelled, so
				// repeated taps while one is running start no other.
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(downloadTask)) {
					downloadTask = new ImageSaveTask("http://pic.example:10018/ImageServlet?filePath=" + file.getImgbig());
					downloadTask.execute(new String[] { file.getImgOriName() });
				}
			} else {
				new ImageSaveTask().execute(new String[] { bigPath, file.getImgOriName() });
			}
		} else {
			new ImageSaveTask().execute(new String[] { originalPath, file.getImgOriName() });
		}
	}

	public final void toggleBars() {
		Animation topHide = AnimationUtils.loadAnimation(this, R.anim.view_slide_out_to_top);
		Animation topShow = AnimationUtils.loadAnimation(this, R.anim.view_slide_int_from_top);
		Animation bottomShow = AnimationUtils.loadAnimation(this, R.anim.view_slide_in_from_bottom);
		Animation bottomHide = AnimationUtils.loadAnimation(this, R.anim.view_slide_out_to_bottom);

		// barsVisible flips as soon as the animation starts, so a tap during an animation starts
		// the opposite pair; the attached listeners get that animation's callbacks.
		if (barsVisible) {
			topBar.startAnimation(topHide);
			bottomBar.startAnimation(bottomHide);
			barsVisible = false;
			topHide.setAnimationListener(new HideTopBarListener(this));
			bottomHide.setAnimationListener(new HideBottomBarListener(this));
		} else {
			topBar.startAnimation(topShow);
			bottomBar.startAnimation(bottomShow);
			barsVisible = true;
			topShow.setAnimationListener(new ShowTopBarListener(this));
			bottomShow.setAnimationListener(new ShowBottomBarListener(this));
		}

	}



	public void back(View v) {
		finishWithExitAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		getSupportActionBar().hide();
		pager = (ViewPagerFixed) findViewById(R.id.viewpager_container);
		shareButton = (Button) findViewById(R.id.btn_share);
		indexText = (TextView) findViewById(R.id.index_text);
		hintText = (TextView) findViewById(R.id.hint_text);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_operation_bar);
		topBar = (RelativeLayout) findViewById(R.id.title_bar);
		findViewById(R.id.title_bar_place_holder);

		bottomPanel = (LinearLayout) findViewById(R.id.bottom_panel);
		bottomPanel.setVisibility(View.VISIBLE);
		downloadButton = (Button) findViewById(R.id.bp_btn_down);
		saveButton = (Button) findViewById(R.id.bp_btn_donate);
		moreButton = (Button) findViewById(R.id.bp_btn_more);
		hintText.setVisibility(View.GONE);
		progress = (DonutProgress) findViewById(R.id.progress);

		Intent intent = getIntent();
		files = new ArrayList<XzbFile>();
		files = (ArrayList<XzbFile>) intent.getSerializableExtra("lists");
		initialIndex = intent.getIntExtra("init", 0);

		boolean isGif = false;
		for (XzbFile xzbFile : files) {
			// One file whose middle-big path contains ".gif" is enough to set the flag for the
			// whole pager.
			if (xzbFile.getImgMiddleBig() != null&& xzbFile.getImgMiddleBig().contains(".gif")) {
				isGif = true;
				break;
			}
		}
		// ViewPager and its adapters use support library fragments,
		// so we must use getSupportFragmentManager.
		pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// The counter is one-based: init 2 with 5 files shows "3/5".
		indexText.setText(String.valueOf(initialIndex + 1) + "/"+ files.size());

		pager.setOnPageChangeListener(new PageChangeListener(this, isGif));
		pager.setCurrentItem(initialIndex);
		// currentIndex is seeded here so share and download target the opening page before any
		// page change.
		currentIndex = initialIndex;
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		pager.setPageTransformer(true, new GalleryPageTransformer());
		shareButton.setOnClickListener(new ShareClickListener(this));

		downloadButton.setOnClickListener(new DownloadClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the "ideasList" entry from the app's disk cache when the screen goes away.
		DiskCache.getInstance(BaseApplication.getInstance()).remove("ideasList");
	}

	/**
	 * Index of the shown page in files, read by shareCurrentImage and downloadCurrentImage.
	 */
	int currentIndex;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; every key returns false and none reaches the superclass.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithExitAnimation();
		}
		return ret;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		files = new ArrayList<XzbFile>();
		// Uses the same keys as the launch extras; currentIndex is not saved, so initialIndex
		// keeps the launch position.
		files = (ArrayList<XzbFile>) savedInstanceState.getSerializable("lists");
		initialIndex = savedInstanceState.getInt("init", 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("lists", files);
		outState.putInt("init", initialIndex);

	}

}
