package com.peltemex.xishiguanjia.ui.fragment.common;

import android.support.v4.app.FragmentActivity;

import com.peltemex.xishiguanjia.ui.fragment.ModifyPasswordFragment;

/**
 * 账号管理 of the settings: changes the password of the logged-in account.
 */
public class AccountActionHelper {

    private FragmentActivity activity;

    public AccountActionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        new ModifyPasswordFragment().show(activity.getSupportFragmentManager(), ModifyPasswordFragment.class.getName());
    }
}
