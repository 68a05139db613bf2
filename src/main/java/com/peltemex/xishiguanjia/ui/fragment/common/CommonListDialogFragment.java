package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A list of choices from a string array. A tap hands the list type given at creation and the
 * index of the entry to itemSelectedListener (or the entry's text to itemClickListener). The
 * listeners live only in fields, so a re-created dialog reports nowhere.
 */
@SuppressLint("ValidFragment")
public class CommonListDialogFragment extends DialogFragment {

    OnListItemSelectedListener itemSelectedListener;
    OnListItemClickListener itemClickListener;

    public static CommonListDialogFragment newInstance(int arrayId, int listType, OnListItemSelectedListener listener) {
        CommonListDialogFragment dialog = new CommonListDialogFragment();
        dialog.setArguments(arguments(arrayId, null, listType));
        dialog.itemSelectedListener = listener;
        return dialog;
    }

    public static CommonListDialogFragment newInstance(int arrayId, int listType, OnListItemClickListener listener) {
        CommonListDialogFragment dialog = new CommonListDialogFragment();
        dialog.setArguments(arguments(arrayId, null, listType));
        dialog.itemClickListener = listener;
        return dialog;
    }

    static Bundle arguments(int arrayId, String[] items, int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("arrayId", arrayId);
        bundle.putStringArray("items", items);
        bundle.putInt("type", listType);
        return bundle;
    }

    public final void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    /**
     * The entries: the given strings, else the string array resource.
     */
    final String[] getItems() {
        String[] items = getArguments().getStringArray("items");
        return items != null ? items : getResources().getStringArray(getArguments().getInt("arrayId"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (itemClickListener != null) {
            itemClickListener.onOpenSelector();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(getItems(), new ListItemClickListener(this, getArguments().getInt("type")));
        return builder.create();
    }
}
