/*
 * Binds a list of image groups to list rows, one group per row, each row showing a date header and
 * up to four thumbnails. getView inflates item_album_group once per new view, caches its five
 * child views in an AlbumGroupViewHolder stored as the view's tag, then fills them from the group
 * at that position. Thumbnails load from each image's small path, while tapping one gives the full
 * image path to an ImagePreviewClickListener, which reaches back through the adapter's context
 * field. The context must be an Activity, because image loading casts it to one.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.MultiPicturesChildImageView;
import com.peltemex.xishiguanjia.view.lib.FeedDateText;

import java.util.List;

/**
 * 按组显示相册图片的列表
 */
public final class AlbumGroupAdapter extends BaseAdapter {
    /**
     * Each inner list is one row. getView reads its first element for the date and up to its first
     * four for images, so every inner list is expected to be non-empty.
     */
    private List<List<AlbumBean>> groups;
    /**
     * Package-private rather than private so ImagePreviewClickListener can read it when a
     * thumbnail is tapped.
     */
    Context context;
    private LayoutInflater inflater;

    public AlbumGroupAdapter(Context context, List<List<AlbumBean>> groups) {
        super();
        new NoOpClickListener();
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty. Otherwise an out-of-range position still
        // throws from List.get.
        return groups != null && groups.size() > 0 ? groups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumGroupViewHolder holder = null;

        // A new view is inflated and its children looked up only once. Recycled views reuse the
        // holder from their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new AlbumGroupViewHolder();
            convertView = inflater.inflate(R.layout.item_album_group, null);
            holder.dateText = (FeedDateText) convertView.findViewById(R.id.album_group_datetext);
            holder.picture1 = (MultiPicturesChildImageView) convertView.findViewById(R.id.picture1);
            holder.picture2 = (MultiPicturesChildImageView) convertView.findViewById(R.id.picture2);
            holder.picture3 = (MultiPicturesChildImageView) convertView.findViewById(R.id.picture3);
            holder.picture4 = (MultiPicturesChildImageView) convertView.findViewById(R.id.picture4);
            convertView.setTag(holder);
        } else {
            holder = (AlbumGroupViewHolder) convertView.getTag();
        }

        // 设置数据
        List<AlbumBean> albums = (List<AlbumBean>) getItem(position);
        // The first row has no previous group, so null is passed as the earlier date and the
        // header is made visible explicitly.
        if (position == 0) {
            holder.dateText.setDate(null, DateUtils2.formatLongDateTime(albums.get(0).updateTime.getTime()));
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            // Other rows pass the previous group's first updateTime along with this group's, both
            // formatted by DateUtils2.formatLongDateTime, so FeedDateText receives both dates. For
            // position 3 that is group 2's first date and group 3's first date.
            List<AlbumBean> albums_pre = (List<AlbumBean>) getItem(position - 1);
            holder.dateText.setDate(DateUtils2.formatLongDateTime(albums_pre.get(0).updateTime.getTime()), DateUtils2.formatLongDateTime(albums.get(0).updateTime.getTime()));
        }

        // The branch is chosen by group size. For a group of 2, picture1 and picture2 get images
        // and listeners while picture3 and picture4 go INVISIBLE. INVISIBLE rather than GONE keeps
        // the empty slots' space, so the shown images stay in their grid positions. Unused slots
        // are hidden on each bind because a recycled row may still show images from a larger
        // group.
        if (albums.size() == 1) {//1张图片
            CommonUtils.loadImageActivity((Activity) context, holder.picture1, StringUtils.obj2String(albums.get(0).imgSmallPath));
            holder.picture1.setVisibility(View.VISIBLE);
            holder.picture2.setVisibility(View.INVISIBLE);
            holder.picture3.setVisibility(View.INVISIBLE);
            holder.picture4.setVisibility(View.INVISIBLE);
            // The listener carries imgPath, the full image, while the slot shows imgSmallPath. A
            // new listener on each bind replaces the one a recycled view had.
            holder.picture1.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(0).imgPath)));
        } else if (albums.size() == 2) {//2张图片
            CommonUtils.loadImageActivity((Activity) context, holder.picture1, StringUtils.obj2String(albums.get(0).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture2,StringUtils.obj2String(albums.get(1).imgSmallPath));
            holder.picture1.setVisibility(View.VISIBLE);
            holder.picture2.setVisibility(View.VISIBLE);
            holder.picture3.setVisibility(View.INVISIBLE);
            holder.picture4.setVisibility(View.INVISIBLE);
            holder.picture1.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(0).imgPath)));
            holder.picture2.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(1).imgPath)));
        } else if (albums.size() == 3){//3张图片
            CommonUtils.loadImageActivity((Activity) context, holder.picture1, StringUtils.obj2String(albums.get(0).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture2, StringUtils.obj2String(albums.get(1).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture3, StringUtils.obj2String(albums.get(2).imgSmallPath));
            holder.picture1.setVisibility(View.VISIBLE);
            holder.picture2.setVisibility(View.VISIBLE);
            holder.picture3.setVisibility(View.VISIBLE);
            holder.picture4.setVisibility(View.INVISIBLE);
            holder.picture1.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(0).imgPath)));
            holder.picture2.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(1).imgPath)));
            holder.picture3.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(2).imgPath)));
        }else if(albums.size() == 4){//4张图片
            CommonUtils.loadImageActivity((Activity) context, holder.picture1, StringUtils.obj2String(albums.get(0).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture2, StringUtils.obj2String(albums.get(1).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture3, StringUtils.obj2String(albums.get(2).imgSmallPath));
            CommonUtils.loadImageActivity((Activity) context, holder.picture4, StringUtils.obj2String(albums.get(3).imgSmallPath));
            holder.picture1.setVisibility(View.VISIBLE);
            holder.picture2.setVisibility(View.VISIBLE);
            holder.picture3.setVisibility(View.VISIBLE);
            holder.picture4.setVisibility(View.VISIBLE);
            holder.picture1.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(0).imgPath)));
            holder.picture2.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(1).imgPath)));
            holder.picture3.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(2).imgPath)));
            holder.picture4.setOnClickListener(new ImagePreviewClickListener(this , StringUtils.obj2String(albums.get(3).imgPath)));
        }
        return convertView;
    }
}
