/*
 * Lets the user pick one or several cities from a list read from a local city database, with a
 * search box, an alphabet sidebar and a header row. onCreate connects the views and reads the
 * "isMulti" flag and preselected names from the Intent. It then starts loadTask on a worker
 * thread; CityLoadHandler is bound to the main thread. Search, clear, row clicks, list touches and
 * header clicks go to separate listener classes that hold this activity. In multi mode the done
 * button returns the chosen names with result code 243.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hannesdorfmann.CircleProgressView;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.chat.widget.Sidebar;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CityChooseActivity extends BaseFragmentActivity implements View.OnClickListener {
    ListView listView;
    Sidebar sidebar;
    EditText searchEdit;
    ImageButton clearButton;
    ArrayList<CityBean> cities;
    /**
     * Names currently chosen. In multi mode it is never null after onCreate; in single mode it may
     * stay null.
     */
    ArrayList<String> selectedCities;
    com.peltemex.xishiguanjia.adapter.CityAdapter adapter;
    CircleProgressView progressView;
    TextView headerText;
    CheckBox selectAllBox;
    View headerView;
    private LinearLayout headerLayout;
    private TextView titleView;
    private TextView doneButton;

    boolean isMulti = false;

    /**
     * Created during construction on the main thread, so messages posted to it run on the UI
     * thread.
     */
    Handler handler = new CityLoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselection);
        getSupportActionBar().hide();
        listView = (ListView) findViewById(R.id.listview_cities);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        // The sidebar is tied to the list so its letters can move the list position.
        sidebar.setListView(listView);
        // 添加头
        headerView = LayoutInflater.from(this).inflate(R.layout.item_city_layout_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.layout_main);
        headerText = (TextView) headerView.findViewById(R.id.textview_2);
        progressView = (CircleProgressView) headerView.findViewById(R.id.progress);
        selectAllBox = (CheckBox) headerView.findViewById(R.id.checkbox);
        titleView = (TextView) findViewById(R.id.header_bar_title);
        doneButton = (TextView) findViewById(R.id.header_bar_ok);
        titleView.setText("选择城市");

        Intent intent = getIntent();
        isMulti = intent.getBooleanExtra("isMulti", false);
        // The "cities" extra may be absent. Multi mode replaces null with an empty list so that
        // the done button can join it.
        selectedCities = intent.getStringArrayListExtra("cities");
        if (isMulti) {
            doneButton.setText("完成");
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(this);
            if (selectedCities == null) {
                selectedCities = new ArrayList<String>();
            }
            selectAllBox.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
        }
        // Loading starts before the search views are found.
        new Thread(loadTask).start();
        searchEdit = (EditText) findViewById(R.id.search);
        clearButton = (ImageButton) findViewById(R.id.search_clear);
        listView.setTextFilterEnabled(true);
        // 搜索框的文本监听事件
        searchEdit.addTextChangedListener(new CityFilterWatcher(this));

        // 搜索框的清除按钮事件
        clearButton.setOnClickListener(new CitySearchClearListener(this));

        listView.setOnItemClickListener(new CityRowClickListener(this));

        listView.setOnTouchListener(new CityListTouchListener(this));
        // The soft keyboard is hidden 100 ms after creation, once the window has settled.
        new Handler().postDelayed(new HideKeyboardTask(this), 100L);
        headerLayout.setOnClickListener(headerClickListener);
        headerText.setOnClickListener(headerClickListener);
    }

    /**
     * 在新线程中执行后台任务
     */
    static void startBackgroundRunnable(CityChooseActivity activity) {
        // Each call starts a new thread; nothing here limits how many run at once.
        new Thread(new CityBackgroundRunnable(activity)).start();
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
            // Back always finishes with the exit animation and reports the key as not consumed.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_bar_ok:
                Intent intent = new Intent();
                // Names are joined with single spaces, so a list of A and B gives "A B".
                intent.putExtra("city", StringUtils.join(selectedCities, " "));
                // Result code 243 is used instead of RESULT_OK, so the caller must check for 243.
                setResult(243, intent);
                finishWithExitAnimation();
                break;
            default:

                break;
        }
    }

    /**
     * Reads every row of table city, taking columns 1 and 2, and marks rows whose name is
     * preselected. If prepareDatabase throws IOException, the list stays empty and is still sorted
     * and returned.
     */
    ArrayList<CityBean> loadCities() {
        com.peltemex.xishiguanjia.chat.db.CityDatabaseHelper dbHelper = new com.peltemex.xishiguanjia.chat.db.CityDatabaseHelper(this);
        ArrayList<CityBean> cities = new ArrayList<CityBean>();
        try {
            dbHelper.prepareDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c = db.rawQuery("select * from city", null);
            while (c.moveToNext()) {
                CityBean city = new CityBean(c.getString(1), c.getString(2));
                // A row is marked selected when its name matches a preselected name exactly.
                if (selectedCities != null && selectedCities.contains(city.getName())) {
                    city.isSelected = true;
                }
                cities.add(city);
            }
            c.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting uses the raw CityComparator, which also runs when the list is empty.
        Collections.sort(cities, pinyinComparator);
        return cities;
    }

    Runnable loadTask = new CityLoadRunnable(this);

    private View.OnClickListener headerClickListener = new CityHeaderClickListener(this);
    @SuppressWarnings("rawtypes")
    private Comparator pinyinComparator = new CityComparator(this);
}
