/*
 * Caches the views of one comment row. CommentAdapter.getView fills it on inflation and reads it
 * back from the row's tag on recycle. The adapter argument is not kept.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.view.ClickableTextView;

final class CommentViewHolder {
    RoundImageView avatar;
    TextView nickname;
    TextView time;
    ClickableTextView memo;
    RelativeLayout container;

    CommentViewHolder(CommentAdapter adapter) {}
}
