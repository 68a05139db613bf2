/*
 * Caches the ad page's ImageView in the view tag between binds.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;

final class AdvertiseHolder {
    ImageView image;
}
