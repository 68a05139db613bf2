/*
 * Caches the name text view of one ProfessionAdapter row.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.TextView;

final class ProfessionItemHolder {
    TextView nameView;

    ProfessionItemHolder(ProfessionAdapter adapter) {
    }
}
