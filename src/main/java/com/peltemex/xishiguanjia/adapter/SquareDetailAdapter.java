/*
 * Binds each comment map to a cell_timeline_comment row through text, which turns a missing key
 * into an empty string. The activity is taken from the fragment on each getView, to inflate rows
 * and load avatars. Each row's tag holds its comment map, so the one shared listener can tell
 * which comment was tapped from the view it receives.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * The comments under a square message's detail header, read straight from the server's JSON (one
 * map per comment): avatar, "nickname:text" and time. A tap on a comment goes to the listener,
 * when one is given. With no comments the list shows only its header.
 */
public class SquareDetailAdapter extends BaseAdapter {
    private final Fragment fragment;
    private final List<Map> comments;
    private final View.OnClickListener commentListener;

    /**
     * The list view argument is neither kept nor used.
     */
    public SquareDetailAdapter(Fragment fragment, ListView listView, List<Map> comments,
            View.OnClickListener commentListener) {
        this.fragment = fragment;
        this.comments = comments;
        this.commentListener = commentListener;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // This is read on every call instead of being stored, so the fragment must be attached to
        // an activity while rows are drawn.
        Activity activity = fragment.getActivity();
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.cell_timeline_comment, parent, false);
        }
        Map comment = comments.get(position);
        ((TextView) view.findViewById(R.id.chat_content)).setText(text(comment, "nickname") + ":" + text(comment, "memo"));
        ((TextView) view.findViewById(R.id.chat_time)).setText(text(comment, "createTime"));
        CommonUtils.loadImageActivity(activity, (ImageView) view.findViewById(R.id.chat_userhead), text(comment, "head"));
        // The tag is set on every bind, so a reused row reports its current comment rather than
        // the one it showed before.
        view.setTag(comment);
        // When no listener was given, null is set, and taps on rows reach no handler here.
        view.setOnClickListener(commentListener);
        return view;
    }

    /**
     * Missing values become "", so a comment with neither nickname nor memo shows just ":".
     */
    private static String text(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
