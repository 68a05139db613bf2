/*
 * Collects the settings for a dialog with a title, message, custom view and up to two styled
 * buttons. create() hands them to a DialogController, which builds and shows the AlertDialog and
 * stores it in this builder's dialog field. Before create, the setters only store values. After
 * create, the title, message, custom view and cancelable setters also push the change into the
 * live dialog through the controller. Buttons and the dismiss listener take effect only when set
 * before create, and dismiss only works once create has run.
 */
package com.peltemex.xishiguanjia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;

public final class CustomDialogBuilder {
    /**
     * These fields are package-private because DialogController reads them while it fills the
     * dialog.
     */
    Context context;
    AlertDialog dialog;
    CharSequence title;
    CharSequence message;
    boolean cancelable;
    Button positiveButton;
    Button negativeButton;
    View customView;
    /**
     * Kept so the controller can give the negative button margins that depend on whether a
     * positive button comes before it.
     */
    LinearLayout.LayoutParams buttonParams;
    DialogInterface.OnDismissListener dismissListener;
    private DialogController controller;
    private boolean dismissed = false;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * dialog is assigned only inside create, so calling this earlier throws NullPointerException.
     */
    public final void dismiss() {
            this.dialog.dismiss();
    }

    public final CustomDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        if (this.controller != null) {
            this.controller.setTitle(title);
        }
        return this;
    }

    public final CustomDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        if (this.controller != null) {
            this.controller.setMessage(message);
        }
        return this;
    }

    public final CustomDialogBuilder setCustomView(View view, boolean z) {
        this.customView = view;
        if (this.controller != null) {
            this.controller.setCustomView(this.customView, z);
        }
        return this;
    }

    /**
     * Builds the positive button with text from a string resource id. Its final margins are 2dp on
     * the left, 12dp on the right and 9dp at the bottom.
     */
    public final CustomDialogBuilder setPositiveButton(int i, View.OnClickListener okListener) {
        this.positiveButton = new Button(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        positiveButton.setLayoutParams(layoutParams);
        positiveButton.setBackgroundResource(R.drawable.btn_long_select);
        positiveButton.setTextColor(Color.argb(255, 35, 159, 242));
        positiveButton.setText(i);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(14.0F);

        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(2.0F), 0, dpToPx(12.0F), dpToPx(9.0F));
        this.positiveButton.setLayoutParams(layoutParams);

        positiveButton.setOnClickListener(okListener);
        return this;
    }

    /**
     * Same styling and margins as the resource-id overload, but with literal text.
     */
    public final CustomDialogBuilder setPositiveButton(String name, View.OnClickListener okListener) {
        positiveButton = new Button(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        positiveButton.setLayoutParams(layoutParams);
        this.positiveButton.setBackgroundResource(R.drawable.btn_long_select);
        this.positiveButton.setTextColor(Color.argb(255, 35, 159, 242));
        positiveButton.setText(name);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(14.0F);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(2.0F), 0, dpToPx(12.0F), dpToPx(9.0F));
        this.positiveButton.setLayoutParams(layoutParams);

        positiveButton.setOnClickListener(okListener);
        return this;
    }

    /**
     * No margins are set here; DialogController chooses them once it knows whether a positive
     * button is present.
     */
    public final CustomDialogBuilder setNegativeButton(String name, View.OnClickListener cancelListener) {
        this.negativeButton = new Button(this.context);
        this.buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.negativeButton.setLayoutParams(this.buttonParams);
        this.negativeButton.setBackgroundResource(R.drawable.btn_long_select);
        this.negativeButton.setText(name);
        this.negativeButton.setTextColor(Color.argb(222, 0, 0, 0));
        this.negativeButton.setTextSize(14.0F);
        this.negativeButton.setGravity(Gravity.CENTER);
        this.negativeButton.setOnClickListener(cancelListener);
        return this;
    }

    /**
     * Before create the value is only stored for the controller to apply; after create it goes
     * straight to the dialog that is already showing.
     */
    public final CustomDialogBuilder setCancelable(boolean z) {
        this.cancelable = z;
        if (this.controller != null) {
            this.controller.builder.dialog.setCanceledOnTouchOutside(this.cancelable);
        }
        return this;
    }

    /**
     * The listener is read only during create, so one set afterwards is never attached.
     */
    public final CustomDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * The controller's constructor shows the dialog, so create also displays it; each call builds
     * and shows a new dialog.
     */
    public final AlertDialog create() {
        this.controller = new DialogController(this, (byte) 0);
        return this.dialog;
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel: density 2.0 and 9dp give (int)(18 + 0.5)
     * = 18, and density 1.5 and 9dp give (int)(13.5 + 0.5) = 14.
     */
    int dpToPx(float originDp) {
        return (int) (this.context.getResources().getDisplayMetrics().density * originDp + 0.5f);
    }
}
