/*
 * Supplies the two lazily created pages of the message screen: chat history at position 0 and the
 * contact list at position 1. Each fragment it creates is also stored on the activity, so
 * receivers and callbacks can call that fragment directly.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.chat.ChatHistoryFragment;
import com.peltemex.xishiguanjia.chat.ContactlistFragment;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyPagerAdapter;

public final class MessagePagerAdapter extends LazyPagerAdapter {
    private MessageActivity activity;
    private int pageCount = 2;

    @Override
    protected final Object createItem(ViewGroup container, int position) {
        Object ret = null;
        switch (position) {
            case 0:
                activity.chatHistoryFragment = ChatHistoryFragment.newInstance();
                ret = activity.chatHistoryFragment;
                break;
            case 1:
                activity.contactlistFragment = new ContactlistFragment();
                ret = activity.contactlistFragment;
                break;
        }
        return (BaseFragment) ret;
    }

    public MessagePagerAdapter(MessageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager recreates
        // the pages instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }
}
