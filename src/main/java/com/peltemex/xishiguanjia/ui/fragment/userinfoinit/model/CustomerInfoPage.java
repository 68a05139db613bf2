package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.CustomerInfoFragment;

import java.util.ArrayList;

/**
 * The page for the service price, the service types and the city, kept under "professionPrice",
 * "vocational" and "city". Price and city must be given.
 */
public class CustomerInfoPage extends Page {
    public CustomerInfoPage(UserInfoModel model, String title, String summary) {
        super(model, title, summary);
    }

    @Override
    public boolean isCompleted() {
        return !TextUtils.isEmpty(getData().getString("professionPrice"))
                && !TextUtils.isEmpty(getData().getString("city"));
    }

    @Override
    public Fragment createFragment() {
        return CustomerInfoFragment.newInstance(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(reviewItem("服务价格", getData().getString("professionPrice")));
        dest.add(reviewItem("服务类型", getData().getString("vocational")));
        dest.add(reviewItem("所在城市", getData().getString("city")));
    }
}
