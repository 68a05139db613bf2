/*
 * Alert dialog around a CityPicker, preselected from the "province" and "city" arguments; confirm
 * goes to CityDialogOkListener and cancel to CityDialogCancelListener, both given this.
 * restoreSelection, from CityChooseListener, re-applies the same arguments.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.city.CityChooseListener;
import com.peltemex.xishiguanjia.city.CityPicker;

@SuppressLint("ValidFragment")
public class CommonCityChooseDialogFragment extends DialogFragment implements CityChooseListener {

	CityPicker cityPicker;

	/**
	 * Created with the fragment, so it exists before onCreateDialog uses it.
	 */
	private DialogInterface.OnClickListener positiveListener = new CityDialogOkListener(this);


	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		LayoutInflater li = getActivity().getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.city_choose));
		// If the activity has a view with that id, inflate attaches to it and returns that
		// container; otherwise the inflated layout itself is returned.
		View contentView = li.inflate(R.layout.view_city_choose, (ViewGroup) activity.findViewById(R.id.city_picker_container));
		builder.setView(contentView);
		cityPicker = (CityPicker) contentView.findViewById(R.id.city_picker);
		Bundle bundle = getArguments();
		// Without arguments the picker keeps its own default selection.
		if (bundle != null) {
			String province = bundle.getString("province");
			String city = bundle.getString("city");
			cityPicker.setSelection(province, city);
		}
		builder.setPositiveButton("确认", positiveListener);
		builder.setNegativeButton("取消", new CityDialogCancelListener(this));
		return builder.create();
	}

	@Override
	public final void restoreSelection() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			String province = bundle.getString("province");
			String city = bundle.getString("city");
			cityPicker.setSelection(province, city);
		}
	}
}
