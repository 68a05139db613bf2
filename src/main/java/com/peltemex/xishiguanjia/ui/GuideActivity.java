/*
 * Shows a four-page intro pager with a spring page indicator and two buttons. One opens the logon
 * screen and the other the main screen, and both finish the guide with the same transition. The
 * menu key is consumed, and postDelayedTask runs GuideShowTask after 400 ms.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.lib.springindicator.ScrollerViewPager;
import com.peltemex.xishiguanjia.view.lib.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout dotContainer;
	private ScrollerViewPager viewPager;
	private SpringIndicator pageIndicator;
	private List<View> pageViews;

	private MyRoundButton logonButton;

	private MyRoundButton enterMainButton;

	static void postDelayedTask(GuideActivity activity) {
		new Handler().postDelayed(new GuideShowTask(activity), 400L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dotviewer);

		viewPager = (ScrollerViewPager) findViewById(R.id.viewPager_LogoGuide);
		pageIndicator = (SpringIndicator) findViewById(R.id.pageIndicator);
		dotContainer = (LinearLayout) findViewById(R.id.dotContainer);
		logonButton = (MyRoundButton) findViewById(R.id.logon_button);
		enterMainButton = (MyRoundButton) findViewById(R.id.enter_main_button);

		pageViews = new ArrayList<View>();
		int[] backgrounds = new int[] { R.drawable.logo_logoguide01,
				R.drawable.logo_logoguide02, R.drawable.logo_logoguide03,
				R.drawable.logo_logoguide04, };

		// One page is inflated per drawable, so the page count follows the four-entry background
		// array.
		for (int i : backgrounds) {
			View pagerView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.shop_add_item_image, null);
			ImageView bgImageView = (ImageView) pagerView.findViewById(R.id.background);
			bgImageView.setImageResource(i);
			pageViews.add(pagerView);

		}
		// Four labels, one per background page, handed to the adapter with the page views.
		List<String> dataList = new ArrayList<String>();
		dataList.add("1");
		dataList.add("2");
		dataList.add("3");
		dataList.add("4");
		viewPager.setAdapter(new GuidePagerAdapter(this, pageViews, dataList));
		viewPager.fixScrollSpeed();
		// The listener is set on the indicator, which is then bound to the pager.
		pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
		pageIndicator.setViewPager(viewPager);
		
		
		logonButton.setOnClickListener(this);
		enterMainButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.logon_button:
			{
				startActivity(new Intent(this, LogonActivity.class));
				finish();
				// Called right after finish so that this transition replaces the default one.
				overridePendingTransition(R.anim.pop_enter_in, R.anim.pop_enter_out);
				break;
			}
				
			case R.id.enter_main_button:{
				startActivity(new Intent(this, MainActivity.class));
				finish();
				overridePendingTransition(R.anim.pop_enter_in, R.anim.pop_enter_out);
				break;
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed here and does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
