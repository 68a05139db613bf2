package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * Marks the pull handling object of a profile screen.
 */
public interface PullCallback {
}
