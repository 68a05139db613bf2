package com.peltemex.xishiguanjia.view.tag.v2;

/**
 * Told the tag the user has just deleted from a TagEditText.
 */
public interface OnTagRemoveListener {
    void onTagRemoved(String tag);
}
