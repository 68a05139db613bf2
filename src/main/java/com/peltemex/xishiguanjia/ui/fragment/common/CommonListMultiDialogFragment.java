/*
 * Empty DialogFragment subclass; it adds no members to those it inherits.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;

@SuppressLint("ValidFragment")
public class CommonListMultiDialogFragment extends DialogFragment {
}
