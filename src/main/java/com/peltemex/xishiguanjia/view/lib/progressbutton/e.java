package com.peltemex.xishiguanjia.view.lib.progressbutton;

/**
 * Told each new state of a MasterLayout: 1 ready to play, 2 playing, 3 stopped by a tap.
 * (Its name, and a, are the names the app's code gives them.)
 */
public interface e {
    void a(int state);
}
