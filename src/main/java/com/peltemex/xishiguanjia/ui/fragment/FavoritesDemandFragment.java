/*
 * Empty fragment that takes all its behavior from BaseFragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

public class FavoritesDemandFragment extends BaseFragment {

}
