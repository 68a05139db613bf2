package com.peltemex.xishiguanjia.view.lib.progressbutton;

/**
 * Told each new state of a MasterLayout: 1 ready to play, 2 playing, 3 stopped by a tap.
 */
public interface OnStateChangeListener {
    void onStateChange(int state);
}
