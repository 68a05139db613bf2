/*
 * Shows a full-screen pager of images from the "urls" extra, opened at the "position" extra. Each
 * page is a black ImageView; paths for which isFileAccessible is true load through loadImagePlain,
 * the rest through loadImageGlide. The right title button is shown only when the first page shown
 * is such a path, and showDeleteDialog asks before ImageDeleteListener acts. Back returns
 * imageUrls under "images" with RESULT_OK.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.ViewPagerFixed;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;

public class ImageShowActivity extends AbstractBaseActivity {

    ViewPagerFixed viewPager;

    ImagePagerAdapter pagerAdapter;

    int currentPosition;

    ArrayList<String> imageUrls;

    ArrayList<View> pageViews = null;

    CommonTitleBarView titleBar;

    static void showDeleteDialog(ImageShowActivity activity) {
        new ConfirmDialog("确认删除", "您确定删除本张图片吗?",
                new ImageDeleteListener(activity)).show(activity.getSupportFragmentManager(), ConfirmDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSwipeBack();
    }

    /**
     * 图片页改变的时候调用
     */
    private OnPageChangeListener pageChangeListener = new ImagePageChangeListener(this);

    /**
     * Builds the launch intent from the application instance, so no activity context is needed to
     * create it.
     */
    public static Intent createIntent(int position, ArrayList<String> images) {
        Intent intent = new Intent(BaseApplication.getInstance(), ImageShowActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urls", images);
        return intent;
    }

    @Override
    protected final void initViews() {
        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        titleBar = (CommonTitleBarView) findViewById(R.id.commonTitleBarView1);
    }

    @Override
    protected final void bindListeners() {
        viewPager.setOnPageChangeListener(pageChangeListener);
        titleBar.setViewClickListener(new ImageShowTitleListener(this));

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("position", 0);
        // A negative position is clamped, so -2 opens the first image.
        currentPosition = Math.max(currentPosition, 0);
        imageUrls = intent.getStringArrayListExtra("urls");
        // 设置页卡数据
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            // The page list is created on the first pass of the loop.
            if (pageViews == null) {
                pageViews = new ArrayList<View>();
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new ImageClickListener(this));
            
            // Paths for which isFileAccessible is true go through the plain loader, and all others
            // through the Glide helper.
            if (CommonUtils.isFileAccessible(url)) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImagePlain((Activity) this, imageView, url);
            } else {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageGlide(this, imageView, url);
            }
            
            pageViews.add(imageView);
        }
        pagerAdapter = new ImagePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Whether the right button shows depends on the image at the start position only.
        if (CommonUtils.isFileAccessible(imageUrls.get(currentPosition))) {
            titleBar.setRightVisible(true);
        }
        else {
            titleBar.setRightVisible(false);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.imagefileview1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through ok so the list is always returned, and returns false without
            // calling super.
            ok();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void ok() {
        Intent intent = new Intent();

        // The same imageUrls instance the pages were built from is returned to the caller.
        intent.putStringArrayListExtra("images", imageUrls);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }
}
