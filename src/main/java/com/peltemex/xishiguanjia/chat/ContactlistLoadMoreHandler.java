package com.peltemex.xishiguanjia.chat;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Load-more only redraws the adapter's current data; nothing new is fetched.
 */
final class ContactlistLoadMoreHandler extends in.srain.cube.views.loadmore.e {


    private ContactlistFragment fragment;

    ContactlistLoadMoreHandler(ContactlistFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        fragment.adapter.notifyDataSetChanged();
    }
}
