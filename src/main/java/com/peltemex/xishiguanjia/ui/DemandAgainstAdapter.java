/*
 * List adapter that inflates R.layout.images_item for each entry and loads that entry's headOri
 * image into the user_head view.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.common.BaseListAdapter;
import com.peltemex.xishiguanjia.adapter.common.ViewHolder;
import com.peltemex.xishiguanjia.bean.DemandAgainstBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

final class DemandAgainstAdapter extends BaseListAdapter {

    @Override
    public final void bindView(ViewHolder viewHolder, Object item) {
        // Items must be DemandAgainstBean; any other type throws ClassCastException.
        DemandAgainstBean photoBean = (DemandAgainstBean) item;
        ImageView view = (ImageView) viewHolder.findView(R.id.user_head);
        // The cast requires the adapter's context to be an Activity.
        CommonUtils.loadImageWeak((Activity) context, view, photoBean.headOri);
    }

    /**
     * Only context and the list reach the superclass; demandActivity and w are not stored.
     */
    public DemandAgainstAdapter(BrowserDemandActivity demandActivity, Context context, List demandUserList, int w) {
        super(context, demandUserList, R.layout.images_item);
    }
}
