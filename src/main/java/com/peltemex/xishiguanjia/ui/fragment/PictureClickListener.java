/*
 * Opens PicsActivity at index 0 with new ArrayList copies of the message's large and original
 * picture lists, plus an empty third list. The fragment supplies the activity to start from.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.bean.MessageBean;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;
import com.peltemex.xishiguanjia.view.FeedBigImageView;

import java.util.ArrayList;

/**
 * The single picture of the demand opens in the picture viewer.
 */
final class PictureClickListener implements View.OnClickListener {
    private SquareDetailFragment fragment;
    private FeedBigImageView pictureView;
    private MessageBean message;

    PictureClickListener(SquareDetailFragment fragment, FeedBigImageView pictureView, MessageBean message) {
        this.fragment = fragment;
        this.pictureView = pictureView;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        PicsActivity.start(fragment.getActivity(), 0, new ArrayList<String>(message.getPicsBig()),
                new ArrayList<String>(message.getPicsOri()), new ArrayList<String>());
    }
}
