/*
 * Validates the text entered in a price dialog and copies it to the activity's price view. Only
 * the "professionPrice" tag is checked: an empty value, or one longer than the
 * craftsman_price_length resource, shows a toast and returns false. Values under any other tag are
 * copied unchecked.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.EditTextCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

final class PriceInputListener implements EditTextCallback {

    private InitUserInfoActivity activity;

    PriceInputListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final boolean ok(String tag, String value) {
        // The tag is compared without case, so "PROFESSIONPRICE" is validated too.
        if (tag.equalsIgnoreCase("professionPrice")) {
            if (TextUtils.isEmpty(value)) {
                FileCache.showShortToast(
                        activity, R.string.craftsman_price_is_null);
                return false;
            } else if (value.length() > activity.getResources().getInteger(R.integer.craftsman_price_length)) {
                FileCache.showShortToast(
                        activity, R.string.craftsman_price_invalid);
                return false;
            }
        }

        // 设置客户端价格
        activity.priceTv.setText(value);

        return true;
    }
}
