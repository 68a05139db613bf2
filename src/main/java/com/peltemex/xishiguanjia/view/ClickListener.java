package com.peltemex.xishiguanjia.view;

/**
 * Click of a ReboundButton, reported when the press is released over it.
 */
public interface ClickListener {
    void onClick(ReboundButton button);
}
