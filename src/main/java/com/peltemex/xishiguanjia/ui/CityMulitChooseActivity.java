/*
 * Lets the user pick several cities and returns them as one space-joined string. Chosen names live
 * in selectedNames and are shown in the horizontal cityGrid through gridAdapter. The full indexed
 * list is shown through listItems and pinnedAdapter, and search results through allCities and
 * cityAdapter. Both database readers mark cities already in selectedNames, and the three item
 * listeners plus the setItemSelected and setCitySelected helpers keep those flags in step. The
 * right title button checks allowNull, then returns the joined names with result code 243.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.chat.db.CityDatabaseHelper;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.model.CityListItem;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.HorizontalListView;
import com.peltemex.xishiguanjia.view.PinnedSectionListView;
import com.peltemex.xishiguanjia.view.index.MyLetterView;
import com.peltemex.xishiguanjia.view.swipeback2.SwipeBackHelper;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CityMulitChooseActivity extends AbstractBaseActivity implements TitleBarClickListener {

    private CommonTitleBarView titleBar;

    ArrayList<CityBean> allCities = new ArrayList<CityBean>();

    ArrayList<String> chosenNames = new ArrayList<String>();

    /**
     * Starts as a copy of the "cities" extra, so edits here do not touch the intent's own list; it
     * is never null after initData.
     */
    List<String> selectedNames;

    EditText searchInput;

    PinnedSectionListView pinnedCityList;

    /**
     * Only entries with type 1 carry a city; the selection helpers read item.city on those entries
     * alone.
     */
    List<CityListItem> listItems;

    CityIndexAdapter pinnedAdapter;

    RelativeLayout selectedContainer;

    HorizontalListView cityGrid;

    ProfessionAdapter gridAdapter;

    MyLetterView letterIndexView;

    private TextView letterHintView;

    ListView cityListView;

    CityListAdapter2 cityAdapter;

    TextView emptyView;

    /**
     * From the "isAllowNull" extra, default true; when false, confirming with no city chosen is
     * refused.
     */
    private boolean allowNull = true;

    static ArrayList search(CityMulitChooseActivity activity, String keyword) {
        return activity.searchCities(keyword);
    }

    // Marks the first city entry of the indexed list with this name
    static void setItemSelected(CityMulitChooseActivity activity, String name, boolean isSelected) {
        // Only the first type-1 entry whose name matches is changed, so a later entry with the
        // same name keeps its old flag.
        for (CityListItem item : activity.listItems) {
            if (item.type == 1 && StringUtils.equals(name, item.city.getName())) {
                item.city.isSelected = isSelected;
                break;
            }
        }
    }

    // Marks the first city of the search results with this name
    static void setCitySelected(CityMulitChooseActivity activity, String name, boolean isSelected) {
        // Works on the search result list, so the indexed list needs setItemSelected as well to
        // stay consistent.
        for (CityBean city : activity.allCities) {
            if (StringUtils.equals(name, city.getName())) {
                city.isSelected = isSelected;
                break;
            }
        }
    }

    // Sums the measured widths of all selected-city views
    static int measureSelectedWidth(CityMulitChooseActivity activity) {
        activity.gridAdapter.getCount();
        int width = 0;
        // Each view is built fresh with no convertView, and measure(0, 0) passes UNSPECIFIED for
        // both sides, so each reports its natural width. For example, views of 80, 96 and 80
        // pixels give 256.
        for (int i = 0; i < activity.gridAdapter.getCount(); i++) {
            View view = activity.gridAdapter.getView(i, null, activity.cityGrid);
            view.measure(0, 0);
            width += view.getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden and swipe-back is turned off for this screen.
        getSupportActionBar().hide();
        SwipeBackHelper.getInstance(this).setSwipeEnabled(false);
    }

    @Override
    protected final void initViews() {
        cityGrid = (HorizontalListView) findViewById(R.id.selectedArea);
        searchInput = (EditText) findViewById(R.id.searchInput);
        pinnedCityList = (PinnedSectionListView) findViewById(R.id.pinnedCityList);

        letterIndexView = (MyLetterView) findViewById(R.id.letter_index_view);

        letterHintView = (TextView) findViewById(R.id.letter_hint);

        letterIndexView.setTextView(letterHintView);
        titleBar = (CommonTitleBarView) findViewById(R.id.titleBar);
        titleBar.setMiddleText(R.string.selectOperateArea);
        titleBar.setRightText(R.string.sure);
        selectedContainer = (RelativeLayout) findViewById(R.id.selectedAreaContainer);
        cityListView = (ListView) findViewById(R.id.cityListView);
        emptyView = (TextView) findViewById(R.id.emptyImage);
    }

    @Override
    protected final void bindListeners() {
        cityGrid.setOnItemClickListener(new SelectedCityRemoveListener(this));
        pinnedCityList.setOnItemClickListener(new CityCheckItemListener(this));
        cityListView.setOnItemClickListener(new CityToggleItemListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        titleBar.setViewClickListener(this);
        letterIndexView.setOnTouchingLetterChangedListener(new IndexSectionListener(this, (byte) 0));
    }

    @Override
    protected final void initData() {
        titleBar.setRightText("完成");
        Intent intent = getIntent();
        ArrayList<String> selectedCities = intent.getStringArrayListExtra("cities");
        // The list is copied so that the adapters and confirm step own it and not the intent.
        selectedNames = new ArrayList<String>();

        if (selectedCities != null && selectedCities.size() > 0) {
            selectedNames.addAll(selectedCities);
        }

        allowNull = intent.getBooleanExtra("isAllowNull", true);

        listItems = new ArrayList<CityListItem>();
        pinnedAdapter = new CityIndexAdapter(this, this, listItems);
        pinnedCityList.setAdapter(pinnedAdapter);

        // gridAdapter works on selectedNames itself, so the horizontal strip shows the live chosen
        // names.
        gridAdapter = new ProfessionAdapter(this, this, selectedNames);
        cityGrid.setAdapter(gridAdapter);
        gridAdapter.updateWidth();

        // Search results are drawn from allCities through a separate adapter and list view.
        cityAdapter = new CityListAdapter2(this, this, allCities);
        cityListView.setAdapter(cityAdapter);

        // The city table is read off the main thread.
        new Thread(loadRunnable).start();
    }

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
                if (selectedNames != null && selectedNames.contains(city.getName())) {
                    city.isSelected = true;
                }
                results.add(city);
            }
            cur.close();
        } catch (IOException error) {
            return results;
        } finally {
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.close();
            }
        }
        return results;
    }

    /**
     * Same read as searchCities but with no name filter: every city row in pinyin order, with
     * names already in selectedNames marked as selected.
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
                if (selectedNames != null && selectedNames.contains(city.getName())) {
                    city.isSelected = true;
                }
                results.add(city);
            }
            cur.close();
            mSQLiteDatabase.close();
        } catch (IOException error) {
            return results;
        }
        return results;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.icity;
    }

    private Runnable loadRunnable = new CityListBuilder(this);

    Runnable refreshRunnable = new CitySearchTask(this);

    Comparator cityComparator = new HeaderComparator(this);

    WeakHandler<CityMulitChooseActivity> dbCallback = new CityMulitChooseHandler(this, this);

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // For example, with allowNull false and no chosen names, only a toast is shown and the
        // screen stays open.
        if (allowNull == false && (selectedNames == null || selectedNames.size() <= 0)) {
            FileCache.showShortToast(getApplicationContext(), R.string.please_selet_filter_field);
        }
        else {
            if (selectedNames != null) {
                Intent intent = new Intent();
                // Names are joined with single spaces; two chosen cities A and B give the string
                // "A B".
                intent.putExtra("city", StringUtils.join(selectedNames, " "));
                setResult(243, intent);
            }
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbCallback != null) {
            // Drops pending messages and callbacks so none reach this activity after it is
            // destroyed.
            dbCallback.removeCallbacksAndMessages(null);
        }
    }

}
