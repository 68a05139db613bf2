/*
 * Search form for square items: a keyword field, date, category and area pickers, and a search
 * button, with every click handled in onClick. Category and area each open a
 * CommonListDialogFragment on the child fragment manager. The date opens a DatePickerDialog set to
 * the last chosen date, or to today. showSelectedDate shows a picked date and stores its
 * milliseconds in selectedDate. The search button hands selectedDate and the field texts to
 * SquareSearchResultActivityV2.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.SquareSearchResultActivityV2;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;

import java.util.TimeZone;

public class SquareSearchFragmentV2 extends BaseFragment implements View.OnClickListener {

	private CommonListDialogFragment					categoryDialog;

	private CommonListDialogFragment					areaDialog;

	private DatePickerDialog							datePicker;
	/** 文本:关键字 */
	private EditTextV2								keywordField;
	/** 文本:日期 */
	private EditTextSelect								dateField;
	/** 文本:需求类别 */
	EditTextSelect										categoryField;
	/** 文本:行业领域 */
	EditTextSelect										areaField;
	/** 按钮:搜索 */
	private MyRoundButton								searchButton;


	/** 日期 */
	Long												selectedDate	= -1L;

	/**
	 * These listeners hold the fragment so a picked list item can be written into categoryField or
	 * areaField.
	 */
	private OnListItemSelectedListener				categoryListener	= new CategoryListListener(this);

	private OnListItemSelectedListener				areaListener		= new AreaListListener(this);

	public SquareSearchFragmentV2() {
		super();
	}

	public static SquareSearchFragmentV2 newInstance() {
		SquareSearchFragmentV2 fragment = new SquareSearchFragmentV2();
		return fragment;
	}

	/** 显示选中的日期并记录 */
	static void showSelectedDate(SquareSearchFragmentV2 fragment, EditTextSelect field, long time) {
		String text;
		// Formatting and the reset run under the TimeZone class lock. Setting the default to null
		// makes the next TimeZone.getDefault read the system zone again.
		synchronized (TimeZone.class) {
			text = DateUtils.formatDateTime(fragment.getActivity(), time,
					DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
			TimeZone.setDefault(null);
		}
		// The text shown and selectedDate are updated together, so the next picker opens on this
		// same date.
		field.setText(text);
		fragment.selectedDate = time;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The views are looked up here because onCreateView has already inflated the layout by
		// now.
		View root = getView();
		keywordField = (EditTextV2) root.findViewById(R.id.text_name);
		dateField = (EditTextSelect) root.findViewById(R.id.text_start_date);
		categoryField = (EditTextSelect) root.findViewById(R.id.text_type);
		areaField = (EditTextSelect) root.findViewById(R.id.text_style);
		searchButton = (MyRoundButton) root.findViewById(R.id.button_confirm);

		dateField.setOnClickListener(this);
		categoryField.setOnClickListener(this);
		areaField.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_type:
			categoryDialog = CommonListDialogFragment.newInstance(R.array.square_search_category,
					0,
					categoryListener);
			// The dialog fragment is added with a tag and no container, so it shows as a dialog
			// and not inside the layout.
			getChildFragmentManager().beginTransaction()
					.add(categoryDialog, CommonListDialogFragment.class.getName())
					.commit();
			break;
		case R.id.text_style:
			areaDialog = CommonListDialogFragment.newInstance(R.array.square_search_area,
					0,
					areaListener);
			getChildFragmentManager().beginTransaction()
					.add(areaDialog, CommonListDialogFragment.class.getName())
					.commit();
			break;
		case R.id.text_start_date:
			Time now = new Time();
			// With no date picked, the picker opens on today; otherwise it opens on the stored
			// milliseconds converted to year, month and day.
			if (selectedDate < 0) {
				now.setToNow();
			} else {
				now.set(selectedDate);
			}
			// Time.month counts from zero, and the value is passed on unchanged.
			datePicker = DatePickerDialog.newInstance(new DatePickedListener(this, dateField),
					now.year,
					now.month,
					now.monthDay,
					false);
			// A single tap on a day closes the picker, with no separate confirm step.
			datePicker.setCloseOnSingleTapDay(true);
			datePicker.show(getChildFragmentManager(), DatePickerDialog.class.getName());
			break;
		case R.id.button_confirm:
			// Field texts are sent as they are, even when empty, and selectedDate stays negative
			// if no date was picked.
			String keywords = keywordField.getText().toString();
			String categoryText = categoryField.getText().toString();
			String areaText = areaField.getText().toString();

			SquareSearchResultActivityV2.startSearchResult(getActivity(), selectedDate, categoryText, keywords, areaText);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turns off options-menu callbacks for this fragment.
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_share_search_v2, container, false);

		return root;
	}

}
