/*
 * Dispatches a click on SquareDetailFragment's action bar by view id. tab_0 toggles the favourite,
 * tab_1 reuses CommentClickListener's handling, and tab_2 opens the share sheet with the message's
 * text and large pictures.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.ShareManager;

/**
 * The action bar under the detail: favourite, comment and share.
 */
final class ActionClickListener implements View.OnClickListener {
    private SquareDetailFragment fragment;

    ActionClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_0:
                SquareDetailFragment.toggleFavorite(fragment, true);
                break;
            case R.id.tab_1:
                // A new CommentClickListener is built for each click and receives the same view.
                new CommentClickListener(fragment).onClick(v);
                break;
            case R.id.tab_2:
                ShareManager.getInstance().showSimpleSheet(fragment.getActivity(), fragment.message.getMemo(),
                        fragment.message.getPicsBig());
                break;
            default:
                break;
        }
    }
}
