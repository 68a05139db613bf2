/*
 * Builds a loading dialog from a fixed style and a fixed layout, and sets center gravity on its
 * window attributes before handing it back.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.peltemex.xishiguanjia.R;

public final class CenteredDialog extends Dialog {

	private CenteredDialog(Context context, int themeResId) {
		super(context, R.style.CenterLoadDialog);
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance, already
	 * holding its content.
	 */
	public static CenteredDialog create(Context context) {
		CenteredDialog d = new CenteredDialog(context, R.style.CenterLoadDialog);
		// The content is set here, so callers only need to call show().
		d.setContentView(R.layout.dialog_center_loading);

		WindowManager.LayoutParams lp = d.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		return d;
	}
}
