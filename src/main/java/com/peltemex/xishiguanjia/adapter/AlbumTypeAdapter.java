/*
 * Shows album entries as rows of a cover image and a title. getView reuses rows through
 * AlbumTypeViewHolder tags and falls back to a bundled default image when an album has no usable
 * cover. setAlbumTypes swaps in a new list and asks the list view to redraw. The context must be
 * an Activity, since cover loading casts it to one.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * 相册列表
 */
public final class AlbumTypeAdapter extends BaseAdapter {
    private List<AlbumTypeBean> albumTypes;
    private Context context;
    private LayoutInflater inflater;

    public AlbumTypeAdapter(Context context, List<AlbumTypeBean> albumTypes) {
        super();
        this.context = context;
        this.albumTypes = albumTypes;
        this.inflater = LayoutInflater.from(context);
        // Logs the album count, with a null list logged as 0.
        DebugLog.debug("相册个数为:" + (this.albumTypes == null ? 0 : this.albumTypes.size()));
    }

    @Override
    public int getCount() {
        return albumTypes == null ? 0 : albumTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null. Any non-null list defers to List.get, which throws for
        // positions outside it.
        return albumTypes == null ? null : albumTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the
     * attached list view call getCount and getView again.
     */
    public void setAlbumTypes(List<AlbumTypeBean> albumTypes) {
        this.albumTypes = albumTypes;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumTypeViewHolder holder = null;

        if (convertView == null) {
            holder = new AlbumTypeViewHolder();
            convertView = inflater.inflate(R.layout.item_album_type, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.album_type_cover_page);
            holder.title = (TextView) convertView.findViewById(R.id.album_type_title);
            convertView.setTag(holder);
        } else {
            holder = (AlbumTypeViewHolder) convertView.getTag();
        }

        AlbumTypeBean album = (AlbumTypeBean) getItem(position);
        // 封面页
        String coverPage = StringUtils.obj2String(album.coverPage);
        // A cover that is empty, or the literal text null in any case such as NULL, counts as
        // missing and shows the default drawable instead of going to the image loader.
        if (TextUtils.isEmpty(coverPage) || "null".equalsIgnoreCase(coverPage)) {
            // Setting the default image also overwrites whatever cover a recycled row was showing.
            holder.icon.setImageResource(R.drawable.app_default_image);
        } else {
            CommonUtils.loadImageActivity((Activity)context, holder.icon , coverPage);
        }

        holder.title.setText(StringUtils.obj2String(album.title));
        switch (album.visible) {
        case 0:
            break;
        case 1:
            break;
        case 2:
            break;
        case 3:
            break;
        }

        return convertView;
    }
}
