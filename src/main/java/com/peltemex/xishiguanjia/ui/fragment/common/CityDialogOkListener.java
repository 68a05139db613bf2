package com.peltemex.xishiguanjia.ui.fragment.common;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.event.CityChangedEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * Hands the city picked in the dialog on as a CityChangedEvent, as the city chooser screen does.
 */
final class CityDialogOkListener implements DialogInterface.OnClickListener {
    private CommonCityChooseDialogFragment fragment;

    CityDialogOkListener(CommonCityChooseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String city = fragment.cityPicker.getCity();
        if (!StringUtils.isBlank(city)) {
            RxBus.getDefault().post(new CityChangedEvent(city));
        }
        dialog.dismiss();
    }
}
