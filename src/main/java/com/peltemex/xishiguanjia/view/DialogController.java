/*
 * Builds and shows the AlertDialog for a CustomDialogBuilder. The constructor creates the dialog,
 * shows it and replaces its window content with the confirm-dialog layout. It then copies the
 * builder's title, message, buttons, custom view, cancel-on-touch setting and dismiss listener
 * into the dialog. The builder keeps this controller, so its later setTitle, setMessage and
 * setCustomView calls reach these views.
 */
package com.peltemex.xishiguanjia.view;

import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class DialogController {
    final CustomDialogBuilder builder;
    private LinearLayout buttonContainer;
    private TextView messageView;
    private TextView titleView;
    private Window window;

    private DialogController(CustomDialogBuilder dialogBuilder) {
        this.builder = dialogBuilder;
        dialogBuilder.dialog = new AlertDialog.Builder(dialogBuilder.context).create();
        // clear FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM so the soft keyboard can show
        dialogBuilder.dialog.getWindow().clearFlags(131080);
        // Asks for the soft keyboard to be shown when the dialog's window takes focus.
        dialogBuilder.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // show() runs the AlertDialog's own content setup, so the custom layout set after this
        // call replaces it instead of being overwritten by it.
        dialogBuilder.dialog.show();
        this.window = dialogBuilder.dialog.getWindow();

        View buildConfirmDialog = LayoutInflater.from(dialogBuilder.context).inflate(R.layout.confirm_dialog_layout, null);
        buildConfirmDialog.setFocusable(true);
        buildConfirmDialog.setFocusableInTouchMode(true);
        this.window.setContentView(buildConfirmDialog);
        new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, PixelFormat.TRANSLUCENT);
        // The title, message and button panel are looked up in the custom layout; a missing id
        // leaves the field null and the later setText or addView throws.
        this.titleView = (TextView) this.window.findViewById(R.id.dialog_title);
        this.messageView = (TextView) this.window.findViewById(R.id.message);
        this.buttonContainer = (LinearLayout) this.window.findViewById(R.id.buttonPanel);

        if (dialogBuilder.title != null) {
            setTitle(dialogBuilder.title);
        }
        // Without a title, the title view is removed from the layout instead of showing empty.
        if (dialogBuilder.title == null) {
            this.titleView.setVisibility(View.GONE);
        }
        if (dialogBuilder.message != null) {
            setMessage(dialogBuilder.message);
        }

        // The positive button is added first, so it sits at index 0 of the panel.
        if (dialogBuilder.positiveButton != null) {
            this.buttonContainer.addView(dialogBuilder.positiveButton);
        }
        if (dialogBuilder.buttonParams != null && dialogBuilder.negativeButton != null) {
            // With a positive button already present, the negative button gets a 12dp left margin
            // and a 9dp bottom margin and is inserted at index 1, after it. Alone, it keeps the
            // builder's params, which have no margins.
            if (this.buttonContainer.getChildCount() > 0) {
                dialogBuilder.buttonParams.setMargins(dialogBuilder.dpToPx(12.0F), 0, 0, dialogBuilder.dpToPx(9.0F));
                dialogBuilder.negativeButton.setLayoutParams(dialogBuilder.buttonParams);
                this.buttonContainer.addView(dialogBuilder.negativeButton, 1);
            } else {
                dialogBuilder.negativeButton.setLayoutParams(dialogBuilder.buttonParams);
                this.buttonContainer.addView(dialogBuilder.negativeButton);
            }
        }

        if (dialogBuilder.customView != null) {
            setCustomView(dialogBuilder.customView, true);
        }
        // cancelable defaults to false, so touches outside close the dialog only if
        // setCancelable(true) was called.
        dialogBuilder.dialog.setCanceledOnTouchOutside(dialogBuilder.cancelable);
        if (dialogBuilder.dismissListener != null) {
            dialogBuilder.dialog.setOnDismissListener(dialogBuilder.dismissListener);
        }
    }

    /**
     * This is the constructor CustomDialogBuilder.create uses; the byte argument is ignored.
     */
    DialogController(CustomDialogBuilder customDialogBuilder, byte b) {
        this(customDialogBuilder);
    }

    public final void setTitle(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }

    public final void setMessage(CharSequence charSequence) {
        this.messageView.setText(charSequence);
    }

    /**
     * Replaces whatever the custom container holds with the given view, sized to full width. When
     * z is true, the container's margins become 24dp left, 0 top, 23dp right and 14dp bottom. If
     * the layout has no custom container, the view is not added.
     */
    public final void setCustomView(View view, boolean z) {
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = (LinearLayout) this.window.findViewById(R.id.custom);
        if (linearLayout != null) {
            if (z) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(CommonUtils.dipToPx(24), CommonUtils.dipToPx(0), CommonUtils.dipToPx(23), CommonUtils.dipToPx(14));
                linearLayout.setLayoutParams(layoutParams);
            }
            linearLayout.removeAllViews();
            linearLayout.addView(view);
        }
    }
}
