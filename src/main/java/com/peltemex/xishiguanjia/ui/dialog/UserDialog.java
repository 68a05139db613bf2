/*
 * Empty DialogFragment subclass with the ValidFragment lint check suppressed.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;

@SuppressLint("ValidFragment")
public class UserDialog extends DialogFragment {
}
