/*
 * Click handler for a comment row's reply container. It publishes a CommentReplyEvent carrying the
 * bound comment on the default RxBus for subscribers to act on. The adapter argument is not kept.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.View;

import com.peltemex.xishiguanjia.bean.ShareCommentBean;
import com.peltemex.xishiguanjia.event.CommentReplyEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class CommentClickListener implements View.OnClickListener {
    private ShareCommentBean comment;

    CommentClickListener(CommentAdapter adapter, ShareCommentBean comment) {
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        RxBus.getDefault().post(new CommentReplyEvent(comment));
    }
}
