package com.peltemex.xishiguanjia.ui.assemble;

/**
 * Made once per AssembleViewActivity, when the screen object is built; the screen's views are
 * set up later, in onCreate, so there is nothing to hold here.
 */
final class ViewInitializer {

    ViewInitializer(AssembleViewActivity activity) {
    }
}
