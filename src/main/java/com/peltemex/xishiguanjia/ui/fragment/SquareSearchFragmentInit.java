package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Built once by the fragment's constructor; the fragment's listeners are all set up in its own
 * field initialisers, so there is nothing left to do here.
 */
final class SquareSearchFragmentInit {
    SquareSearchFragmentInit(SquareSearchFragment fragment) {
    }
}
