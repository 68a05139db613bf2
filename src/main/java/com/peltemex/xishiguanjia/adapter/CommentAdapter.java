/*
 * Binds ShareCommentBean comments to list rows that show an avatar, a nickname, a relative
 * creation time and a memo with clickable links. Tapping a row's reply container posts a
 * CommentReplyEvent for that comment on the default RxBus. getHolderForView maps any child view
 * back to the holder of the row that shows it. CommentTouchListener uses it to decide whether to
 * pass touches on to its highlight listener. The context is cast to Activity for image loading.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ShareCommentBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.LinkUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClickableMovementMethod;
import com.peltemex.xishiguanjia.view.ClickableTextView;

import java.util.Date;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {

    private List<ShareCommentBean> comments;
    private LayoutInflater inflater;
    /**
     * getHolderForView needs this to turn a child view into a list position and then into the
     * visible child row.
     */
    private ListView listView;
    private Context context;

    public CommentAdapter(Context mContext, List<ShareCommentBean> mComments,
            ListView mListView) {
        new CommentTouchListener(this);
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        this.comments = mComments;
        this.listView = mListView;
    }

    @Override
    public final int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount, there is no range check here: a position past the end makes List.get
        // throw.
        return comments == null ? null : comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View v, ViewGroup group) {
        CommentViewHolder holder;

        if (v == null) {
            v = inflater.inflate(R.layout.comment_item, null);
            holder = new CommentViewHolder(this);

            holder.avatar = (RoundImageView) v.findViewById(R.id.comment_my_img);
            holder.nickname = (TextView) v.findViewById(R.id.comment_my_name);
            holder.time = (TextView) v.findViewById(R.id.comment_time);
            holder.memo = (ClickableTextView) v.findViewById(R.id.comment_my_content);

            v.findViewById(R.id.comment_bottom_line);

            holder.container = (RelativeLayout) v.findViewById(R.id.review_reply_container);

            v.setTag(holder);
        } else {
            holder = (CommentViewHolder) v.getTag();
        }

        final ShareCommentBean comment = (ShareCommentBean) getItem(position);

        CommonUtils.loadImageWeak((Activity) context, holder.avatar, comment.getHeadOri());

        holder.nickname.setText(StringUtils.isBlank(comment.getNickname()) ? "" : comment.getNickname());
        // A missing creation time hides the time view, so the row does not keep the time of the
        // comment it showed before recycling.
        Date createTime = comment.getCreateTime();
        if (createTime != null) {
            holder.time.setVisibility(View.VISIBLE);
            String formatRelativeTime = DateUtils2.formatRelativeTime(createTime.getTime()); 	
            holder.time.setText(formatRelativeTime);
        } else {
            holder.time.setVisibility(View.GONE);
        }
        // linkifyView receives only the view, so the memo text has to be set before it is called.
        holder.memo.setText(StringUtils.isBlank(comment.getMemo()) ? "" : comment.getMemo());

        LinkUtils.linkifyView(holder.memo);
        holder.memo.setMovementMethod(ClickableMovementMethod.getInstance());
        // A new listener on each bind ties the click to the comment shown now, not the one bound
        // before the row was recycled.
        holder.container.setOnClickListener(new CommentClickListener(this, comment));

        return v;
    }

    /**
     * Returns the holder of the row containing v, or null when v is not in the list or its row is
     * off screen. getPositionForView counts header views, so the header count is subtracted from
     * both that position and the first visible position. Their difference is the child index.
     * Example: with 1 header, v in list row 5 and first visible row 3, the position is 4, first is
     * 2, and the child index is 2.
     */
    final CommentViewHolder getHolderForView(View v) {
        try {
            int position = listView.getPositionForView(v);
            if (position == AdapterView.INVALID_POSITION) {
                return null;
            }

            position -= listView.getHeaderViewsCount();
            int first = listView.getFirstVisiblePosition()
                    - listView.getHeaderViewsCount();
            v = listView.getChildAt(position - first);
            if (v != null)
                return (CommentViewHolder) v.getTag();
            else
                return null;

        } catch (NullPointerException npe) {
            return null;
        }
    }
}
