/*
 * Lets the pull-to-refresh frame start a refresh only when the fragment's grid can be pulled down.
 * A started refresh resets the fragment's page counter to 1 and then launches an IdeaLoadTask.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling down reloads the ideas from page 1.
 */
final class IdeaPtrHandler implements PtrHandler {
    private IdeaFragment fragment;

    IdeaPtrHandler(IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The fragment's grid decides whether the pull may start, not the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.gridView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        new IdeaLoadTask(fragment).executeTask();
    }
}
