package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.ui.CityChooseActivityV2;

/**
 * Opens the city picker from the fragment, so its result (request 145, result 243) comes back to
 * the fragment's onActivityResult.
 */
final class CityClickListener implements View.OnClickListener {

    private CustomerInfoFragment fragment;

    CityClickListener(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CityChooseActivityV2.class), 145);
    }
}
