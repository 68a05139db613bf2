/*
 * Shows favorites categories as rows with an icon, a title and a count, reusing views through
 * FavoritsTypeHolder. Only positions 0 and 1 are bound: position 0 is the service entry and
 * position 1 is the people entry. Each gets a fixed icon, a fallback title string when the bean's
 * title is blank, and a count string built from the bean's count. Rows past position 1 keep
 * whatever text and icon their view already had.
 */
package com.peltemex.xishiguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.FavoritsTypeBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

public final class FavoritsTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FavoritsTypeBean> types;

    public FavoritsTypeAdapter(final Context context, final List<FavoritsTypeBean> types) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.types = types;
    }

    @Override
    public final int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public final Object getItem(final int position) {
        return types == null ? null : types.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the list redraws only when
     * the caller notifies it.
     */
    public final void setTypes(final List<FavoritsTypeBean> types) {
        this.types = types;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        FavoritsTypeHolder holder;
        if (view == null) {
            holder = new FavoritsTypeHolder(this);
            view = this.inflater.inflate(R.layout.love_type_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.love_type_item_icon);
            holder.titleText = (TextView) view.findViewById(R.id.love_type_item_title);
            holder.countText = (TextView) view.findViewById(R.id.love_type_item_count);
            view.setTag(holder);
        }
        else {
            holder = (FavoritsTypeHolder) view.getTag();
        }

        // getItem returns null only when types is null, but getCount is then 0, so getView is not
        // reached.
        final FavoritsTypeBean type = (FavoritsTypeBean) getItem(position);
        // The layout is chosen by position, not by bean content. For example, two beans with
        // counts 3 and null format love_service_count with 3 and love_people_count with 0.
        if (position == 0) {
            holder.titleText.setText(StringUtils.isNotBlank(type.title) ? type.title : this.context.getString(R.string.love_service));
            // A null count is passed as 0, so the format argument is never null.
            final String countText =
                this.context.getString(R.string.love_service_count, type.count == null ? 0 : type.count);
            holder.countText.setText(countText);
            holder.icon.setImageResource(R.drawable.my_service_icon);
        }
        else if (position == 1) {
            holder.titleText.setText(StringUtils.isNotBlank(type.title) ? type.title : this.context.getString(R.string.love_people));
            final String countText =
                this.context.getString(R.string.love_people_count, type.count == null ? 0 : type.count);
            holder.countText.setText(countText);
            holder.icon.setImageResource(R.drawable.my_people_icon);
        }

        return view;
    }

}
