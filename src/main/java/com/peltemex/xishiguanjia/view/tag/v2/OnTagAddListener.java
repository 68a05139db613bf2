package com.peltemex.xishiguanjia.view.tag.v2;

/**
 * Told the tag the user has just typed into a TagEditText.
 */
public interface OnTagAddListener {
    void onTagAdded(String tag);
}
