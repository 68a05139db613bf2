/*
 * Alert dialog with one EditText, set up from the arguments written by either factory: text,
 * title, length limit and, in the hint variant, a password input type, a hint and a message for
 * empty input. Confirm goes to EditOkListener with that message and cancel to EditCancelListener.
 * setDialogShowing lets those listeners flip the dialog's hidden mShowing flag. The result
 * listener is a plain field set only by the factories, not stored in the arguments.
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.lang.reflect.Field;

/**
 * 带确定取消的纯文本编辑
 */
@SuppressLint("ValidFragment")
public class CommonEditTextSingleLineDialogFragment extends DialogFragment {

	public static CommonEditTextSingleLineDialogFragment newInstance(String title,String content,int nameMaxLength,EditResultListener listener){
		CommonEditTextSingleLineDialogFragment dialog = new CommonEditTextSingleLineDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("content",content);
		bundle.putString("title",title);
		// The length limit stored here is the caller's nameMaxLength.
		bundle.putInt("maxLength",nameMaxLength);
		dialog.setArguments(bundle);
		// Back press and outside touches do not dismiss it.
		dialog.setCancelable(false);
		dialog.listener = listener;
		return dialog;
	}
	public static CommonEditTextSingleLineDialogFragment newInstanceWithHint(String title,String content,int nameMaxLength,String hint,String nullTipText,EditResultListener listener){
		CommonEditTextSingleLineDialogFragment dialog = new CommonEditTextSingleLineDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("content",content);
		bundle.putString("title",title);
		// Later ORed with TYPE_CLASS_TEXT, giving a masked text field.
		bundle.putInt("inputType",InputType.TYPE_TEXT_VARIATION_PASSWORD);
		bundle.putString("hint",hint);
		bundle.putInt("maxLength",nameMaxLength);
		bundle.putString("nullTipText",nullTipText);
		dialog.setArguments(bundle);
		dialog.setCancelable(false);
		dialog.listener = listener;
		return dialog;
	}

	EditText editText;
	EditResultListener listener;

	// Sets the dialog's private "mShowing" flag, so a button click can keep the dialog open or let it close
	void setDialogShowing(DialogInterface dialog, boolean showing) {
		try {
			// Looks only on the direct superclass of the dialog's runtime class; if no field of
			// that name is found there, the exception is printed and the flag stays as it was.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		LayoutInflater li = getActivity().getLayoutInflater();
		Bundle bundle = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Assumes arguments exist, which both factories ensure; a fragment built otherwise throws
		// a NullPointerException here.
		builder.setTitle(bundle.getString("title"));
		// With no edit_container in the activity, the root is null and the inflated layout is
		// returned.
		View contentView = li.inflate(R.layout.view_edit_for_dialog, (ViewGroup) activity.findViewById(R.id.edit_container));
		editText = (EditText) contentView.findViewById(R.id.et_edit);
		String content = bundle.getString("content");
		if (StringUtils.isNotBlank(content)) {
			editText.setText(content);
			editText.setSelection(content.length());
		}
		// Missing key gives -1; only a positive value installs a filter, e.g. 20 caps input at 20
		// characters, while 0 leaves it unlimited.
		int maxLength = bundle.getInt("maxLength", -1);
		if(maxLength>0){
			// setFilters replaces any filters the layout declared.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		if (!TextUtils.isEmpty(content)) {
			editText.setSelection(content.length());
		}
		// newInstance stores no type, so 0 yields plain TYPE_CLASS_TEXT.
		int inputType = bundle.getInt("inputType", 0);
		editText.setInputType(inputType| InputType.TYPE_CLASS_TEXT);
		// Hint
		String hint = bundle.getString("hint");
		if (StringUtils.isNotBlank(hint)) {
			editText.setHint(hint);
		}
		builder.setView(contentView);
		// Null when built through newInstance.
		String nullTipText = bundle.getString("nullTipText");
		builder.setPositiveButton("确认", new EditOkListener(this,nullTipText));
		builder.setNegativeButton("取消", new EditCancelListener(this));
		return builder.create();
	}
}
