package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.peltemex.xishiguanjia.chat.friend.LoadFriendsTask;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ContactlistRefreshHandler implements in.srain.cube.views.ptr.e {

    final ContactlistFragment fragment;

    ContactlistRefreshHandler(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * The answer comes entirely from a check on the fragment's listView.
     */
    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(fragment.listView);
    }

    @Override
    public final void a() {
        // Completion is handled by ContactlistRefreshCallback, which reaches the fragment through
        // this handler.
        LoadFriendsTask loadFriendsTask = new LoadFriendsTask(new ContactlistRefreshCallback(this));
        loadFriendsTask.start(new Void[0]);
    }
}
