/*
 * Builder creates one ActionSheet up front and writes the context, titles, cancel options and
 * listeners straight into its fields, then show() adds it to the given FragmentManager under the
 * tag "actionSheet". When the fragment builds its dialog, onCreateDialog turns those fields into
 * an AlertDialog with the other titles as a tappable list and a negative cancel button. A tap on a
 * list item reaches onClick with its index. Cancelling by the cancel button, back or a touch
 * outside reaches notifyCancel. Only one listener hears each event: the ActionSheetListener when
 * set, else the ActionSheetClickListener.
 */
package com.peltemex.xishiguanjia.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A menu of buttons under an optional title, with a cancel button, shown as a dialog fragment.
 * Built with createBuilder(...).set...().show().
 */
public class ActionSheet extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Used only by Builder to resolve string resources, so it is set in the Builder constructor
     * before any setter runs.
     */
    private Context context;
    private CharSequence title;
    private CharSequence cancelTitle;
    /**
     * Starts as an empty array so onCreateDialog has a list to pass even when setOtherButtonTitles
     * is never called.
     */
    private String[] otherTitles = new String[0];
    private boolean cancelableOnTouchOutside;
    /**
     * When both listeners are set, only this one is told; clickListener is reached only while this
     * is null.
     */
    private ActionSheetListener sheetListener;
    private ActionSheetClickListener clickListener;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(otherTitles, this);
        // Without a cancel title, the platform's "Cancel" string from the hosting activity is
        // used.
        builder.setNegativeButton(cancelTitle != null ? cancelTitle : getActivity().getString(android.R.string.cancel),
                new CancelClick());
        Dialog dialog = builder.create();
        // A touch outside cancels the dialog only when this was set true and the fragment is
        // cancelable; it then reaches onCancel and notifyCancel.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (sheetListener != null) {
            sheetListener.onSheetItemClick(which);
        } else if (clickListener != null) {
            clickListener.onItemClick(which);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The super call runs before the listener is told.
        super.onCancel(dialog);
        notifyCancel();
    }

    void notifyCancel() {
        if (sheetListener != null) {
            sheetListener.onSheetCancel(this);
        } else if (clickListener != null) {
            clickListener.onCancel(this);
        }
    }

    /**
     * The negative button dismisses the dialog rather than cancelling it, so onCancel does not run
     * and this listener tells the listener itself.
     */
    private final class CancelClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            notifyCancel();
        }
    }

    public static final class Builder {
        private final FragmentManager fragmentManager;
        private final ActionSheet sheet = new ActionSheet();

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            sheet.context = context;
        }

        public Builder setMenuTitle(int resId) {
            // The resource is resolved at once with the context given to createBuilder.
            sheet.title = sheet.context.getString(resId);
            return this;
        }

        public Builder setCancelButtonTitle(int resId) {
            sheet.cancelTitle = sheet.context.getString(resId);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            sheet.otherTitles = titles;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Goes to DialogFragment; when false, back and outside touches cannot cancel the
            // sheet.
            sheet.setCancelable(cancelable);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.sheetListener = listener;
            return this;
        }

        public Builder setListener(ActionSheetClickListener listener) {
            sheet.clickListener = listener;
            return this;
        }

        public ActionSheet show() {
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
