package com.peltemex.xishiguanjia.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;
import java.util.Map;

/**
 * A tap on a picture of a grouped row: ticks or unticks it while the adapter selects, else opens
 * it.
 */
final class GroupedItemClickListener implements View.OnClickListener {
    private final GroupedMapAdapter adapter;
    private final List<Map<String, Object>> row;
    private final int index;
    private final CheckBox check;

    GroupedItemClickListener(GroupedMapAdapter adapter, List<Map<String, Object>> row, int index,
            CheckBox check) {
        this.adapter = adapter;
        this.row = row;
        this.index = index;
        this.check = check;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedIds() != null) {
            adapter.toggle(row.get(index), check);
        } else {
            adapter.open(row, index);
        }
    }
}
