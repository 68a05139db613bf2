/*
 * Pull-to-refresh UI handler for the contact list that acts only at the reset stage, when the
 * frame is back at rest. There it notifies the fragment's adapter; the other four stages are left
 * empty.
 */
package com.peltemex.xishiguanjia.chat;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ContactlistLoadMoreHandler implements PtrUIHandler {


    private ContactlistFragment fragment;

    ContactlistLoadMoreHandler(ContactlistFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // Redrawing at reset shows any data changed during the refresh once the header has closed.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
