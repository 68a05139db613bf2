/*
 * Runs a multi-field search screen that switches between a saved search history and a tabbed
 * result pager. Its fields are filled by a date picker, two list dialogs and a city chooser
 * activity. search() gathers the non-empty fields into a SerializableObjectMap and either hands
 * the raw values to SearchTask on a new thread or refreshes the chosen history row's date, then
 * shows the results. The first search creates SearchPagerAdapter with the map, while later ones
 * post a SearchEvent that SquareSearchResultFragment picks up. updateResultVisibility swaps the
 * history and result panes, and SearchHistoryTask reloads the history on resume and when returning
 * to it.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SearchHistoryBean;
import com.peltemex.xishiguanjia.bean.SerializableObjectMap;
import com.peltemex.xishiguanjia.event.SearchEvent;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.CityChooseActivity;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchTeamResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchUserResultFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemClickListener;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.OnSearchHistoryClickListener;
import com.peltemex.xishiguanjia.view.SearchHistoryItemView;
import com.peltemex.xishiguanjia.view.lib.PagerSlidingTabStrip;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class SquareSearchActivityV2 extends BaseFragmentActivity implements View.OnClickListener, OnSearchHistoryClickListener {

    private ClearEditTextV2 memoInput;

    private EditTextSelect dateInput;

    private EditTextSelect cityInput;

    EditTextSelect profession;

    EditTextSelect price;

    private Button searchButton;

    private CommonListDialogFragment professionDialog;

    private CommonListDialogFragment priceDialog;

    /**
     * Writes the chosen profession into its field, which search() reads back.
     */
    private OnListItemClickListener professionListener = new OnListItemClickListener() {

        @Override
        public void onItemClick(String itemValue) {
            profession.setText(itemValue);
        }
        @Override
        public void onOpenSelector() {

        }
    };

    private OnListItemClickListener priceListener = new OnListItemClickListener() {

        @Override
        public void onItemClick(String itemValue) {
            price.setText(itemValue);
        }
        @Override
        public void onOpenSelector() {

        }
    };

    /**
     * Epoch milliseconds the date picker opens on: now from onCreate, then the last picked date.
     */
    long searchTime;

    private DatePickerDialog datePicker;

    private SearchPagerAdapter pagerAdapter;

    public static void start2(Activity activity) {
        Intent intent = new Intent(activity, SquareSearchActivityV2.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private ViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    /**
     * Picked date in milliseconds, null until one is picked; search() uses it instead of the date
     * field's displayed text.
     */
    Long startDate;

    /**
     * history is null for a fresh search and is the tapped entry when a saved search is rerun; it
     * decides whether SearchTask runs or only that entry's searchDate is refreshed.
     */
    private void search(SearchHistoryBean history) {
        String memo = memoInput.getText().toString();
        String profession = this.profession.getText().toString();
        String city = cityInput.getText().toString();
        String price = this.price.getText().toString();
        // parameterChecked turns true on the first non-empty field; the checks use
        // TextUtils.isEmpty without trimming, so a field holding only spaces still counts.
        boolean parameterChecked = false;
        Map<String, String> params = new HashMap<String, String>();
        SerializableObjectMap<String, String> objectMap = new SerializableObjectMap<String, String>();
        if (!TextUtils.isEmpty(memo)) {
            objectMap.put("memo", memo);
            parameterChecked = true;
        }
        if (!TextUtils.isEmpty(profession)) {
            objectMap.put("profession", profession);
            parameterChecked = true;
        }
        if (!TextUtils.isEmpty(city)) {
            objectMap.put("address", city);
            parameterChecked = true;
        }
        if (!TextUtils.isEmpty(price)) {
            // Two parts become reference1 and reference2; any other count sends only the first
            // part as reference1, as in the other search screen.
            String[] priceRange = com.peltemex.xishiguanjia.utils.CommonUtils.splitPriceRange(price);
            if (priceRange.length == 2) {
                objectMap.put("reference1", priceRange[0]);
                objectMap.put("reference2", priceRange[1]);
            } else {
                objectMap.put("reference1", priceRange[0]);
            }
            parameterChecked = true;
        }
        if (startDate != null && startDate > 0) {
            objectMap.put("startDate", DateUtils2.formatShortDateTime(startDate));
            parameterChecked = true;
        }
        if (!parameterChecked) {
            FileCache.showShortToast(SquareSearchActivityV2.this, 2131166220);
        } else {
            // Every submitted map carries type 2 in addition to the filters.
            objectMap.put("type", "2");
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            if (history == null) {
                String startDate = objectMap.get("startDate");
                // SearchTask receives the untrimmed field values and the formatted start date,
                // which is null when no date was picked, and runs on its own thread.
                new Thread(new SearchTask(SquareSearchActivityV2.this, city, memo, price, profession, startDate)).start();
            } else {
                // Rerunning a saved search only updates that row's searchDate column to now,
                // matched by id; a failure is printed and the results are still shown.
                history.setSearchDate(Calendar.getInstance().getTimeInMillis());
                DbUtils dbUtils = DbUtils.create(getApplicationContext());
                try {
                    dbUtils.update(history, WhereBuilder.b("id", "=" ,history.getId()), "searchDate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the first search builds the pager; after that the existing result fragments
            // learn about the new map through a type 1 SearchEvent on RxBus.
            if (pagerAdapter == null) {
                pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager(), objectMap);
                viewPager.setAdapter(pagerAdapter);
            } else {
                SearchEvent event = new SearchEvent(1, objectMap);
                RxBus.getDefault().post(event);
            }
            tabStrip.setViewPager(viewPager);
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            tabStrip.setShouldExpand(true);
            tabStrip.setDividerColor(0);
            // Sizes are given in dp or sp and converted to pixels for the current screen; at a
            // density of 2.0, the 4 dp indicator becomes 8 px and the 1 dp underline becomes 2 px.
            tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
            tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
            tabStrip.setTextSize((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
            tabStrip.setIndicatorColorResource(2131623956);
            tabStrip.setSelectedTextColorResource(2131623956);
            tabStrip.setTabBackground(0);
            updateResultVisibility(true);
        }
    }

    LinearLayout historyLayout;

    LinearLayout resultLayout;

    SquareSearchResultFragment resultFragment;

    SquareSearchUserResultFragment userResultFragment;

    SquareSearchTeamResultFragment teamResultFragment;

    private RelativeLayout resultContainer;

    /**
     * Closes the screen with a fade; onKeyDown calls it with null for the back key.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private SearchHistoryTask historyTask;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 145 is the code used when opening CityChooseActivity in onClick; only result
        // code 243 with a city extra updates the field.
        if (requestCode == 145) {
            if (resultCode == 243) {
                String city = data.getStringExtra("city");
                cityInput.setText(city);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date: {
                // Time splits searchTime into fields, and its month is zero-based as the picker
                // expects, so the picker opens on the last picked date or on today.
                Time time = new Time();
                time.set(searchTime);
                datePicker = DatePickerDialog.newInstance(new DateSelectListener(this, dateInput),
                        time.year, time.month, time.monthDay, false);
                datePicker.setCloseOnSingleTapDay(true);
                datePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG");
                break;
            }
            case R.id.profession: {
                // Each tap builds a new dialog from a resource array and adds it through a
                // transaction; the listener copies the choice into the field.
                professionDialog = CommonListDialogFragment.newInstance(2131492892, 0, professionListener);
                getSupportFragmentManager().beginTransaction().add(professionDialog, CommonListDialogFragment.class.getName()).commit();
                break;
            }
            case R.id.city: {
                Intent intent = new Intent(SquareSearchActivityV2.this, CityChooseActivity.class);
                startActivityForResult(intent, 145);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);

                break;
            }
            case R.id.price: {
                priceDialog = CommonListDialogFragment.newInstance(2131492894, 0, priceListener);
                getSupportFragmentManager().beginTransaction().add(priceDialog, CommonListDialogFragment.class.getName()).commit();
                break;
            }
            case R.id.search: {
                search(null);
                break;
            }
            // Empties the visible history and hides the result title at once, then runs
            // ClearHistoryTask on a new thread.
            case R.id.clear_history: {
                resultLayout.setVisibility(View.GONE);
                historyLayout.removeAllViews();
                new Thread(new ClearHistoryTask(this)).start();
                break;
            }
        }
    }

    /**
     * Shows the time as abbreviated weekday, date and year, and stores it in both searchTime and
     * startDate so the picker reopens on it and search() sends it. The TimeZone lock keeps the
     * formatting and the default reset together.
     */
    void setDateText(EditTextSelect dateInput, long time) {
        String date = null;
        synchronized (TimeZone.class) {
            date = DateUtils.formatDateTime(SquareSearchActivityV2.this, time, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY);
            // drop the cached default so later lookups read the system time zone again
            TimeZone.setDefault(null);
        }
        dateInput.setText(date);
        searchTime = time;
        startDate = time;
    }

    @Override
    public void onClick(SearchHistoryItemView itemView, SearchHistoryBean item) {
        memoInput.setText(item.getKey());
        if (StringUtils.isNotBlank(item.getScheduleDate())) {
            setDateText(dateInput, DateUtils2.parseShortDateTime(item.getScheduleDate()).getTime());
        }
        profession.setText(item.getProfession());
        cityInput.setText(item.getCity());
        price.setText(item.getPrice());
        search(item);
    }

    private ScrollView historyScroll;

    /**
     * Passing true switches to results and hides the keyboard; passing false switches back to
     * history and reloads it unless a load is running. Each branch checks the current visibility
     * first, so repeating a call in the same state does nothing.
     */
    private void updateResultVisibility(boolean hide) {
        if (hide && resultContainer.getVisibility() == View.GONE) {
            CommonUtils.hideKeyboard(memoInput);
            historyScroll.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
        } else if (!hide && historyScroll.getVisibility() == View.GONE) {
            historyScroll.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(historyTask)) {
                historyTask = new SearchHistoryTask(this);
                historyTask.executeTask();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_search_v2);
        memoInput = (ClearEditTextV2) findViewById(R.id.keyword);
        dateInput = (EditTextSelect) findViewById(R.id.date);
        profession = (EditTextSelect) findViewById(R.id.profession);
        cityInput = (EditTextSelect) findViewById(R.id.city);
        price = (EditTextSelect) findViewById(R.id.price);
        historyLayout = (LinearLayout) findViewById(R.id.history_layout);
        searchButton = (Button) findViewById(R.id.clear_history);
        resultLayout = (LinearLayout) findViewById(R.id.search_result_title);
        historyScroll = (ScrollView) findViewById(R.id.history_header);
        resultContainer = (RelativeLayout) findViewById(R.id.result_fragment_container);

        dateInput.setOnClickListener(this);
        profession.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        price.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Starting at now makes the first date picker open on today.
        searchTime = System.currentTimeMillis();
        findViewById(R.id.search).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Tapping the keyword field leaves the result pane and brings back the history.
        memoInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateResultVisibility(false);
            }
        });
    }

    /**
     * Back closes the screen and Enter runs a search, and both consume the key by returning true;
     * all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean quitChecked = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitChecked = true;
            back(null);
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            quitChecked = true;
            search(null);
        }
        return quitChecked ? quitChecked : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded every time the screen resumes, unless a previous load is still
        // running.
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(historyTask)) {
            historyTask = new SearchHistoryTask(this);
            historyTask.executeTask();
        }
    }

}
