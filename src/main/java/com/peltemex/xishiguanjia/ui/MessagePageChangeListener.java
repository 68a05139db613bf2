/*
 * Keeps the tab group in step with the pager. Selecting page 0 checks the chat tab and page 1
 * checks the contacts tab, while scroll callbacks are ignored.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.R;

final class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
    private MessageActivity activity;

    MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // This uses the same mapping as MessageCheckChangeListener, and pages other than 0 and 1
        // leave the tabs unchanged.
        switch (position) {
            case 0:
                this.activity.tabGroup.check(R.id.tab_chat);
                break;
            case 1:
                this.activity.tabGroup.check(R.id.tab_contacts);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
