/*
 * Placeholder fragment that adds nothing to BaseFragment and overrides nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment;

public class SendShareCommentFragment extends BaseFragment {
}
