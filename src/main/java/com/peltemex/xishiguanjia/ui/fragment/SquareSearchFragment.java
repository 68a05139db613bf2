/*
 * Collects search filters (a keyword, a date from a date picker, a city from a separate chooser
 * screen, and a price range from a list dialog) and turns them into a parameter map. Each filter
 * button's listener fills in that button's text, and the date listener also stores the picked time
 * in selectedDate. The search button listener reads those texts back and builds the keys memo,
 * address, startDate, reference1 and reference2. With no keys it shows a toast; otherwise it opens
 * SquareSearchResultActivity with the map. Views must be bound in onCreateView before any listener
 * runs, because every listener reads them.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.CityChooseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemClickListener;
import com.peltemex.xishiguanjia.ui.SquareSearchResultActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.lib.FloatingButton;
import com.peltemex.xishiguanjia.view.lib.FloatingEditText;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SquareSearchFragment extends BaseFragment {

    FloatingEditText keywordInput;

    private MyRoundButton searchButton;

    FloatingButton dateButton;

    FloatingButton cityButton;

    FloatingButton priceButton;

    /**
     * Time in milliseconds of the last picked date, or null until one is picked; it both seeds the
     * date picker and decides whether startDate is sent.
     */
    Long selectedDate;

    /**
     * Records the creation time in createTime; setDateText later overwrites it with the picked
     * date.
     */
    public static SquareSearchFragment newInstance() {
        SquareSearchFragment fragment = new SquareSearchFragment();
        fragment.createTime = System.currentTimeMillis();
        return fragment;
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only non-blank fields become entries, so an empty map means the user chose nothing.
            Map<String, String> parameters = new HashMap<String, String>();
            String keyword = keywordInput.getText().toString().trim();
            if (!"".equals(keyword)) {
                parameters.put("memo", keyword);
            }

            String city = cityButton.getText().toString().trim();
            if (!"".equals(city)) {
                parameters.put("address", city);
            }

            String date = dateButton.getText().toString().trim();
            // The date is sent only while the button shows text and a positive picked time exists;
            // the sent value comes from selectedDate, not from the localized text on the button.
            if (!"".equals(date) && selectedDate != null && selectedDate > 0) {
                parameters.put("startDate", DateUtils2.formatShortDateTime(selectedDate));
            }

            String price = priceButton.getText().toString().trim();
            if (!"".equals(price)) {
                // Two parts from splitPriceRange fill reference1 and reference2; any other count
                // sends only the first part as reference1.
                String[] range = CommonUtils.splitPriceRange(price);
                if (range.length == 2) {
                    parameters.put("reference1", range[0]);
                    parameters.put("reference2", range[1]);
                } else {
                    parameters.put("reference1", range[0]);
                }
            }

            // With no filter set, the user gets a short toast and stays here instead of opening an
            // unfiltered result list.
            if (parameters.isEmpty()) {
                FileCache.showShortToast(getActivity(), 2131166220);
            } else {
                SquareSearchResultActivity.start(getActivity(), parameters);
            }
        }
    };

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens on today unless a date was picked before, in which case it reopens
            // on that date; Calendar.MONTH is zero-based and is passed through unchanged, matching
            // what onDateSet receives back.
            Calendar cal = Calendar.getInstance();
            if (selectedDate != null && selectedDate > 0) {
                cal.setTimeInMillis(selectedDate);
            }
            datePicker = DatePickerDialog.newInstance(new DateSelectListener(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE), false);
            // Closing on a single tap makes one tap both choose and confirm the day.
            datePicker.setCloseOnSingleTapDay(true);
            datePicker.show(getActivity().getSupportFragmentManager(), "DATEPICKER_TAG");
        }
    };

    OnListItemClickListener dialogListener = new OnListItemClickListener() {

        @Override
        public void onItemClick(String itemValue) {
            cityButton.setText(itemValue);
        }
        @Override
        public void onOpenSelector() {

        }
    };

    private View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap builds a new list dialog from a resource array; the chosen entry becomes
            // the price button text, which the search listener later splits into bounds.
            dialog = CommonListDialogFragment.newInstance(2131492894, 0, new OnListItemClickListener() {

                @Override
                public void onItemClick(String itemValue) {
                    priceButton.setText(itemValue);
                }

                @Override
                public void onOpenSelector() {

                }
            });
            getFragmentManager().beginTransaction().add(dialog, CommonListDialogFragment.class.getName()).commit();

        }
    };

    CommonListDialogFragment dialog;

    DatePickerDialog datePicker;

    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), CityChooseActivity.class);
            // The chooser is started from the hosting activity with request code 145, the same
            // code onActivityResult checks, using the push_bottom_in and hold transitions.
            getActivity().startActivityForResult(intent, 145);
            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
        }
    };

    public SquareSearchFragment() {
        new SquareSearchFragmentInit(this);
    }

    /**
     * Formats the time as abbreviated weekday, date and year for the button, then stores the same
     * millisecond value in createTime and selectedDate so the search listener and the next picker
     * opening use it. Formatting and the time zone reset run under the TimeZone class lock, so
     * other code synchronizing on that class never sees them interleaved.
     */
    private void setDateText(Button button, long time) {
        String date;
        synchronized (TimeZone.class) {
            date = DateUtils.formatDateTime(getActivity(), time, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY);
            // drop the cached default so later lookups read the system time zone again
            TimeZone.setDefault(null);
        }
        button.setText(date);
        createTime = time;
        selectedDate = time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chooser result with request 145 and result code 243 is applied; such a result is
        // expected to carry an Intent whose city extra replaces the city button text.
        if (requestCode == 145) {
            if (resultCode == 243) {
                String city = data.getStringExtra("city");
                cityButton.setText(city);
            }
        }
    }

    /**
     * Turns the picker's year, month and day into epoch milliseconds for setDateText.
     */
    class DateSelectListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // set(year, month, day) keeps the hour, minute and second from getInstance, so picking
            // the 5th at 14:30 stores the 5th at 14:30 local time, not midnight.
            calendar.set(year, month, day);
            setDateText(dateButton, calendar.getTimeInMillis());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar supportActionBar = ((BaseFragmentActivity) getActivity()).getSupportActionBar();
        // setDisplayShowHomeEnabled(false) runs after setDisplayOptions and clears the
        // DISPLAY_SHOW_HOME flag set here, so the bar ends up with the up arrow and the title but
        // no home icon.
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setTitle(2131166138);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_square_search, container, false);
        keywordInput = (FloatingEditText) root.findViewById(R.id.square_search_keyword);
        dateButton = (FloatingButton) root.findViewById(R.id.square_search_date);
        cityButton = (FloatingButton) root.findViewById(R.id.square_search_city);
        searchButton = (MyRoundButton) root.findViewById(R.id.square_search_button);
        priceButton = (FloatingButton) root.findViewById(R.id.square_search_price);
        // The listener fields already exist from construction, and clicks can only arrive after
        // these views are bound.
        dateButton.setOnClickListener(dateClickListener);
        searchButton.setOnClickListener(searchClickListener);
        cityButton.setOnClickListener(cityClickListener);
        priceButton.setOnClickListener(priceClickListener);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home case finishes the host activity with its exit animation and then leaves the
            // switch, so the result is always the superclass return value.
            case android.R.id.home:
                ((BaseFragmentActivity) getActivity()).finish();
                ((BaseFragmentActivity) getActivity()).overridePendingTransition(R.anim.alpha_show, R.anim.dock_bottom_exit);
        }
        return super.onOptionsItemSelected(item);
    }

    long createTime;

}
