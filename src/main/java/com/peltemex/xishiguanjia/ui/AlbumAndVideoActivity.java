/*
 * Hosts an album fragment and a video fragment in a lazy view pager, with a radio group holding
 * the two tab labels. The user id comes from the intent. initData records whether that id belongs
 * to the current user and then opens the first page. A page-change listener and a tab-change
 * listener are each built around this activity, and the back layout closes it.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.album.AlbumTypeFragment;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.video.VideoFragment;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyViewPager;

/**
 * 作品集和视频界面
 */
public class AlbumAndVideoActivity extends AbstractBaseActivity implements View.OnClickListener {
    AlbumTypeFragment albumFragment;
    VideoFragment videoFragment;
    private RadioButton radioAlbum;
    private RadioButton radioVideo;

    LazyViewPager viewPager;

    RadioGroup radioGroup;
    private LinearLayout backLayout;
    boolean hasUserId = false;
    Long userId;

    private AlbumVideoPagerAdapter pagerAdapter;
    TextView titleText;
    /** Owner's action on the video page (set up by AlbumPageChangeListener). */
    TextView actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The context is cast to Activity to set the transition, so callers must pass an Activity. Any
     * other Context throws ClassCastException after startActivity has already been called.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, AlbumAndVideoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    protected final void initViews() {
        viewPager = (LazyViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(1);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioAlbum = (RadioButton) findViewById(R.id.radio_album);
        radioAlbum.setText(R.string.album_page_fragment_name);
        radioVideo = (RadioButton) findViewById(R.id.radio_video);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setVisibility(View.GONE);
        actionButton = (TextView) findViewById(R.id.action_button);
        radioVideo.setText(R.string.video_page_fragment_name);
        // A missing extra gives -1, which initData then passes unchanged to isCurrentUser.
        userId = getIntent().getLongExtra("userId", -1);
        pagerAdapter = new AlbumVideoPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected final void bindListeners() {
            viewPager.setOnPageChangeListener(new AlbumPageChangeListener(this));
            radioGroup.setOnCheckedChangeListener(new AlbumTabChangeListener(this));
    }

    @Override
    protected final void initData() {
        // Relies on initViews having already read userId from the intent. hasUserId is true only
        // when isCurrentUser accepts that id.
        hasUserId = isCurrentUser(userId);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_album_video;
    }

    @Override
    public void onClick(View v) {
        finishActivity();
    }
}
