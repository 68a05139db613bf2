/*
 * Progress dialog fragment whose message is the "content" argument; both factories store their
 * string under that one key. showDialog adds the fragment under a tag, or shows a fragment already
 * under that tag.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

@SuppressLint("ValidFragment")
public class CommonProgressDialogFragment extends DialogFragment {

	public static CommonProgressDialogFragment newInstance(String content){
		CommonProgressDialogFragment dialog = new CommonProgressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("content",content);
		dialog.setArguments(bundle);
		return dialog;
	}
	public static CommonProgressDialogFragment newMessageInstance(String loadingMsg){
		CommonProgressDialogFragment dialog = new CommonProgressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("content",loadingMsg);
		dialog.setArguments(bundle);
		return dialog;
	}
	/**
	 * When the tag is taken, that fragment is shown and this instance is never added; returns the
	 * commit identifier.
	 */
	public final int showDialog(FragmentManager manager,String tag,boolean cancelable) {
		FragmentTransaction ft = null;
		// Throws ClassCastException if another fragment type uses the tag.
		CommonProgressDialogFragment previousFragment = (CommonProgressDialogFragment) manager
				.findFragmentByTag(tag);
		ft = manager.beginTransaction();
		
		if (previousFragment != null) {
			ft.show(previousFragment);
		} else {
			ft.add(this, tag);
		}
		// Allows committing after state is saved without throwing, though the change can be lost
		// on restore.
		return ft.commitAllowingStateLoss();
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getArguments().getString("content"));
		// Blocks only outside touches; back-key cancelling follows the fragment's cancelable
		// setting.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
