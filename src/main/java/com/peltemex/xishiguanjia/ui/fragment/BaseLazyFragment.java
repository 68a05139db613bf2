/*
 * An empty abstract subclass of BaseFragment that adds no members.
 */
package com.peltemex.xishiguanjia.ui.fragment;

abstract public class BaseLazyFragment extends BaseFragment {
}
