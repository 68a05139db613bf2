/*
 * Builds a map from item id to item text of the styles checked in the menu list and hands it to
 * the idea fragment. Nothing happens until the idea page has been created.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.bean.SerializableObjectMap;

/**
 * A tap on a style of the sliding menu reloads the ideas with the styles now checked there (id to
 * name).
 */
final class IdeaMenuListener implements AdapterView.OnItemClickListener {
    private ShareV2IdeaFragment fragment;

    IdeaMenuListener(ShareV2IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.ideaFragment == null) {
            return;
        }
        SerializableObjectMap<Long, String> styles = new SerializableObjectMap<Long, String>();
        SparseBooleanArray checked = ((ListView) parent).getCheckedItemPositions();
        // The list returns no check states when its choice mode is none, so only the tapped item
        // is sent.
        if (checked == null) {
            styles.put(id, String.valueOf(parent.getItemAtPosition(position)));
        } else {
            for (int i = 0; i < checked.size(); i++) {
                // The array can hold positions whose value is false, after they were unchecked, so
                // each value is tested before its position is used.
                if (checked.valueAt(i)) {
                    int pos = checked.keyAt(i);
                    styles.put(parent.getItemIdAtPosition(pos), String.valueOf(parent.getItemAtPosition(pos)));
                }
            }
        }
        fragment.ideaFragment.applyStyles(styles);
    }
}
