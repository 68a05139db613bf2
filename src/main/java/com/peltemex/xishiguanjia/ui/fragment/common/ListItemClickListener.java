package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;

/**
 * Forwards a list dialog click to the fragment's listener, paired with the index fixed at
 * construction, or the entry's text to its click listener. Clicks are ignored while no listener
 * is set.
 */
final class ListItemClickListener implements DialogInterface.OnClickListener {

    private CommonListDialogFragment dialogFragment;
    private int index;

    ListItemClickListener(CommonListDialogFragment fragment, int i) {
        dialogFragment = fragment;
        index = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        if (dialogFragment.itemSelectedListener != null) {
            dialogFragment.itemSelectedListener.onItemSelected(index, item);
        }
        if (dialogFragment.itemClickListener != null) {
            dialogFragment.itemClickListener.onItemClick(dialogFragment.getItems()[item]);
        }
    }
}
