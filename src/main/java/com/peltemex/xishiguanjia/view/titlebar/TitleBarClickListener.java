/*
 * Receives taps on the title bar's left area and right controls.
 */
package com.peltemex.xishiguanjia.view.titlebar;

public interface TitleBarClickListener{

    void onLeftClick();
    void onRightClick();


}
