/*
 * Displays a list of photo paths, one picture_item row each. Every image is loaded with
 * CommonUtils.loadImagePlain into a recycled PhotoListHolder.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

public final class PhotoListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> photos;
    private Context context;

    public PhotoListAdapter(final Context context, final List<String> photos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
    }

    @Override
    public final int getCount() {
        // Requires a non-null photo list.
        return photos.size();
    }

    @Override
    public final Object getItem(final int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        PhotoListHolder holder;
        if (view == null) {
            // Inflating with the parent and attachToRoot set to false keeps the item's layout
            // parameters without adding it to the parent yet.
            view = this.inflater.inflate(R.layout.picture_item, parent, false);
            holder = new PhotoListHolder(this);
            holder.photoView = (ImageView) view.findViewById(R.id.pic_id);
            view.setTag(holder);
        }
        else {
            holder = (PhotoListHolder) view.getTag();
        }

        final String photoUrl = photos.get(position);
        // The cast requires the adapter's context to be an Activity.
        CommonUtils.loadImagePlain((Activity) this.context, holder.photoView, photoUrl);

        return view;
    }
}
