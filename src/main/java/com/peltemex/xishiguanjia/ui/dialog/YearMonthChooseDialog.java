/*
 * Fragment that shows a YearMonthDatePickerDialog preset to a year and month and reports the
 * choice to an OnDateSetListener. newInstance resolves the values and stores them in the
 * arguments, and onCreateDialog reads them back, so the preset survives the framework recreating
 * the fragment. The listener lives only in a field and is not carried in the arguments.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltemex.xishiguanjia.view.lib.YearMonthDatePickerDialog;

import java.util.Calendar;

/**
 * 选择年月
 *
 */
@SuppressLint("ValidFragment")
public class YearMonthChooseDialog extends DialogFragment {
	
	/** 指定年份 */
	private int year;
	
	/** 指定月份 */
	private int month;
	
	/** 选择后的回调 */
	private DatePickerDialog.OnDateSetListener listener;
	
	/**
	 * Argument keys shared by newInstance, which writes them, and onCreateDialog, which reads
	 * them.
	 */
	private static final String ARG_YEAR = "year";
	
	private static final String ARG_MONTH = "month";
	
	/**
	 * Used by the framework when it re-creates the dialog; year and month come from arguments.
	 */
	public YearMonthChooseDialog() {
	}
	
	/**
	 * Only newInstance uses this constructor; a fragment rebuilt through the public constructor
	 * has a null listener.
	 */
	private YearMonthChooseDialog(DatePickerDialog.OnDateSetListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 
	 * @param year 年，如果小于等于0，则取当前时间的年份
	 * @param month 月，如果小于等于0，则取当前时间的月份
	 * @param listener 选择结果的回调
	 */
	public static YearMonthChooseDialog newInstance(int year, int month, DatePickerDialog.OnDateSetListener listener) {
		YearMonthChooseDialog dialog = new YearMonthChooseDialog(listener);
		Calendar currDate = Calendar.getInstance();
		// A zero or negative year falls back to the current year.
		if (year<=0) {
			dialog.year = currDate.get(Calendar.YEAR);
		} else {
			dialog.year = year;
		}
		if (month<=0) {
			// Calendar.MONTH is already zero-based, so it is stored as is.
			dialog.month = currDate.get(Calendar.MONTH);
		} else {
			// Caller months run from 1 to 12 and are shifted to the zero-based form; for example,
			// 3 (March) becomes 2.
			dialog.month = month-1;
		}
		Bundle args = new Bundle();
		args.putInt(ARG_YEAR, dialog.year);
		args.putInt(ARG_MONTH, dialog.month);
		dialog.setArguments(args);
		return dialog;
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Argument values win over the fields; the fields act only as defaults when a key is
			// missing.
			year = args.getInt(ARG_YEAR, year);
			month = args.getInt(ARG_MONTH, month);
		}
		// The day is fixed at 1, and month is passed in its zero-based form.
		return new YearMonthDatePickerDialog(getActivity(), listener, year, month, 1);
	}
	
	/**
	 * Adds this fragment under the tag and commits without the saved-state check, so it can run
	 * after onSaveInstanceState; it returns the commit's identifier.
	 */
	public final int showAllowingStateLoss(FragmentManager manager, String tag, boolean allowStateLoss) {
		final FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		return ft.commitAllowingStateLoss();
	}
	
}
