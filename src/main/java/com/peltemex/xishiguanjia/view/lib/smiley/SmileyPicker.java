/*
 * Smiley panel that takes the place of the soft keyboard. The attribute constructor inflates the
 * pager and indicator. attach must then supply the activity and target EditText, which show, the
 * pager pages and the tile spans read. show hides the keyboard, sizes the panel to the measured
 * keyboard height and makes it visible with a slide. hide removes the panel and restores resize
 * mode, and loadBitmaps decodes asset images for the background load task.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmileyPicker extends LinearLayout {
	private final LayoutTransition
		layoutTransition = new LayoutTransition();
	
	private ViewPager viewPager;
	ImageView indicator;
	SmileyLoadTask loadTask = null;
	private LayoutInflater inflater;
	private int keyboardHeight;
	
	Activity activity;
	EditText editText;
	/**
	 * This constructor leaves the pager, indicator and inflater null; only the attribute
	 * constructor builds the panel.
	 */
	public SmileyPicker(Context context) {
		super(context);
	}
	
	public SmileyPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.smiley_picker, null);
		
		viewPager = (ViewPager) view.findViewById(R.id.smiley_pager);
		viewPager.setAdapter(new SmileyPagerAdapter(this));
		
		indicator = (ImageView) view.findViewById(R.id.smiley_pager_indicator);
		// Level 1 matches what PageChangeIndicator sets for page 0, the only page.
		indicator.getDrawable().setLevel(1);
		viewPager.setOnPageChangeListener(new PageChangeIndicator(this));
		//限制预加载页面数量
		viewPager.setOffscreenPageLimit(0);
		addView(view);
	}
	
	public final void attach(Activity activity, ViewGroup layout, EditText text) {
		editText = text;
		this.activity = activity;
		
		layout.setLayoutTransition(layoutTransition);
		// setupAnimations reads activity and keyboardHeight, so activity must be set first;
		// keyboardHeight is still 0 here unless show ran earlier, so the slide runs between screen
		// height and 0.
		setupAnimations(layoutTransition);
	}
	
	public final void show(Activity activity, boolean applyAnimation){
		if(applyAnimation){
			//延时显示表情，动画过渡
			this.layoutTransition.setDuration(200);
		}else{
			this.layoutTransition.setDuration(0);
		}
		
		// Screen height minus status bar height minus visible frame height gives the area the
		// keyboard covers, for example 1920 - 60 - 1100 = 760 px while the keyboard is up.
		int displayHeight = SmileyUtils.getScreenHeight(activity)
				- SmileyUtils.getStatusBarHeight(activity)
				- SmileyUtils.getVisibleHeight(activity);
		//无法计算时使用保存的键盘高度
		if(displayHeight == 0){
			displayHeight = com.peltemex.xishiguanjia.tip.help.CommonUtils.getSoftKeyboardHeight();
		}
		// Stored back so a later call, made while the keyboard is already hidden, can reuse this
		// height.
		com.peltemex.xishiguanjia.tip.help.CommonUtils.setSoftKeyboardHeight(displayHeight);
		this.keyboardHeight = displayHeight;
		
		//隐藏软键盘
		((InputMethodManager) BaseApplication.getInstance()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
		// Needs existing layout params, so the picker must already sit in a layout.
		getLayoutParams().height = this.keyboardHeight;
		//显示表情选择器
		setVisibility(View.VISIBLE);
		//保持软键盘隐藏
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				);
	}
	
	public final void hide(Activity activity) {
		setVisibility(View.GONE);
		// Resize mode lets the window shrink again when the keyboard comes back.
		activity.getWindow().setSoftInputMode(
	        	WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        	);
    }
	
	/**
	 * Both animators get their from and to values when they are built, in attach; LayoutTransition
	 * supplies the animated view as the target.
	 */
	private void setupAnimations(LayoutTransition transition){
		transition.setAnimator(LayoutTransition.APPEARING,
				ObjectAnimator.ofFloat(null, "translationY", 
						SmileyUtils.getScreenHeight(activity),
						keyboardHeight)
				.setDuration(transition.getDuration
						(LayoutTransition.APPEARING)));
		transition.setAnimator(LayoutTransition.DISAPPEARING,
				ObjectAnimator.ofFloat(null, "translationY", 
						keyboardHeight,
						SmileyUtils.getScreenHeight(activity))
				.setDuration(transition.getDuration
						(LayoutTransition.DISAPPEARING)));
	}
	
	/**
	 * Decodes each asset path in map order and scales it to the smiley_size integer converted from
	 * dp. Only images that decode are kept; paths that fail to open are logged and skipped, so the
	 * result can have fewer entries than the input.
	 */
	LinkedHashMap<String, Bitmap> loadBitmaps(Map<String, String> pathMap){
		List<String> keys = new ArrayList<String>();
		keys.addAll(pathMap.keySet());
		
		LinkedHashMap<String, Bitmap> bitmaps = 
				new LinkedHashMap<String, Bitmap>();
		for(String key : keys){
			String path = pathMap.get(key);
			AssetManager assets = BaseApplication.getInstance().getAssets();
			try {
				
				InputStream in = assets.open(path);
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed even if decoding throws.
					in.close();
				}
				if(bitmap != null){
					Bitmap scaledBmp = Bitmap.createScaledBitmap(
							bitmap, 
							CommonUtils.dipToPx(getResources().getInteger(R.integer.smiley_size)),
							CommonUtils.dipToPx(getResources().getInteger(R.integer.smiley_size)),
							true);
					// createScaledBitmap can return the same object when the size already matches,
					// and that object is the one stored, so only a distinct source is recycled.
					if (bitmap != scaledBmp){
						bitmap.recycle();
					}
					
					bitmaps.put(key, scaledBmp);
				}
			} catch (IOException e) {
				e.printStackTrace();
				DebugLog.error("错误...."+e.getMessage());
			}
		}
		
		return bitmaps;
	}
}
