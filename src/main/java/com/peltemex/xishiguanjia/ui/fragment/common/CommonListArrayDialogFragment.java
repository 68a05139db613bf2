package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;

/**
 * The list dialog over entries built at run time instead of a string array resource.
 */
@SuppressLint("ValidFragment")
public class CommonListArrayDialogFragment extends CommonListDialogFragment {

    public static CommonListArrayDialogFragment newInstance(String[] items, int listType, OnListItemSelectedListener listener) {
        CommonListArrayDialogFragment dialog = new CommonListArrayDialogFragment();
        dialog.setArguments(arguments(0, items, listType));
        dialog.itemSelectedListener = listener;
        return dialog;
    }
}
