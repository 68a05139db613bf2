/*
 * Full-screen image viewer that pages through picture URLs, shows an optional memo per page, and
 * lets the user share, save or load the original of the current image. start packs the preview
 * list, original list, memos and start index into the intent. initData reads them back, attaches a
 * PicsPagerAdapter that asks createFragment for each page, and jumps to the index. currentIndex is
 * the shared cursor: onPageSelected updates it along with the counter and memo, and onClick acts
 * on the page it points at. toggleBars animates both bars in or out and flips barsVisible.
 */
package com.peltemex.xishiguanjia.ui.pic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImageSaveTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.pic.fragment.PicFragment;
import com.peltemex.xishiguanjia.utils.ShareManager;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PicPageTransformer;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PicsActivity extends AbstractBaseActivity
    implements ViewPager.OnPageChangeListener, View.OnClickListener
{

    /**
     * Preview URLs. Its size is the page count the adapter reports and the total shown in the
     * counter.
     */
    ArrayList<String> picUrls;
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    private LazyViewPager viewPager;
    private TextView pageCounter;
    private ImageView backButton;
    private TextView memoText;
    private LinearLayout toolBar;
    private Button detailButton;
    private Button saveButton;
    private Button refreshButton;
    private PicsPagerAdapter pagerAdapter;
    /**
     * Only one save runs at a time, because a new ImageSaveTask is created only when
     * CommonUtils.isNullOrCancelled accepts this one.
     */
    private ImageSaveTask downloadTask;
    /**
     * Original-resolution URLs, read by index alongside picUrls, so they are expected to line up
     * one to one.
     */
    private ArrayList<String> oriPicUrls;
    private ArrayList<String> memos;
    /**
     * Zero-based position of the page on screen; the counter shows this value plus one.
     */
    private int currentIndex;
    /**
     * Starts true and is flipped by toggleBars as soon as an animation starts, not when it ends.
     */
    private boolean barsVisible;

    public PicsActivity()
    {
        picUrls = null;
        oriPicUrls = null;
        memos = null;
        currentIndex = 0;
        barsVisible = true;
    }

    /**
     * Opens the viewer at index. The three lists travel as intent extras under the keys that
     * initData reads back.
     */
    public static void start(Activity activity, int index, ArrayList<String> picUrls, ArrayList<String> oriPicUrls, ArrayList<String> memos)
    {
        Intent intent = new Intent(activity, PicsActivity.class);
        intent.putStringArrayListExtra("picsList", picUrls);
        intent.putStringArrayListExtra("picsOriList", oriPicUrls);
        intent.putStringArrayListExtra("memos", memos);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected final void bindListeners()
    {
        backButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        detailButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Indexes past the end are clamped to the last URL, so i = 5 with 3 URLs uses index 2. The
     * clamp uses picUrls.size() for oriPicUrls too, so oriPicUrls must be at least as long as
     * picUrls. A null picUrls gives a fragment with two null URLs.
     */
    protected final Fragment createFragment(int i)
    {
        PicFragment picFragment;
        if(picUrls == null)
            picFragment = PicFragment.newInstance((String)null, (String)null);
        else
            picFragment = PicFragment.newInstance(picUrls.get(i>=picUrls.size() ? picUrls.size()- 1 : i), oriPicUrls.get(i>=picUrls.size() ? picUrls.size() - 1 : i));
        return picFragment;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.pics_main;
    }

    @Override
    protected final void initData()
    {
        Intent intent = getIntent();
        picUrls = intent.getStringArrayListExtra("picsList");
        oriPicUrls = intent.getStringArrayListExtra("picsOriList");
        memos = intent.getStringArrayListExtra("memos");
        currentIndex = intent.getIntExtra("index", 0);
        // The adapter is built only after picUrls is read, since getCount and createFragment read
        // that field from this activity.
        pagerAdapter = new PicsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new PicPageTransformer());
        viewPager.setCurrentItem(currentIndex);
        // The start page's counter and memo are set here directly. Index 2 with 5 URLs passes 3
        // and 5 to the pics_title format, and picUrls must be non-null at this point.
        pageCounter.setText(getString(R.string.pics_title, Integer.valueOf(currentIndex + 1), Integer.valueOf(picUrls.size())));
        // The memo shows only when memos has an entry at currentIndex.
        if(memos == null || memos.size() <= currentIndex)
        {
            memoText.setVisibility(View.GONE);
            return;
        } else
        {
            memoText.setVisibility(View.VISIBLE);
            memoText.setText((CharSequence)memos.get(currentIndex));
            return;
        }
    }

    @Override
    protected final void initViews()
    {
        disableSwipeBack();
        viewPager = (LazyViewPager)findViewById(R.id.pics_viewPager);
        pageCounter = (TextView)findViewById(R.id.pics_title_bar_text);
        backButton = (ImageView)findViewById(R.id.album_type_common_back_btn_iv);
        bottomLayout = (LinearLayout)findViewById(R.id.view_photo_bottom_bar);
        topLayout = (LinearLayout)findViewById(R.id.pics_main_header_bar_layout);
        toolBar = (LinearLayout)findViewById(R.id.viewer_btm_func_layout);
        toolBar.setVisibility(View.VISIBLE);
        memoText = (TextView)findViewById(R.id.viewer_btm_desc);
        detailButton = (Button)findViewById(R.id.viewer_btm_func_share_img);
        saveButton = (Button)findViewById(R.id.viewer_btm_func_download_img);
        refreshButton = (Button)findViewById(R.id.viewer_btm_func_original_btn);
    }

    @Override
    public void onClick(View view)
    {
        Fragment fragment;
        switch(view.getId())
        {
        case R.id.album_type_common_back_btn_iv: 
            finishActivity();
            break;
        case R.id.viewer_btm_func_share_img: 
            // Holds at most one URL, the current preview, and stays empty when currentIndex is
            // past the end of picUrls.
            ArrayList sharedPics = new ArrayList();
            if(picUrls.size() > currentIndex)
                sharedPics.add(picUrls.get(currentIndex));
            String body;
            // True when memos is null, empty or shorter than currentIndex + 1; the share body is
            // then empty.
            if(memos == null || memos.size() <= 0 || currentIndex > -1 + memos.size())
            {
            	ShareManager.getInstance().showShareSheetFull(this, getString(R.string.default_share_album_title), "", sharedPics, null);
            } else
            {
                ShareManager shareManager = ShareManager.getInstance();
                String title = getString(R.string.default_share_album_title);
                // When isBlank accepts the memo, R.string.from_app replaces it as the share body.
                if(StringUtils.isBlank(memos.get(currentIndex)))
                    body = getString(R.string.from_app);
                else
                    body = memos.get(currentIndex);
                shareManager.showShareSheetFull(this, title, body, sharedPics, null);
            }
            break;

        case R.id.viewer_btm_func_original_btn: 
            // The adapter returns the fragment already attached under its tag, or else a freshly
            // created one from createFragment.
            fragment = ((PicsPagerAdapter)viewPager.getAdapter()).getFragment(currentIndex);
            if(fragment != null)
                ((PicFragment)fragment).loadOriginalPic();
            break;
        case R.id.viewer_btm_func_download_img: 
        	Fragment fragment2 = ((PicsPagerAdapter)viewPager.getAdapter()).getFragment(currentIndex);
            if(fragment2 != null)
            {
                String imageUrl;
                // If the fragment's isOriginalLoading flag is set, the original URL is saved;
                // otherwise the preview URL is saved.
                if(((PicFragment)fragment2).isOriginalLoading)
                    imageUrl = oriPicUrls.get(currentIndex);
                else
                    imageUrl = picUrls.get(currentIndex);
                if(CommonUtils.isNullOrCancelled(downloadTask))
                {
                    downloadTask = new ImageSaveTask(imageUrl);
                    // The name is picture_ followed by the yyyyMMdd_HHmmss time and .jpg, so two
                    // saves in the same second produce the same name.
                    String fileName = (new StringBuilder("picture_")).append((new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)).format(new Date())).append(".jpg").toString();
                    downloadTask.execute(new String[] {
                        fileName
                    });
                }
            }
            break;
        }
    }

    /**
     * Takes a View so it can serve as a layout click handler; it finishes the screen just like the
     * back button does.
     */
    public void back(View view)
    {
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // disableSwipeBack is also called from initViews.
        disableSwipeBack();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Unlike initData, a memo is shown here only if isNotBlank accepts it. Positions beyond the memo
        // list hide the text.
        currentIndex = i;
        pageCounter.setText(getString(R.string.pics_title, Integer.valueOf(1 + currentIndex), Integer.valueOf(picUrls.size())));
        if(memos != null && i < memos.size())
        {
            String s = memos.get(i);
            if(StringUtils.isNotBlank(s))
            {
                memoText.setText(s);
                memoText.setVisibility(View.VISIBLE);
                return;
            } else
            {
                memoText.setVisibility(View.GONE);
                return;
            }
        } else
        {
            memoText.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Animations are loaded fresh on each call, and each one gets its own listener for when it
     * ends. Because barsVisible flips immediately, a second call during an animation reverses
     * direction from the new state.
     */
    public final void toggleBars()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bar_hide);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bar_show);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.bar_show_bottom);
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.bar_hide_bottom);
        if(barsVisible)
        {
            topLayout.startAnimation(animation);
            bottomLayout.startAnimation(animation3);
            barsVisible = false;
            animation.setAnimationListener(new TopBarHideListener(this));
            animation3.setAnimationListener(new BottomBarHideListener(this));
        } else
        {
            topLayout.startAnimation(animation1);
            bottomLayout.startAnimation(animation2);
            barsVisible = true;
            animation1.setAnimationListener(new TopBarShowListener(this));
            animation2.setAnimationListener(new BottomBarShowListener(this));
        }
    }

}
