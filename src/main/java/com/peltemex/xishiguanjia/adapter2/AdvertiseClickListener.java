/*
 * Handles taps on an ad image when the ad allows clicks and the tap is on image_advertise. Type 2
 * opens a team detail screen by id; any other type hands the link target to CommonUtils.openUri as
 * a Uri.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AdvertiseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

final class AdvertiseClickListener implements View.OnClickListener {

    private AdvertiseAdapter adapter;
    private AdvertiseBean advertiseBean;

    public AdvertiseClickListener(AdvertiseAdapter adapter, AdvertiseBean advertiseBean) {
        this.adapter = adapter;
        this.advertiseBean = advertiseBean;
    }

    @Override
    public void onClick(View view) {
        if (advertiseBean.getCanClick()) {
            switch (view.getId()) {
                case R.id.image_advertise: {
                    if (2 == advertiseBean.getType()) {
                        // A null link target passes -1 as the team id, and a non-numeric one makes
                        // Long.valueOf throw NumberFormatException.
                        TeamInfoDetailActivity.start((Activity) adapter.context, advertiseBean
                                .getLinkTarget() == null ? -1L : Long.valueOf(advertiseBean.getLinkTarget()));
                    } else {
                        CommonUtils.openUri(adapter.context, Uri.parse(advertiseBean
                                .getLinkTarget()));
                    }
                }
                break;
            }
        }

    }

}
