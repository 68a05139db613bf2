/*
 * One listener is made for each picture of the demand's grid, and it keeps that picture's index. A
 * click opens the picture viewer at that index, over copies of the message's large and original
 * picture lists.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.bean.MessageBean;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

/**
 * A picture of the grid opens the picture viewer on that picture, among all of them.
 */
final class GridPictureClickListener implements View.OnClickListener {
    private SquareDetailFragment fragment;
    private int count;
    private LinearLayout pictureLayout;
    private MessageBean message;
    private int index;

    GridPictureClickListener(SquareDetailFragment fragment, int count, LinearLayout pictureLayout, MessageBean message, int index) {
        this.fragment = fragment;
        this.count = count;
        this.pictureLayout = pictureLayout;
        this.message = message;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The viewer takes ArrayLists, so both lists are copied into new ones; the third list is
        // passed empty, and index 0 starts on the first picture.
        PicsActivity.start(fragment.getActivity(), index, new ArrayList<String>(message.getPicsBig()),
                new ArrayList<String>(message.getPicsOri()), new ArrayList<String>());
    }
}
