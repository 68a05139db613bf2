package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Built and dropped by the detail fragment's constructor; the fragment keeps its listeners in its
 * own fields, so there is nothing left to do here.
 */
final class SquareInitCallbackB {
    SquareInitCallbackB(SquareDetailFragment fragment) {
    }
}
