package com.peltemex.xishiguanjia.view.index;

/**
 * Told the letter (section) touched on a MyLetterView.
 */
public interface IndexBarListener {
    void onSectionSelected(String section);
}
