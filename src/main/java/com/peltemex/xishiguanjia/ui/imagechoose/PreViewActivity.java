/*
 * Pages through image paths passed under "imglist" in a Bundle extra, showing "current/total" in
 * the title bar. Each image starts flagged as selected in selectedFlags, while selectedPaths
 * starts empty; the page, check box and title bar listeners in this package read and change these
 * fields and position. On back, any paths in selectedPaths are joined with commas and saved to
 * SelectorPrefs, where MultiImageSelectorFragment.onResume reads them and removes them from its
 * selection.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.utils.SelectorPrefs;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;

public class PreViewActivity extends AbstractBaseActivity {
	CommonTitleBarView titleBar;
	CheckBox selectCheckBox;
	ArrayList<String> imagePaths = null;
	ArrayList<String> selectedPaths = null;
	/**
	 * One flag per entry of imagePaths, in the same order, and all true at the start.
	 */
	ArrayList<Boolean> selectedFlags = null;
	/**
	 * Page index; initData opens the pager on it and shows position + 1 in the title.
	 */
	int position;

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.titleBar);
		selectCheckBox = (CheckBox) findViewById(R.id.previewcheck);
	}
	
	@Override
	protected final void bindListeners() {
		titleBar.setViewClickListener(new PreviewTitleBarListener(this));
	}

	@Override
	protected final void initData() {
		imagePaths = getIntent().getBundleExtra("").getStringArrayList("imglist");
		selectedPaths = new ArrayList<String>();
		if (imagePaths != null && imagePaths.size() > 0) {
			selectedFlags = new ArrayList<Boolean>();
			for (int i = 0; i < imagePaths.size(); i++) {
				selectedFlags.add(true);
			}
			titleBar.setRightText(""
					+ imagePaths.size()
					+ "/" + imagePaths.size());

			viewPager = (ViewPager) findViewById(R.id.viewpager);
			viewPager.setAdapter(new PreviewPagerAdapter(this, imagePaths));
			viewPager.setCurrentItem(position);

			// E.g. position 0 with 4 images shows "1/4".
			String preStr = position + 1 + "/"
					+ imagePaths.size();
			titleBar.setRightText(preStr);
			viewPager.setOnPageChangeListener(new PreviewPageListener(this));
			selectCheckBox.setOnClickListener(new PreviewCheckListener(this));
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_preview;
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// With no images the pager was never set up, and the position stays where it was.
		state.putInt("STATE_POSITION", viewPager == null ? position : viewPager.getCurrentItem());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectedPaths != null && selectedPaths.size() > 0) {
				String userid = "";
				// Each path is followed by a comma, e.g. a and b give "a,b,"; String.split drops
				// the trailing empty piece, so the reader gets just a and b.
				for (String string : selectedPaths) {
					userid += string + ",";
				}
				userid.subSequence(0, userid.length() - 1);
				SelectorPrefs.setPreference(this, "", userid);
			}
			// Back is always consumed here, whether or not anything was saved.
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
