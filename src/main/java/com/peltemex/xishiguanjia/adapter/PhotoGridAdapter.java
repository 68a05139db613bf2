/*
 * Backs a grid of upload photos. Each photo fills one cell, and while the count differs from
 * maxCount there is one extra trailing cell showing the upload placeholder. Photos whose path
 * passes isFileAccessible load with loadImagePlain and have the delete button hidden. All other
 * photos load through loadImageGlide and get a delete button wired to PhotoClickListener. The
 * context must be an Activity and is shared with PhotoClickListener.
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

public final class PhotoGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> photos;
    Context context;
    /**
     * This is the grid capacity; once photos.size() equals it, getCount drops the trailing add
     * cell.
     */
    private int maxCount = 9;

    public PhotoGridAdapter(final Context context, final List<String> photos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
    }

    public PhotoGridAdapter(final Context context, final List<String> photos, int maxCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.maxCount = maxCount;
    }

    /**
     * Does not call notifyDataSetChanged, so the grid redraws only when the caller asks it to.
     */
    public final void setPhotos(final List<String> photos) {
        this.photos = photos;
    }

    @Override
    public final int getCount() {
        // Example with maxCount 9: 3 photos give 4 cells (3 photos plus the add cell), and 9
        // photos give 9 cells. Only exact equality drops the add cell.
        if (maxCount == photos.size()) {
            return photos.size();
        }
        else {
            return photos.size() + 1;
        }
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
        PhotoGridHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.team_upload_photo_item, parent, false);
            holder = new PhotoGridHolder(this);
            holder.photoView = (ImageView) view.findViewById(R.id.photo_item_image);
            holder.deleteView = (ImageView) view.findViewById(R.id.photo_item_delete);
            view.setTag(holder);
        }
        else {
            holder = (PhotoGridHolder) view.getTag();
        }
        // A cell is bound only when its position equals the grid's current child count, meaning
        // the cell about to be appended; any other call just shows the placeholder image.
        if (parent.getChildCount() != position) {
            holder.photoView.setImageResource(R.drawable.upload_img);
        }
        else {
            // A position equal to the photo count is the trailing add cell, so it shows the
            // placeholder and hides the delete button.
            if (position == this.photos.size()) {
                holder.photoView.setImageResource(R.drawable.upload_img);
                holder.deleteView.setVisibility(View.GONE);
                if (position == this.maxCount) {
                    holder.photoView.setVisibility(View.INVISIBLE);
                }
            }
            else {
                final String photoUrl = photos.get(position);
                // An accessible path gets no delete button and a cleared click listener, so a
                // recycled cell cannot keep an earlier photo's listener.
                if (com.peltemex.xishiguanjia.utils.CommonUtils.isFileAccessible(photoUrl)) {
                    CommonUtils.loadImagePlain((Activity) this.context, holder.photoView, photoUrl);
                    holder.deleteView.setVisibility(View.GONE);
                    holder.deleteView.setOnClickListener(null);
                }
                else {
                    CommonUtils.loadImageGlide((Activity) this.context, holder.photoView, photoUrl);
                    holder.deleteView.setVisibility(View.VISIBLE);
                    // A new listener is created on each bind so that it captures this cell's photo
                    // URL for the removal flow.
                    holder.deleteView.setOnClickListener(new PhotoClickListener(this, photoUrl));
                }
            }
        }

        return view;
    }
}
