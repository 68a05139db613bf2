/*
 * Single-method callback that runs when the user confirms an action.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface OkCallback {
    public void ok();
}
