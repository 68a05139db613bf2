/*
 * Builds the editor's parameters from the demand the detail fragment holds and asks that fragment
 * to open the comment editor with them.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import java.util.HashMap;

/**
 * Opens the comment editor for the demand shown.
 */
final class CommentClickListener implements View.OnClickListener {
    private SquareDetailFragment fragment;

    CommentClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A new map on each click carries the demand's id and the message's nickname under the
        // keys the editor is given.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("supplydemandId", fragment.message.getId());
        params.put("nickname", fragment.message.getNickname());
        SquareDetailFragment.showSendComment(fragment, params);
    }
}
