package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.ui.fragment.common.CommonTagMultiChooseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the service type chooser (业务范围) from the fragment with the types chosen already, so its
 * result (request 3001, "tags") comes back to the fragment's onActivityResult.
 */
final class VocationalClickListener implements View.OnClickListener {

    private CustomerInfoFragment fragment;

    VocationalClickListener(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String vocational = fragment.infoModel.getData().getString("vocational");
        ArrayList<String> tags = null;
        if (!TextUtils.isEmpty(vocational)) {
            tags = new ArrayList<String>(Arrays.asList(vocational.split(" ")));
        }
        Intent intent = new Intent(fragment.getActivity(), CommonTagMultiChooseActivity.class);
        intent.putExtra("title", "业务范围");
        intent.putStringArrayListExtra("tags", tags);
        fragment.startActivityForResult(intent, 3001);
    }
}
