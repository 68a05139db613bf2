/*
 * Caches the views of one city-index row; header rows set only header.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class CityIndexHolder {
    TextView header;
    TextView nameView;
    CheckBox checkBox;

    CityIndexHolder(CityIndexAdapter adapter) {
    }
}
