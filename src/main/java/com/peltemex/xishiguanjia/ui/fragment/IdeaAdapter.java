/*
 * Backs the staggered grid of ideas with a list it shares with its caller. The load task clears
 * and extends that list and then notifies. Each cell reuses the picture_item layout when the grid
 * hands one back. It shows the middle-sized image, or the small one when that is null, loaded
 * through the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.etsy.android.grid.StaggeredGridView;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.IdeaBean;

import java.util.List;

/**
 * The pictures of the ideas in the staggered grid. It shows the list it is given, so clearing that
 * list and notifying empties the grid.
 */
final class IdeaAdapter extends BaseAdapter {
    private IdeaFragment fragment;
    private LayoutInflater inflater;
    private List<IdeaBean> items;

    IdeaAdapter(IdeaFragment fragment, Activity activity, List<IdeaBean> items, StaggeredGridView gridView) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    /**
     * Neither clearItems nor addItems notifies the grid; the caller must call notifyDataSetChanged
     * afterwards, as the load task does.
     */
    final void clearItems() {
        items.clear();
    }

    final void addItems(List<IdeaBean> list) {
        // A null page leaves the list unchanged instead of throwing.
        if (list != null) {
            items.addAll(list);
        }
    }

    final List<IdeaBean> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an id names a different idea whenever the list is cleared or
        // reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picture_item, parent, false);
        }
        ImageView picture = (ImageView) convertView.findViewById(R.id.pic_id);
        IdeaBean idea = items.get(position);
        // The placeholder goes in first, so a reused cell does not show its previous idea's
        // picture while the new one loads.
        picture.setImageResource(R.drawable.default_image);
        com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageFragment(fragment, picture,
                idea.imgMiddle != null ? idea.imgMiddle : idea.imgSmall, R.drawable.default_image);
        return convertView;
    }
}
