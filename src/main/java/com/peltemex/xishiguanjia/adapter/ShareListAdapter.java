/*
 * Binds each share map to a favorites_item row. Text fields go through text, which turns a missing
 * key into an empty string, and counts go through count. getView reads the public list field on
 * every call, so a caller can replace it and then notify the adapter. Images load through
 * CommonUtils with the context cast to Activity, so the context must be an Activity.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;

import java.util.List;
import java.util.Map;

/**
 * Rows of shares read straight from the server's JSON (one map per share): the author's avatar,
 * the title (or the text when there is no title), the first picture as cover, and the counts of
 * replies, favourites and pictures. The list shown is whatever list is assigned to list.
 */
public class ShareListAdapter extends BaseAdapter {
    public List<Map> list;
    private final Context context;
    private final LayoutInflater inflater;

    public ShareListAdapter(Context context, List<Map> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list view is not kept or used, so this builds the same adapter as the two-argument form.
     */
    public ShareListAdapter(Context context, List<Map> list, RefreshListView listView) {
        this(context, list);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null instead of throwing.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.favorites_item, parent, false);
        }
        Map share = list.get(position);
        // A missing or empty title falls back to memo.
        String title = text(share, "title");
        ((TextView) view.findViewById(R.id.favorites_title)).setText(title.length() > 0 ? title : text(share, "memo"));
        ((TextView) view.findViewById(R.id.favorite_fav)).setText(
                context.getString(R.string.favorite_reply_count_one, count(share, "replayCount")));
        ((TextView) view.findViewById(R.id.favorite_zan)).setText(
                context.getString(R.string.favorite_reply_count_two, count(share, "storeCount")));
        // imgbig is a comma-separated list of pictures, and its count is the number of pieces:
        // "a,b,c" gives 3. An empty string is tested first so it shows 0, not the 1 that split
        // would return.
        String pictures = text(share, "imgbig");
        ((TextView) view.findViewById(R.id.favorites_comment)).setText(context.getString(R.string.favorite_comment,
                pictures.length() == 0 ? 0 : pictures.split(",").length));

        ImageView avatar = (ImageView) view.findViewById(R.id.favorite_img);
        // headOri is used when isShowBigAvatar is true, otherwise head.
        CommonUtils.loadImageActivity((Activity) context, avatar,
                text(share, CommonUtils.isShowBigAvatar() ? "headOri" : "head"));
        ImageView cover = (ImageView) view.findViewById(R.id.favorites_cover);
        String coverUrl = text(share, "imgMiddleBig");
        // The cover prefers imgMiddleBig and falls back to imgbig; either way only the first
        // comma-separated entry is loaded.
        if (coverUrl.length() == 0) {
            coverUrl = pictures;
        }
        if (coverUrl.length() > 0) {
            CommonUtils.loadImageActivity((Activity) context, cover, coverUrl.split(",")[0]);
        } else {
            // Setting the default picture here keeps a reused row from showing the cover of the
            // share it held before.
            cover.setImageResource(R.drawable.bg_default_loading_square_favorites);
        }
        return view;
    }

    private static String text(Map map, String key) {
        Object value = map.get(key);
        // String.valueOf turns a numeric JSON value into text, for example a Double 7.0 becomes
        // "7.0".
        return value == null ? "" : String.valueOf(value);
    }

    /** A count as shown: "99+" from 100 on; numbers may come as "7" or 7.0 from the JSON. */
    private static String count(Map map, String key) {
        String value = text(map, key);
        int count;
        try {
            // The cast drops any fraction: "7.9" gives 7 and "150" gives "99+". An empty or
            // non-numeric value throws and is counted as 0.
            count = (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            count = 0;
        }
        return count >= 100 ? "99+" : String.valueOf(count);
    }
}
