/*
 * Shows the about page: a title bar whose left button closes the page, and a label with the app's
 * version name. The layout and the view lookups come from the overridden hooks of the base
 * activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 关于
 */
public class AboutActivity extends AbstractBaseActivity implements TitleBarClickListener {
    private CommonTitleBarView titleBar;

    private TextView versionText;

    /**
     * Opens the page from the given activity and replaces the default transition with the
     * zoom-fade pair that these screens share.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.titleBar);
        titleBar.setMiddleText(R.string.about_page_title);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void bindListeners() {
    }

    @Override
    protected final void initData() {
        versionText = (TextView) findViewById(R.id.version_text);
        // The text is "V" followed directly by CommonUtils.getVersionName(), with no separator.
        versionText.setText("V" + CommonUtils.getVersionName());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }


    @Override
    public final void onRightClick() {

    }
}
