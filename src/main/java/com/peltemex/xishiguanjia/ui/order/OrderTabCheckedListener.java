/*
 * Switches the order list between its two scopes when a tab radio button is checked. Each case
 * relabels the two sub-tabs and sets activity.currentTab, which OrderListPagerAdapter passes to
 * new fragments. It then posts a RefreshEvent on RxBus carrying 1 and the new tab.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class OrderTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private OrderListActivity activity;

    OrderTabCheckedListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.tab_mine:
                activity.tabOneText.setText(R.string.order_tab_two);
                activity.tabTwoText.setText(R.string.order_tab_four);
                activity.currentTab = 0;
                RxBus.getDefault().post(new RefreshEvent(1, activity.currentTab));
                break;
            case R.id.tab_all:
                activity.tabOneText.setText(R.string.order_tab_one);
                activity.tabTwoText.setText(R.string.order_tab_three);
                activity.currentTab = 1;
                RxBus.getDefault().post(new RefreshEvent(1, activity.currentTab));
                break;
            default:
                // Any other checked id, including -1 when the group is cleared, changes nothing.
                break;
        }
    }
}
