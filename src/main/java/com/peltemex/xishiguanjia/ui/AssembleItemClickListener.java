/*
 * Handles a tap on an item of the assemble list in PersonalInfomationActivity and opens
 * AssembleDetailActivity for that item's id. The activity's launch intent picks the mode. When
 * both orderDate and orderTimeType are present, the detail opens for ordering with those values.
 * Otherwise it opens for editing, with a flag saying whether the viewed profile belongs to the
 * signed-in user.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 团点列表Item点击，进入详情
 *
 * 
 */
final class AssembleItemClickListener implements AdapterView.OnItemClickListener {

    private PersonalInfomationActivity activity;

    AssembleItemClickListener(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getAdapter().getCount();
        // Positions past the last adapter index are ignored, so getItem is only called for indexes
        // 0 to count - 1.
        if (position <= count - 1) {
            AssembleBean assemble = (AssembleBean) parent.getAdapter().getItem(position);

            Long currentUserId = BaseApplication.getCurrentUserId();
            // A signed-out user (null id) maps to -1, so the comparison never unboxes null.
            // isCurrent is true only when both ids are equal.
            boolean isCurrent = Long.valueOf(currentUserId == null ? -1 : currentUserId.longValue()).longValue() == this.activity.userId
                    .longValue();

            Intent intent = this.activity.getIntent();

            String orderDate = intent.getStringExtra("orderDate");
            String orderTimeType = intent.getStringExtra("orderTimeType");
            // If either extra is blank, the tap opens the edit mode.
            if (StringUtils.isBlank(orderDate) || StringUtils.isBlank(orderTimeType)) {
                AssembleDetailActivity.startForEdit(this.activity, assemble.getId(), isCurrent);
            } else {
                AssembleDetailActivity.startForOrder(this.activity, assemble.getId(), orderDate, orderTimeType);
            }
        }
    }
}
