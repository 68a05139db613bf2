package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.CustomDialogBuilder;

/**
 * Tells the user why the screen cannot go on; its one button closes the dialog and the screen
 * behind it.
 */
public class CommonErrorDialogFragment extends DialogFragment implements View.OnClickListener {

    CustomDialogBuilder builder;

    /**
     * The message is kept in the arguments under "content", so it survives re-creation.
     */
    public static CommonErrorDialogFragment newInstance(String content) {
        CommonErrorDialogFragment dialog = new CommonErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void show(FragmentManager manager) {
        manager.beginTransaction().add(this, CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        builder = new CustomDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.remind_tip))
                .setMessage(getArguments().getString("content"))
                .setPositiveButton(getString(R.string.confirm), this);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
