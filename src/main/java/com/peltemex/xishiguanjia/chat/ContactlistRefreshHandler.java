/*
 * Drives the contact list's pull-to-refresh. A pull is allowed only when the fragment's list view
 * can be pulled down from its top. Starting a refresh runs LoadFriendsTask, and
 * ContactlistRefreshCallback receives its completion.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.peltemex.xishiguanjia.chat.friend.LoadFriendsTask;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ContactlistRefreshHandler implements PtrHandler {

    /**
     * Package-visible so ContactlistRefreshCallback can reach the fragment's views.
     */
    final ContactlistFragment fragment;

    ContactlistRefreshHandler(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The fragment's list view is checked in place of the content view that is passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        LoadFriendsTask loadFriendsTask = new LoadFriendsTask(new ContactlistRefreshCallback(this));
        loadFriendsTask.execute(new Void[0]);
    }
}
