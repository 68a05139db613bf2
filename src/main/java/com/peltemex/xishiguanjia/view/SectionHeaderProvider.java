package com.peltemex.xishiguanjia.view;

/**
 * Implemented by the adapter of a PinnedSectionListView: says which item view types are section
 * headers, which stay pinned at the top while their section scrolls.
 */
public interface SectionHeaderProvider {
    boolean isItemViewTypePinned(int viewType);
}
