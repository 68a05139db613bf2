/*
 * Runs a multi-step user-information wizard in a ViewPager. StepModelImpl supplies the pages, and
 * StepPagerAdapter shows them plus one final position after the last step. The strip and the next
 * and previous buttons move between these positions. The model reports edits through
 * onDataChanged, which recomputes how far the user may advance, and showPage jumps back to a named
 * step. Page data and the visible position are saved to instance state and loaded again in
 * onCreate.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.PageFragmentCallbacks;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.ReviewCallbacks;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.StepModelImpl;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.StepPagerStrip;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.ModelCallbacks;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.UserInfoModel;

import java.util.List;
import java.util.Map;

public class UserInfoInitActivity extends BaseFragmentActivity implements ModelCallbacks, ReviewCallbacks, PageFragmentCallbacks {
	private Button nextButton;
	private Button prevButton;
	ViewPager pager;
	StepPagerStrip stepStrip;
	StepPagerAdapter pagerAdapter;
	/**
	 * The model is created during field initialisation, so getModel is non-null from construction.
	 * getPage recreates it only if it was later set to null.
	 */
	UserInfoModel model = new StepModelImpl(this);
	List<Page> steps;
	/**
	 * Both flags are raised by showPage; jumpPending switches the next button's label to the
	 * review label.
	 */
	boolean jumpingToStep;
	boolean jumpPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfoinit);
		if (savedInstanceState != null) {
			// Page data saved by onSaveInstanceState is loaded into the model before the listener
			// is registered and before the pages are read.
			model.load(savedInstanceState.getBundle("model"));
		}

		model.registerListener(this);
		pagerAdapter = new StepPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		if (savedInstanceState != null) {
			// showIndex restores the visible position and defaults to 0.
			pager.setCurrentItem(savedInstanceState.getInt("showIndex", 0));
		}
		stepStrip = (StepPagerStrip) findViewById(R.id.strip);
		stepStrip.setOnPageSelectedListener(new PageSelectedListener(this));
		nextButton = (Button) findViewById(R.id.next_button);
		prevButton = (Button) findViewById(R.id.prev_button);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		prevButton.setOnClickListener(new PrevClickListener(this));
		steps = model.getPages();

		// The page limit is set before the adapter refreshes. The strip counts one more position
		// than there are steps, to include the final position.
		advanceToIncompleteStep();
		stepStrip.setPageCount(steps.size() + 1);
		pagerAdapter.notifyDataSetChanged();
		updateButtons();
		updateButtons();
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle(R.string.title_activity_userinfoinit);
		actionBar.setDisplayShowHomeEnabled(false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		model.unregisterListener(this);
	}

	/**
	 * A position equal to steps.size() is the final position, with the finish label and style. Any
	 * earlier position shows next (or review after a showPage jump) and is disabled when it equals
	 * the page limit. Previous is hidden on the first position.
	 */
	final void updateButtons() {
		int position = pager.getCurrentItem();
		if (position == steps.size()) {
			nextButton.setText(R.string.bt_finish);
			nextButton.setBackgroundResource(R.drawable.step_page_background);
			nextButton.setTextAppearance(this,
					R.style.TextAppearance_Sample_MenuItem);
		} else {
			nextButton.setText(jumpPending ? R.string.bt_review
					: R.string.bt_next);
			nextButton.setBackgroundResource(R.drawable.material_selectable_item_background);
			TypedValue v = new TypedValue();
			getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, v,
					true);
			nextButton.setTextAppearance(this, v.resourceId);
			nextButton.setEnabled(position != pagerAdapter.getPageLimit());
		}

		prevButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * The limit becomes the index of the first required step that is not completed, or
	 * steps.size()+1 if there is none. With three steps where step 1 is required and unfinished,
	 * the limit is 1, so next is disabled on step 1; with all steps done, it is 4. Returns true
	 * only when the limit changed.
	 */
	private boolean advanceToIncompleteStep() {
		boolean fragmentsChanged = false;
		int index = steps.size() + 1;
		for (int i = 0; i < steps.size(); i++) {
			Page step = steps.get(i);
			if (step.isRequired() && !step.isCompleted()) {
				index = i;
				break;
			}
		}

		if (pagerAdapter.getPageLimit() != index) {
			pagerAdapter.setPageLimit(index);
			fragmentsChanged = true;
		}

		return fragmentsChanged;
	}

	/**
	 * A null map is ignored. Otherwise profession and city are cast to String and copied onto the
	 * current user.
	 */
	final void updateUserInfo(Map map) {
		if (map != null) {
			BaseApplication.getInstance().getCurrentUser().setProfession((String) map.get("profession"));
			BaseApplication.getInstance().getCurrentUser().setCity((String) map.get("city"));
		}
	}

	final void startCommit() {
		new UserInfoCommitTask(this).start();
	}

	final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finishWithExitAnimation();
	}

	/**
	 * Only a required step can move the limit, and the adapter and buttons refresh only when it
	 * actually moved.
	 */
	@Override
	public final void onDataChanged(Page step) {
		boolean fragmentsChanged = false;
		if (step.isRequired()) {
			fragmentsChanged = advanceToIncompleteStep();
		}
		if (fragmentsChanged) {
			pagerAdapter.notifyDataSetChanged();
			updateButtons();
		}
	}

	/**
	 * The search runs from the last step backwards and stops at the first key match, so with
	 * duplicate keys the later step wins. An unknown tag changes nothing.
	 */
	@Override
	public final void showPage(String tag) {
		for (int i = steps.size() - 1; i >= 0; i--) {
			Page step = steps.get(i);
			if (step.getKey().equals(tag)) {
				jumpingToStep = true;
				jumpPending = true;
				pager.setCurrentItem(i);
				updateButtons();
				break;
			}
		}
	}

	@Override
	public final UserInfoModel getModel() {
		return model;
	}

	@Override
	public final Page getPage(String tag) {
		if (model == null) {
			model = new StepModelImpl(this);
			model.registerListener(this);
		}
		return model.findPage(tag);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back never leaves directly: it shows a quit confirmation and leaves the outcome to
			// QuitConfirmListener. Other keys get the default handling.
			ConfirmDialog confirmDialog = new ConfirmDialog(
					getString(R.string.info_quit), new QuitConfirmListener(this));
			confirmDialog.show(getSupportFragmentManager(),
					ConfirmDialog.class.getName() + "-back");
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("UserInfoInitActivity->onRestoreInstanceState");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each page's data bundle is stored under that page's key inside a single bundle under
	 * "model", which onCreate hands back to model.load.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundle bundle = new Bundle();
		for (Page step : this.model.getPages()) {
			bundle.putBundle(step.getKey(), step.getData());
		}

		outState.putBundle("model", bundle);
		outState.putInt("showIndex", pager.getCurrentItem());
	}

	
}
