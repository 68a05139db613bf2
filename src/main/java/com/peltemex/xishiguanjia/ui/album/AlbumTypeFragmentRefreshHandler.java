/*
 * Drives pull-to-refresh for AlbumTypeFragment. It allows the pull only when the grid can no
 * longer scroll up, and on refresh it starts an AlbumTypeFragmentLoadTask for the fragment's
 * userId unless a load is already running.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

final class AlbumTypeFragmentRefreshHandler implements PtrHandler {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentRefreshHandler(AlbumTypeFragment albumTypeFragment) {
        this.fragment = albumTypeFragment;
    }

    /**
     * The fragment's gridView is checked instead of the content view the library passes in.
     */
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.fragment.gridView, header);
    }

    public final void onRefreshBegin(PtrFrameLayout frame) {
        // -1 marks userId as not yet known. It is then read from the fragment's "userId" argument
        // and kept for later refreshes.
        if (this.fragment.userId == -1L)
            this.fragment.userId = this.fragment.getArguments().getLong("userId");
        Map map = new HashMap();
        map.put("userId", String.valueOf(this.fragment.userId));
        if (CommonUtils.isNullOrCancelled(this.fragment.loadTask)) {
            this.fragment.loadTask = new AlbumTypeFragmentLoadTask(this.fragment, map);
            this.fragment.loadTask.execute(new Void[0]);
            return;
        }
        // With a load already running, the header is closed at once, and the running task closes
        // it again when it finishes.
        this.fragment.ptrFrame.refreshComplete();
    }
}
