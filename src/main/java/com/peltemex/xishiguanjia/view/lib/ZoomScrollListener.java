package com.peltemex.xishiguanjia.view.lib;

/**
 * Marks a screen built on a pull-to-zoom scroll view. It declares nothing of its own.
 */
public interface ZoomScrollListener {
}
