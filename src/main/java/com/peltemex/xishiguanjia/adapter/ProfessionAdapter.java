/*
 * Shows ProfessionBean items as rows with an icon and a name, and opens a profession screen
 * through ProfessionClickListener when a row is tapped. Each row icon is loaded with Glide from an
 * image-servlet URL built from the item's reference2, with a placeholder shown until the load
 * finishes. The context is cast to Activity both here and in the click listener.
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

import com.bumptech.glide.Glide;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ProfessionBean;

import java.util.List;

public final class ProfessionAdapter extends BaseAdapter {

    private List<ProfessionBean> professions;
    /**
     * Package-visible for ProfessionClickListener, which reads resources from it and starts
     * activities with it.
     */
    Context context;
    private boolean hasPadding;

    /**
     * @param closePadding when true, each item gets vertical padding
     */
    public ProfessionAdapter(Context context, List<ProfessionBean> data, boolean closePadding) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.professions = data;
        this.hasPadding = closePadding;
    }

    private LayoutInflater inflater;

    public final void setProfessions(List<ProfessionBean> mProfessions) {
        this.professions = mProfessions;
    }

    @Override
    public final int getCount() {
        return professions == null ? 0 : professions.size();
    }

    @Override
    public final Object getItem(int position) {
        // Positions at or past the end give null rather than throwing.
        return professions == null || position >= professions.size() ? null : professions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public final View getView(int position, View v, ViewGroup group) {

        ProfessionViewHolder holder;
        if (v == null) {
            holder = new ProfessionViewHolder(this);
            v = inflater.inflate(R.layout.profession_item, null);
            // Padding is applied only when a row is first inflated. Recycled rows keep it, because
            // hasPadding never changes after construction.
            if (hasPadding) {
                // getDimension returns pixels as a float, and the cast truncates them, so 16.5
                // becomes 16.
                int padding = (int) (context.getResources().getDimension(R.dimen.activity_horizontal_margin));
                v.setPadding(0, padding, 0, padding);
            }
            holder.icon = (ImageView) v.findViewById(R.id.img_professional);
            holder.name = (TextView) v.findViewById(R.id.txt_professionName);
            v.setTag(holder);
        } else {
            holder = (ProfessionViewHolder) v.getTag();
        }

        final ProfessionBean item = (ProfessionBean) getItem(position);
        String name = item.getName();
        holder.name.setText(name);

        Activity activity = (Activity) context;
        ImageView icon = holder.icon;
        String reference2 = item.getReference2();
        // The icon is loaded only when reference2 has text and the layout contains the icon view.
        // Glide is tied to the activity's lifecycle.
        if (!TextUtils.isEmpty(reference2) && icon != null) {
            String url = "http://img.example:10018/ImageServlet?filePath=" + reference2;
            Glide.with(activity).load(url).dontAnimate().placeholder(R.drawable.profession_default_show_img).into(icon);
        }

        // Each bind attaches a listener for the current item, replacing the one left from the
        // row's previous item.
        v.setOnClickListener(new ProfessionClickListener(this, item));
        return v;
    }
}
