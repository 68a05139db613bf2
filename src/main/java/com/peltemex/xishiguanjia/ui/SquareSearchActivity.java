/*
 * Search form screen. It collects a keyword, a date, a category and a price choice, passes them to
 * the result screen and then closes itself. Clicks on the date, category and price fields and on
 * the search button all go through one onClick switch. The date field opens a date picker that
 * starts on the last picked day or on today. Category and price each open a list dialog built from
 * a string-array resource. The picked date is kept in searchDateMillis, which holds -1 until a
 * date is chosen, and it is sent along with the three field texts.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.util.TimeZone;

public class SquareSearchActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    private CommonTitleBarView titleBar;

    private EditTextV2 keywordField;
    private EditTextSelect dateField;
    EditTextSelect categoryField;
    EditTextSelect priceField;
    private UIButton searchButton;

    private CommonListDialogFragment categoryDialog;
    private CommonListDialogFragment priceDialog;

    // 格式化所选日期并回填到输入框，同时记录所选时间
    static void showSelectedDate(SquareSearchActivity activity, EditTextSelect select, long millis) {
        // The helper is static and takes the activity as a parameter, so code outside the instance
        // can write the picked date back to both the field and the activity.
        String text;
        synchronized (TimeZone.class) {
            text = DateUtils.formatDateTime(activity, millis, 98326);
            TimeZone.setDefault(null);
        }
        select.setText(text);
        // Keeping the raw millis means the next picker opens on this same day, and the search
        // button sends this value on.
        activity.searchDateMillis = millis;
    }

    /**
     * overridePendingTransition runs after startActivity, so the slide-in-from-right animation
     * applies to the screen just launched.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SquareSearchActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Each cast assumes that the view with that id has that widget type; any other type throws
        // ClassCastException here.
        titleBar = (CommonTitleBarView) findViewById(R.id.act_square_search_v2_title);
        titleBar.setMiddleText("搜索");

        keywordField = (EditTextV2) findViewById(R.id.act_square_search_v2_keywordfield);
        dateField = (EditTextSelect) findViewById(R.id.act_square_search_v2_datelayout);
        categoryField = (EditTextSelect) findViewById(R.id.act_square_search_v2_category);
        priceField = (EditTextSelect) findViewById(R.id.act_square_search_v2_pricefield);
        searchButton = (UIButton) findViewById(R.id.act_square_search_v2_search_button);


    }

    @Override
    protected final void bindListeners() {
        // The keyword field gets no listener; it is read only when the search button is pressed.
        dateField.setOnClickListener(this);
        categoryField.setOnClickListener(this);
        priceField.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // In this screen a left title click closes the form and a right click does nothing.
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.square_search_main_v3;
    }

    /**
     * -1 means no date has been picked; onClick checks for a negative value to fall back to today,
     * and the value goes unchanged to the result screen.
     */
    Long searchDateMillis = -1L;

    private DatePickerDialog datePickerDialog;
    /**
     * Both listeners are built once per activity and reused by every dialog opened later.
     */
    private OnListItemSelectedListener categoryListener = new SquareSearchFilterListener(this);
    private OnListItemSelectedListener priceListener = new SquareSearchSortListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_square_search_v2_datelayout:
                Time time = new Time();
                // Example: with no date picked (-1) the picker opens on today, and after picking a
                // date it reopens on that day.
                if (searchDateMillis < 0) {
                    time.setToNow();
                } else {
                    time.set(searchDateMillis);
                }
                datePickerDialog = DatePickerDialog.newInstance(new SquareSearchDateListener(this, dateField),
                        time.year, time.month, time.monthDay, false);
                datePickerDialog.setCloseOnSingleTapDay(true);
                datePickerDialog.show(getSupportFragmentManager(), DatePickerDialog.class.getName());

                break;

            case R.id.act_square_search_v2_category: {
                // Every click builds a new dialog from the prefession_type array and replaces the
                // held reference; it is added under the shared class-name tag.
                categoryDialog = CommonListDialogFragment.newInstance(R.array.prefession_type, 0, categoryListener);
                getSupportFragmentManager().beginTransaction().add(categoryDialog, CommonListDialogFragment.class.getName())
                        .commit();
            }
            break;
            case R.id.act_square_search_v2_pricefield: {
                // Same pattern as category, but the dialog is built from price_list and uses the
                // price listener.
                priceDialog = CommonListDialogFragment.newInstance(R.array.price_list, 0, priceListener);
                getSupportFragmentManager().beginTransaction().add(priceDialog, CommonListDialogFragment.class.getName())
                        .commit();
            }
            break;
            case R.id.act_square_search_v2_search_button:
                // The values are the texts shown in the fields at click time, not stored
                // selections; the date goes as millis, or -1.
                String keyword = keywordField.getText().toString();
                String category = categoryField.getText().toString();
                String price = priceField.getText().toString();
                SquareSearchResultActivityV2.startSearchResult(this, searchDateMillis, category, keyword, price);
                // The form closes after the results open, so going back from the results does not
                // return here; the results' right title button opens a new form instead.
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

}
