/*
 * Touch handler that forwards a touch to a HighlightTouchListener only when the touched view maps
 * to a visible comment row, as found through CommentAdapter.getHolderForView.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.peltemex.xishiguanjia.view.listener.HighlightTouchListener;

final class CommentTouchListener implements View.OnTouchListener {

    private HighlightTouchListener gestureListener;
    private CommentAdapter adapter;

    CommentTouchListener(CommentAdapter mAdapter) {
        this.adapter = mAdapter;
        gestureListener = new HighlightTouchListener();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CommentViewHolder holder = adapter.getHolderForView(v);
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        if (holder == null) {
            return false;
        }

        return gestureListener.onTouch(v, event);
    }
}
