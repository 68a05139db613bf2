/*
 * Caches the name and check box views of one CityListAdapter2 row.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class CityItemHolder {
    CheckBox checkBox;
    TextView nameView;

    CityItemHolder(CityListAdapter2 adapter) {
    }
}
