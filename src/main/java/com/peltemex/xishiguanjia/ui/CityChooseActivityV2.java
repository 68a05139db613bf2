/*
 * Lets the user pick one city from a pinyin-ordered list read from a local SQLite city table, with
 * a search box that queries the same table by name. initData reads the launch options, puts
 * cityAdapter over allCities on the search result list and starts loadRunnable on a background
 * thread. Once the list with its location row is built, afterCityListBuilt starts a
 * current-location lookup on another thread. A chosen city goes through onCityChosen, which saves
 * it to history on a separate thread and then either posts a CityChangedEvent on RxBus or sets it
 * as the activity result with code 243.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.chat.db.CityDatabaseHelper;
import com.peltemex.xishiguanjia.event.CityChangedEvent;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.model.CityListItem;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class CityChooseActivityV2 extends AbstractBaseActivity implements TitleBarClickListener {

    EditText searchInput;

    /**
     * Read from the "isMulti" extra in initData; when true the title bar gets a finish button and
     * selectedCities is made non-null.
     */
    boolean isMultiChoice = false;

    PinnedSectionListView pinnedCityList;

    CityListAdapter cityAdapter;

    CityChooseAdapter cityLoader;

    /**
     * cityAdapter is built over this same list instance in initData, so the search result list
     * shows whatever this list holds.
     */
    ArrayList<CityListItem> cityItems = new ArrayList<CityListItem>();

    private CommonTitleBarView titleBar;

    ArrayList<CityBean> allCities = new ArrayList<CityBean>();

    ArrayList<String> citiesCache = new ArrayList<String>();

    ArrayList<String> cityNames;

    /**
     * Filled by loadAllCities from the history city DAO after the city table is read; stays null
     * if that load fails first.
     */
    ArrayList<String> historyCities;

    /**
     * Cancelled in onDestroy if it is still pending.
     */
    HotCityLoadTask searchTask = null;

    RelativeLayout searchContainer;

    ListView searchResultList;

    MyLetterView letterIndexView;

    TextView hintText;

    private TextView letterHintView;

    /**
     * Names passed in the "cities" extra; both database readers mark matching cities isSelected,
     * and null simply means nothing is marked.
     */
    private ArrayList<String> selectedCities;

    private Runnable loadRunnable = new CityListBuildTask(this);

    /**
     * From the "isPostEvent" extra; decides in onCityChosen whether the choice goes out as an
     * RxBus event or as an activity result.
     */
    boolean isPostEvent = false;

    WeakHandler<CityChooseActivityV2> dbCallback = new CityChooseHandler(this, this);

    // 搜索城市
    Runnable refreshRunnable = new CitySearchRunnable(this);

    // Saves the chosen city in the background and hands it back by event or by result
    static void onCityChosen(CityChooseActivityV2 activity, String city) {
        // A blank name skips both saving and delivery, but the screen still closes below, so the
        // caller gets no city at all.
        if (!StringUtils.isBlank(city)) {
            // The history write runs on its own thread, so the database work is not done on the
            // calling thread.
            new Thread(new HistoryCitySaveTask(activity, city)).start();
            if (activity.isPostEvent) {
                RxBus.getDefault().post(new CityChangedEvent(city));
            } else {
                Intent intent = new Intent();
                intent.putExtra("city", city);
                // The caller receives result code 243 here, not RESULT_OK, and must test for that
                // value.
                activity.setResult(243, intent);
            }
        }
        activity.finishWithExitAnimation();
    }

    /**
     * Static bridge to the private searchCities; it runs the database query on whatever thread
     * calls it.
     */
    static ArrayList search(CityChooseActivityV2 activity, String keyword) {
        return activity.searchCities(keyword);
    }

    static void reload(CityChooseActivityV2 activity) {
        // Each call starts a new thread, so repeated retries can run several lookups at once.
        new Thread(new LocationLookupRunnable(activity)).start();
    }

    /**
     * The location row's retry button locates again.
     */
    static void retryHotCityLoad(CityChooseActivityV2 activity) {
        reload(activity);
    }

    /**
     * Once the list with its location row is shown, the current city is looked up.
     */
    final void afterCityListBuilt() {
        reload(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        pinnedCityList = (PinnedSectionListView) findViewById(R.id.pinnedCityList);
        titleBar = (CommonTitleBarView) findViewById(R.id.titleBar);
        titleBar.setMiddleText("选择城市");
        letterIndexView = (MyLetterView) findViewById(R.id.letter_index_view);
        letterIndexView.setOnTouchingLetterChangedListener(new IndexLetterListener(this));
        letterHintView = (TextView) findViewById(R.id.letter_hint);
        letterIndexView.setTextView(letterHintView);

        pinnedCityList.setOnTouchListener(new CityListTouchListener(this));

        Handler handler = new Handler();
        // The keyboard hide runs 300 ms after the views are found, not at once.
        handler.postDelayed(new HideKeyboardTask(this), 300);

        searchInput = (EditText) findViewById(R.id.searchInput);
        searchContainer = (RelativeLayout) findViewById(R.id.searcRootLayout);
        searchResultList = (ListView) findViewById(R.id.searchResultList);
        hintText = (TextView) findViewById(R.id.emptyImage);
    }

    @Override
    protected final void bindListeners() {
        searchInput.addTextChangedListener(new CitySearchTextWatcher(this));

        searchResultList.setOnItemClickListener(new CityItemClickListener(this));

        titleBar.setViewClickListener(this);

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        isMultiChoice = intent.getBooleanExtra("isMulti", false);
        isPostEvent = intent.getBooleanExtra("isPostEvent", false);
        selectedCities = intent.getStringArrayListExtra("cities");

        if (isMultiChoice) {
            titleBar.setRightText("完成");
            if (selectedCities == null)
                selectedCities = new ArrayList<String>();
        }

        // The adapter is given allCities itself and attached to the search result list.
        cityAdapter = new CityListAdapter(this, this, allCities);
        searchResultList.setAdapter(cityAdapter);
        // City loading does database I/O, so it is started off the main thread.
        new Thread(loadRunnable).start();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.icity1;
    }

    /**
     * Reads every row of the city table in pinyin order, building each CityBean from columns 1 and
     * 2 and marking names found in selectedCities. If preparing the database throws IOException,
     * whatever was read so far is returned, which is empty when the failure happens before the
     * query.
     */
    final ArrayList<CityBean> loadAllCities() {
        CityDatabaseHelper dbHelper = new CityDatabaseHelper(this);
        SQLiteDatabase mSQLiteDatabase = null;
        ArrayList<CityBean> results = new ArrayList<CityBean>();
        try {
            dbHelper.prepareDatabase();
            mSQLiteDatabase = dbHelper.getWritableDatabase();
            Cursor cur = mSQLiteDatabase.rawQuery("select * from city order by pinyin", null);

            while (cur.moveToNext()) {
                CityBean city = new CityBean(cur.getString(1), cur.getString(2));
                if (selectedCities != null && selectedCities.contains(city.getName())) {
                    city.isSelected = true;
                }
                results.add(city);
            }
            cur.close();
            mSQLiteDatabase.close();
            // Runs only after the city cursor and database are closed, and reads history from a
            // separate database.
            historyCities = com.peltemex.xishiguanjia.tip.help.CommonUtils.openDatabase(this).getHistoryCityEntityDao().findAll();

        } catch (IOException error) {
            return results;
        }
        return results;
    }

    /**
     * Returns the cities whose name contains the keyword, in pinyin order. The keyword goes
     * through replace with "'" and "" before it is placed inside the quoted LIKE pattern.
     */
    private ArrayList<CityBean> searchCities(final String str) {
        CityDatabaseHelper dbHelper = new CityDatabaseHelper(this);
        SQLiteDatabase mSQLiteDatabase = null;
        ArrayList<CityBean> results = new ArrayList<CityBean>();
        try {
            dbHelper.prepareDatabase();
            mSQLiteDatabase = dbHelper.getWritableDatabase();
            Cursor cur = mSQLiteDatabase
                    .rawQuery(
                            "select * from city where name like '%"
                                    + StringUtils.replace(str, "'", "")
                                    + "%' order by pinyin",
                            null);
            while (cur.moveToNext()) {
                CityBean city = new CityBean(cur.getString(1), cur.getString(2));
                if (selectedCities != null && selectedCities.contains(city.getName())) {
                    city.isSelected = true;
                }
                results.add(city);
            }
            cur.close();
        } catch (IOException error) {
            return results;
        } finally {
            // The finally block closes the database on both the normal and the IOException path;
            // it is still null when prepareDatabase threw before the open. For example, the
            // keyword ab'c becomes the pattern '%abc%'.
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.close();
            }
        }
        return results;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passed into PinyinComparator together with this activity.
     */
    Comparator cityComparator = new PinyinComparator(this);

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a search task that has not finished, so it does not run on after the screen is
        // gone.
        if (CommonUtils.isPending(searchTask)) {
            searchTask.cancel(true);
        }
    }
}
