/*
 * In-app web browser for both ordinary pages and video pages. initViews takes the URL from a VIEW
 * intent's data or from the "url" extra and sets up the WebView. onCreate relies on url and
 * webView from initViews: it reads loadType and the video flags from the intent or saved state and
 * loads the URL, and onSaveInstanceState writes those values back. The bottom toolbar gives back,
 * forward, reload, share and open-in-browser; for video screens (loadType 0), sharing and opening
 * use a video page address built from videoPath. Back first leaves landscape fullscreen, and
 * onDestroy tears down the WebView.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class BrowserWebActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView shareButton;
	private ImageView openInBrowserButton;

	private Button exitFullscreenButton;
	private FrameLayout fullscreenContainer;
	private LinearLayout toolbar;
	CommonTitleBarView titleBar;
	String url = null;
	String pageTitle;
	WebView webView;
	/**
	 * Set true once initViews has the WebView and false in onDestroy; currentWebView returns null
	 * while it is false.
	 */
	private boolean webAlive;
	ProgressBar progressBar;
	/**
	 * 0 marks a video screen; any other value, including the default 1, a plain page.
	 */
	private int loadType;

	/**
	 * Unused by the code here.
	 */
	VideoDeleteTask webHelper;
	private String videoPath = null;

	private boolean isSelfVideo = false;
	boolean isTeamVideo = false;

	boolean isVideo = false;
	/**
	 * Read from the intent or saved state and saved again, but not used by the code here.
	 */
	long videoId = 0;

	void setFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("loadType", loadType);
		outState.putString("title", pageTitle);
		outState.putString("videoPath", videoPath);
		outState.putBoolean("isSelf", isSelfVideo);
		outState.putBoolean("isTeam", isTeamVideo);
		outState.putLong("videoId", videoId);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// Fresh launch: all settings come from intent extras, with loadType defaulting to 1
			// (plain page).
			loadType = getIntent().getIntExtra("loadType", 1);
			isSelfVideo = getIntent().getBooleanExtra("isSelf", false);
			isTeamVideo = getIntent().getBooleanExtra("isTeam", false);
			videoId = getIntent().getLongExtra("videoId", 0L);
			if (loadType == 0) {
				pageTitle = getIntent().getStringExtra("title");
				videoPath = getIntent().getStringExtra("videoPath");
				webView.loadUrl(url);
				isVideo = true;
			} else {
				// Plain pages drop the share marker before loading, e.g.
				// "...?id=5&sharefrom=android" becomes "...?id=5".
				if (url.contains("&sharefrom=android")) {
					url = url.replace("&sharefrom=android", "");
				}
				webView.loadUrl(url);
				isVideo = false;
			}
		} else {
			// Restored launch: the saved values are used, isVideo is derived from loadType, and
			// url is whatever initViews read from the intent again.
			loadType = savedInstanceState.getInt("loadType", 1);
			pageTitle = savedInstanceState.getString("title");
			videoPath = savedInstanceState.getString("videoPath");
			isSelfVideo = savedInstanceState.getBoolean("isSelf");
			isTeamVideo = savedInstanceState.getBoolean("isTeam");
			videoId = savedInstanceState.getLong("videoId", 0L);
			isVideo = loadType == 0;
			webView.loadUrl(url);
		}

		// One's own video hides the toolbar and shows delete text on the title bar, which
		// onRightClick answers with a confirmation dialog.
		if (isSelfVideo) {
			toolbar.setVisibility(View.GONE);
			titleBar.setRightText("删除");
		}
		// The favicon database is opened only when a favicon directory name is available.
		if (!TextUtils.isEmpty(CommonUtils.getFaviconDir())) {
			WebIconDatabase.getInstance().open(CommonUtils.getFaviconDir());
		}

	}

	@Override
	protected final void initViews() {
		// A VIEW intent carries the address as its data URI; any other launch must supply it in
		// the "url" extra.
		if (Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction())) {
			url = getIntent().getData().toString();
		} else {
			url = getIntent().getStringExtra("url");
		}

		// Any WebView kept from earlier is destroyed before the layout's WebView is looked up
		// again.
		if (webView != null) {
			webView.destroy();
		}
		exitFullscreenButton = (Button) findViewById(R.id.exit_fullscreen);
		fullscreenContainer = (FrameLayout) findViewById(R.id.view_container);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);

		titleBar = (CommonTitleBarView) findViewById(R.id.web_title_bar);

		backButton = (ImageView) findViewById(R.id.backButton);
		forwardButton = (ImageView) findViewById(R.id.forwardButton);
		shareButton = (ImageView) findViewById(R.id.shareButton);
		openInBrowserButton = (ImageView) findViewById(R.id.openInBrowserButton);
		findViewById(R.id.reloadButton).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		webView.setOnKeyListener(new WebBackKeyListener(this));
		webAlive = true;

		WebSettings webSettings = webView.getSettings();
		// JavaScript and file access are on, but file URLs may not read other file or cross-origin
		// content; zoom works by gesture with no on-screen controls.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new BrowserWebViewClient(this, (byte) 0));
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.setWebChromeClient(new WebProgressChromeClient(this, (byte) 0));
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);

	}

	@Override
	protected final void bindListeners() {

		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		openInBrowserButton.setOnClickListener(this);
		webView.setOnClickListener(new WebToolbarClickListener(this));
		exitFullscreenButton.setOnClickListener(this);

		titleBar.setViewClickListener(this);

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_web_browser;
	}

	private WebView currentWebView() {
		return webAlive ? webView : null;
	}

	/** A tap on the page shows or hides the toolbar; a screen of one's own video keeps it hidden. */
	void onToolbarClick() {
		if (!isSelfVideo) {
			toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Clears the fullscreen bit from the window attributes and drops the no-limits layout flag,
	 * undoing fullscreen video layout.
	 */
	private void exitFullscreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit_fullscreen:
			// Leaving fullscreen forces portrait, brings back the toolbar, progress bar and
			// WebView, and hides the fullscreen container.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			exitFullscreen();
			exitFullscreenButton.setVisibility(View.GONE);
			fullscreenContainer.setVisibility(View.GONE);
			toolbar.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			// 退出当前viewContainer
			fullscreenContainer.removeAllViews();
			if (webView != null) {
				webView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.backButton:
			// Back and forward go through currentWebView and move only when the history allows it.
			if (currentWebView().canGoBack()) {
				currentWebView().goBack();
			}
			break;
		case R.id.forwardButton:
			if (currentWebView().canGoForward()) {
				currentWebView().goForward();
			}
			break;
		case R.id.shareButton:
			String shareUrl = url;

			// Video screens share a video page address built from videoPath instead of the loaded
			// URL.
			if (isVideo) {
				shareUrl = "http://v.youku.com/v_show/id_" + videoPath + ".html";
			}
			// A blank pageTitle falls back to the title the WebView reports for the loaded page.
			String title = StringUtils.isBlank(pageTitle) ? webView.getTitle() : pageTitle;
			ShareManager.getInstance().showShareSheet(BrowserWebActivity.this, title, title, null, shareUrl);
			break;
		case R.id.openInBrowserButton:
			Intent intent = null;
			// Opens the same address that sharing would use in an outside app through ACTION_VIEW.
			if (isVideo) {
				String videoShareUrl = "http://v.youku.com/v_show/id_" + videoPath + ".html";
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoShareUrl));
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}
			startActivity(intent);
			break;
		case R.id.reloadButton:
			currentWebView().reload();
			break;
		}
	}

	@Override
	public final void onLeftClick() {
		finishActivity();
	}

	@Override
	public final void onRightClick() {
		// Deletion of the video happens only after the user confirms in the dialog, through
		// WebDeleteConfirmListener.
		new ConfirmDialog(getString(R.string.dialog_tip_delete_video), new WebDeleteConfirmListener(this)).show(
		        getSupportFragmentManager(), ConfirmDialog.class.getName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The WebView is resumed and paused with the activity.
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The WebView is hidden, cleared and destroyed before super.onDestroy, and the field is
		// set to null so later calls see no WebView.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		webAlive = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always reported as handled; other keys go to the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// In landscape, back undoes fullscreen video the same way the exit button does, and
			// only a second back finishes the activity.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				exitFullscreen();
				webView.setVisibility(View.VISIBLE);
				exitFullscreenButton.setVisibility(View.GONE);
				fullscreenContainer.setVisibility(View.GONE);
				toolbar.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				fullscreenContainer.removeAllViews();

			} else {
				finishActivity();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
