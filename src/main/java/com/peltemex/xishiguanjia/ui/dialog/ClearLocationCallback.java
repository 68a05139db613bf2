/*
 * Hook that a host activity implements; it is called after the user confirms clearing location
 * info.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface ClearLocationCallback {

    /**
     * 当选择清除位置信息时调用
     */
    void onLocationCleared();

}
