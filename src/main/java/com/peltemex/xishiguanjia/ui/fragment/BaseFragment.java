package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Base of the app's fragments: the user check and the pull-to-refresh setup of
 * BaseFragmentActivity, and how the fragment's state came back.
 */
public class BaseFragment extends Fragment {

    /** Set once this instance has gone through getRestoreType. */
    private boolean restored;

    public static boolean isCurrentUser(Long userId) {
        return BaseFragmentActivity.isCurrentUser(userId);
    }

    /**
     * Initialises the pull-to-refresh and load-more views, as BaseFragmentActivity does.
     */
    public final void setupRefreshViews(PtrClassicFrameLayout pullToRefreshView, LoadMoreListViewContainer loadMoreListViewContainer) {
        pullToRefreshView.setKeepHeaderWhenRefresh(true);
        pullToRefreshView.setLastUpdateTimeRelateObject(this);
        pullToRefreshView.setLoadingMinTime(1000);
        pullToRefreshView.disableWhenHorizontalMove(true);
        loadMoreListViewContainer.useDefaultHeader();
    }

    /**
     * 0 on the first creation, 1 when this instance builds its views again (back from the back
     * stack), 2 when it is restored from saved state.
     */
    protected final int getRestoreType(Bundle savedInstanceState) {
        int type = savedInstanceState != null ? 2 : restored ? 1 : 0;
        restored = true;
        return type;
    }
}
