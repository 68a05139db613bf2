/*
 * Builds the three wizard pages in order: profession choice, phone number, then service info.
 * UserInfoModel.getPages calls createPages once, on first use, and gives the pages weights 0, 1
 * and 2, which order the review rows.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.UserInfoInitActivity;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.CustomerInfoPage;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.PhoneAndUserPage;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.SingleChoicePage;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile setup wizard's pages: the profession (from the profession list), the phone number,
 * then price, service types and city.
 */
public class StepModelImpl extends UserInfoModel {
    /**
     * Read only inside createPages, for the profession options array.
     */
    private final UserInfoInitActivity activity;

    public StepModelImpl(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Page> createPages() {
        List<Page> pages = new ArrayList<Page>();
        // Each title doubles as the page key, so the three titles must differ for findPage and
        // saved-state lookups to reach the right page.
        pages.add(new SingleChoicePage(this, "职业", "请选择您的职业",
                activity.getResources().getStringArray(R.array.profession)));
        pages.add(new PhoneAndUserPage(this, "电话号码", "请填写您的手机号码"));
        pages.add(new CustomerInfoPage(this, "服务信息", "请填写服务价格、服务类型和所在城市"));
        return pages;
    }
}
