/*
 * Opens the demand browser for a tapped list row. The item's id and row position go into the
 * intent, and the activity is started for a result with request code 0, so the outcome comes back
 * to the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

class DemandItemClickListener implements AdapterView.OnItemClickListener {
    private DemandFragmentV2 fragment;

    DemandItemClickListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the last row is the load-more footer
        if (position < parent.getAdapter().getCount() - 1) {
            MessageBeanV2 bean = (MessageBeanV2) parent.getAdapter().getItem(position);
            // The bean's id is converted with StringUtils.obj2Long before it goes into the intent.
            fragment.startActivityForResult(BrowserDemandActivity.buildPositionIntent(StringUtils.obj2Long(bean.getId()), position), 0);
        }
    }
}
