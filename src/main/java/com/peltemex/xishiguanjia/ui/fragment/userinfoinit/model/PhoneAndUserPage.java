/*
 * The wizard's phone-number page: the number lives under "cellphone", written by
 * PhoneChangeListener, and PhoneAndUserFragment edits it.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.PhoneAndUserFragment;

import java.util.ArrayList;

/**
 * The page for the phone number, kept under "cellphone".
 */
public class PhoneAndUserPage extends Page {
    public PhoneAndUserPage(UserInfoModel model, String title, String summary) {
        super(model, title, summary);
    }

    @Override
    public boolean isCompleted() {
        // Any non-empty text completes the page; the format of the number is not checked here.
        return !TextUtils.isEmpty(getData().getString("cellphone"));
    }

    @Override
    public Fragment createFragment() {
        return PhoneAndUserFragment.newInstance(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        // A single review row, titled with the page title, showing the stored number.
        dest.add(reviewItem(getTitle(), getData().getString("cellphone")));
    }
}
