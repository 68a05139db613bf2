/*
 * Feeds a paging view one page per advertisement, reusing an item_gallery_img page whose ImageView
 * is kept in an AdvertiseHolder tag. Each bind shows the ad image and attaches a fresh
 * AdvertiseClickListener, which reads the package-private context field. That Context is cast to
 * Activity, so it must be one.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.adapter.RecyclingPagerAdapter;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AdvertiseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

/**
 * 广告轮显适配器
 */
public final class AdvertiseAdapter extends RecyclingPagerAdapter {

    private LayoutInflater inflater;

    Context context;
    private List<AdvertiseBean> advertises;

    private boolean infiniteLoop;

    public AdvertiseAdapter(Context context, List<AdvertiseBean> advertises) {
        this.context = context;
        this.advertises = advertises;

        if (this.advertises != null) {
            this.advertises.size();
        }

        this.infiniteLoop = false;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Both the constructor and setInfiniteLoop store false, so the count is the list size, or
        // 0 when the list is null.
        return infiniteLoop ? Integer.MAX_VALUE
                : (this.advertises == null ? 0 : this.advertises.size());
    }

    @Override
    public View getView(int position, View convertView) {
        AdvertiseHolder holder = null;

        if (convertView == null) {
            holder = new AdvertiseHolder();
            convertView = inflater.inflate(R.layout.item_gallery_img, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image_advertise);

            convertView.setTag(holder);
        } else {
            holder = (AdvertiseHolder) convertView.getTag();
        }

        AdvertiseBean bean = advertises.get(position);

        // Type 10 shows the bundled more_headline drawable. Any other type loads getImgPath, but
        // only while the Activity is not finishing.
        if (bean.getType() != 10) {
            if (!((Activity) context).isFinishing()) {
                CommonUtils.loadImageActivity((Activity) context, holder.image,
                        bean.getImgPath());
            }
        } else {
            holder.image.setImageResource(R.drawable.more_headline);
        }

        // A new listener is set on every bind, so a recycled page acts on the ad it now shows.
        holder.image.setOnClickListener(new AdvertiseClickListener(this, bean));
        return convertView;
    }

    public AdvertiseAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = false;
        return this;
    }
}
