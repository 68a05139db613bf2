/*
 * Shows another user's basic profile (resume, vocation, travel city, company, email and address)
 * from a PersonalInfoBean passed as a serializable extra. initViews finds the text views and sets
 * the title, bindListeners hands the title bar to BasicInfoTitleBarListener, and initData fills
 * the views, hiding the address divider and arrow when there is no address. The bean stays in info
 * so that onClick can later open BaiduMapActivityV2 at the stored coordinates. A missing extra
 * leaves every view at its layout default.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.chat.BaiduMapActivityV2;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class PersonalBasicInfomationActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {


    private TextView resumeView;

    private TextView vocationalView;

    private TextView travelCityView;

    private TextView companyView;

    private TextView emailView;

    private TextView addressView;

    private RelativeLayout addressLayout;

    private CommonTitleBarView titleBar;

    /**
     * Null until initData reads the extra, and still null if the extra is absent, in which case
     * address taps do nothing.
     */
    private PersonalInfoBean info = null;

    public static void start(Activity activity, PersonalInfoBean personalInfoBean) {
        Intent intent = new Intent(activity, PersonalBasicInfomationActivity.class);
        // Put under the key "personalInfoBean" and read back with getSerializableExtra and a cast
        // in initData, so the bean must be Serializable.
        intent.putExtra("personalInfoBean", personalInfoBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        resumeView = (TextView) findViewById(R.id.resumeView);
        vocationalView = (TextView) findViewById(R.id.vocationalView);
        travelCityView = (TextView) findViewById(R.id.travelCityView);
        companyView = (TextView) findViewById(R.id.companyView);
        emailView = (TextView) findViewById(R.id.emailView);
        addressView = (TextView) findViewById(R.id.addressView);
        addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
        titleBar = (CommonTitleBarView) findViewById(R.id.basicInfoTitleView);
        titleBar.setMiddleText(R.string.personal_info_detail_v2_title);
    }


    @Override
    protected final void bindListeners() {
        // A separate listener object takes the title bar's clicks, even though this activity also
        // implements TitleBarClickListener.
        titleBar.setViewClickListener(new BasicInfoTitleBarListener(this));
    }

    @Override
    protected final void initData() {
        // The address row's click listener is set here rather than in bindListeners.
        addressLayout.setOnClickListener(this);
        Intent intent = getIntent();
        info = (PersonalInfoBean) intent.getSerializableExtra("personalInfoBean");
        if (null != info) {
            // Each field falls back to an empty string whenever isBlank holds for its value.
            resumeView.setText(StringUtils.isBlank(info.getResume()) ? "" : info.getResume());
            vocationalView.setText(StringUtils.isBlank(info.getVocational()) ? "" : info.getVocational());
            travelCityView.setText(StringUtils.isBlank(info.getTravelCity()) ? "" : info.getTravelCity());
            companyView.setText(StringUtils.isBlank(info.getCompanyName()) ? "" : info.getCompanyName());
            emailView.setText(StringUtils.isBlank(info.getEmail()) ? "" : info.getEmail());
            // With no address, the divider and arrow are hidden. The row stays clickable, but
            // onClick opens the map only when isNotBlank holds for latitude, longitude and address.
            if (StringUtils.isBlank(info.getDetailedAddress())) {
                addressView.setText("");
                findViewById(R.id.line).setVisibility(View.GONE);
                findViewById(R.id.arrowView).setVisibility(View.GONE);
            } else {
                addressView.setText(info.getDetailedAddress());
            }

        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.personal_other_detail_info_v2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressLayout:
                if (null != info) {
                    String latitude = info.getLatitude();
                    String longitude = info.getLongitude();
                    String address = info.getDetailedAddress();
                    // All three values must pass isNotBlank before the map opens. Otherwise the tap does
                    // nothing.
                    if (StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)
                            && StringUtils.isNotBlank(address)) {
                        // isNotBlank does not check the format, so a non-numeric latitude or
                        // longitude makes Float.valueOf throw NumberFormatException. For example,
                        // "31.23" and "121.47" become 31.23f and 121.47f.
                        BaiduMapActivityV2.start(this, Float.valueOf(latitude).floatValue(),
                                Float.valueOf(longitude).floatValue(), address);
                    }

                }
                break;

        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

}
