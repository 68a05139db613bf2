/*
 * Shows search results in a swipeable pager, with a tab strip bound to it and tabs supplied by
 * SearchResultPagerAdapter. start packs the caller's string map into a "data" bundle. onCreate
 * builds the pager, styles the tabs and then copies that bundle into the extras map. The back key,
 * the home item and the back view each close the screen with an exit transition.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchTeamResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchUserResultFragment;
import com.peltemex.xishiguanjia.view.lib.PagerSlidingTabStrip;

import java.util.Map;

public class SquareSearchResultActivity extends BaseFragmentActivity {

    /**
     * Filled in onCreate from the "data" bundle, with every value stored as a string.
     */
    SerializableObjectMap<String, String> extras;
    SquareSearchResultFragment allResultFragment;
    SquareSearchUserResultFragment userResultFragment;
    SquareSearchTeamResultFragment teamResultFragment;

    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;

    /** Opens the results for the given search fields, which onCreate reads from the "data" bundle. */
    public static void start(Activity activity, Map<String, String> params) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> param : params.entrySet()) {
            data.putString(param.getKey(), param.getValue());
        }
        Intent intent = new Intent(activity, SquareSearchResultActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
        // The transition is applied right after startActivity, so the new screen slides in from
        // the right while this one fades.
        activity.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_fade_exit);
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_square_tab_result);
        // Used below to convert dp and sp sizes into pixels.
        displayMetrics = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        pager.setAdapter(new SearchResultPagerAdapter(this, getSupportFragmentManager()));
        tabStrip.setViewPager(pager);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0);
        // Example: at density 2.0 the 1dp underline becomes 2px and the 4dp indicator 8px; the int
        // cast drops fractions, so 1dp at density 1.5 gives 1px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics));
        // The sp unit uses the scaled density, so the tab text follows the user's font scale.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColorResource(R.color.green_77b900);
        tabStrip.setSelectedTextColorResource(R.color.green_77b900);
        tabStrip.setTabBackground(0);

        getSupportActionBar().hide();

        findViewById(R.id.common_header_title_bar_image_add).setVisibility(View.VISIBLE);

        extras = new SerializableObjectMap<String, String>();
        // Expects the bundle that start adds; if the "data" extra is absent, getBundleExtra
        // returns null and keySet throws.
        Bundle data = getIntent().getBundleExtra("data");
        for (String key : data.keySet()) {
            // String.valueOf(Object) turns a null value into the text "null", so a null parameter
            // passed to start arrives here as "null".
            extras.put(key, String.valueOf(data.get(key)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back finishes with the left-side transition and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item closes with the exit animation, and super.onOptionsItemSelected still
            // runs afterwards for every item.
            case android.R.id.home: {
                finishWithExitAnimation();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
