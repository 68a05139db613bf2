/*
 * Click listener that ignores every click, for places where a handler must be supplied.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener(ScheduleTipCallback owner) {
    }

    @Override
    public void onClick(View v) {
    }
}
