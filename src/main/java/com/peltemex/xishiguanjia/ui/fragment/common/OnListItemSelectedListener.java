package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * Receives list dialog selections. ListItemClickListener fills position with its fixed index and
 * index with the clicked item.
 */
public interface OnListItemSelectedListener {

    /**
     * 列表项被选中
     * @param position 列表的position
     * @param index 选择的条目的下标
     */
    void onItemSelected(int position, int index);
}
