/*
 * Binds FavoritesShareBean entries to card rows showing a cover image, the author's avatar, a
 * shortened title, reply and store counts, and an image count. Counts of 100 or more display as
 * 99+. The cover is the first URL in a comma-separated list. When imgNum is missing, the image
 * count falls back to the number of URLs in imgbig. Tapping the avatar goes through
 * FavoritesUserClickListener, which reads the context field and casts it to Activity. setFavorites
 * only replaces the list reference, and a list view picks up the change once notifyDataSetChanged
 * runs.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.LinkUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

import java.util.List;

public final class FavoritesAdapter extends BaseAdapter {

    /**
     * Package-visible so that FavoritesUserClickListener can start an activity from it.
     */
    Context context;
    private List<FavoritesShareBean> favorites;
    private LayoutInflater inflater;

    public FavoritesAdapter(Context context, List<FavoritesShareBean> favoritesShare , boolean isBlankCover) {
        this.context = context;
        this.favorites = favoritesShare;
        inflater = LayoutInflater.from(this.context);
    }

    public FavoritesAdapter(Context context, List<FavoritesShareBean> favoritesShare) {
        this.context = context;
        this.favorites = favoritesShare;
        inflater = LayoutInflater.from(this.context);
    }

    public final void setFavorites(List<FavoritesShareBean> mFavorites) {
        favorites = mFavorites;
    }

    @Override
    public final int getCount() {
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public final Object getItem(int arg0) {
        // Positions at or past the end return null instead of throwing.
        return (favorites == null || arg0 >= favorites.size()) ? null : favorites.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        return -1;
    }

    @Override
    public final View getView(int position, View v, ViewGroup arg2) {

        FavoritesViewHolder holder;
        if (v == null) {
            holder = new FavoritesViewHolder(this);
            v = inflater.inflate(R.layout.favorites_item, null);
            holder.cover = (ImageView) v.findViewById(R.id.favorites_cover);
            holder.avatar = (RoundImageView) v.findViewById(R.id.favorite_img);
            holder.title = (TextView) v.findViewById(R.id.favorites_title);
            holder.storeCount = (TextView) v.findViewById(R.id.favorite_zan);
            holder.replyCount = (TextView) v.findViewById(R.id.favorite_fav);
            holder.commentCount = (TextView) v.findViewById(R.id.favorites_comment);
            holder.card = (CardView) v.findViewById(R.id.card_view);
            // With corner-overlap prevention turned off, CardView adds no extra inner padding for
            // its rounded corners.
            holder.card.setPreventCornerOverlap(false);
            v.setTag(holder);
        } else {
            holder = (FavoritesViewHolder) v.getTag();
        }
        final FavoritesShareBean favorite = (FavoritesShareBean) getItem(position);

		// replayCount is turned into a string and parsed back to decide on the cap: 57 shows 57,
		// while 100 or 250 show 99+. A value that does not parse as an int throws
		// NumberFormatException.
		if (favorite.replayCount != null) {
			holder.replyCount.setText(context.getString(R.string.favorite_reply_count_one, Integer.parseInt(String
					.valueOf(favorite.replayCount)) >= 100 ? "99+" : String.valueOf(favorite.replayCount)));
		} else {
			holder.replyCount.setText(context.getString(R.string.favorite_reply_count_one, "0"));
		}

		// storeCount uses the same 99+ cap with the second format string, and a null count shows
		// 0.
		if (favorite.storeCount != null) {
			holder.storeCount.setText(context.getString(R.string.favorite_reply_count_two, Integer.parseInt(String
					.valueOf(favorite.storeCount)) >= 100 ? "99+" : String.valueOf(favorite.storeCount)));
		} else {
			holder.storeCount.setText(context.getString(R.string.favorite_reply_count_two, "0"));
		}

        // This setting chooses the original-size avatar headOri over head.
        if (CommonUtils.isShowBigAvatar()) {
            CommonUtils.loadImageWeak((Activity)context, holder.avatar, favorite.headOri);
        } else {
            CommonUtils.loadImageWeak((Activity)context, holder.avatar, favorite.head);
        }

        // imgMiddleBig is preferred, and imgbig is used only when imgMiddleBig is null.
        String coverUrl = (favorite.imgMiddleBig == null) ? favorite.imgbig : favorite.imgMiddleBig;

        // Only the text before the first comma is used as the cover, so "a.jpg,b.jpg" gives a.jpg.
        // A blank result shows the default drawable, so a recycled card does not keep an old
        // cover.
        String tmpCoverUrl = StringUtils.substringBefore(coverUrl, ",");
        if (StringUtils.isNotBlank(tmpCoverUrl)) {
            CommonUtils.loadImageActivity((Activity) context, holder.cover, tmpCoverUrl);
        } else {
            holder.cover.setImageResource(R.drawable.bg_default_loading_square_favorites);
        }

        Integer count = favorite.imgNum;
        String image = favorite.imgbig;
        // Without imgNum, the count is the number of comma-separated entries in imgbig: "a,b,c"
        // gives 3, and a null imgbig gives 0.
        if (count == null) {
            count = image == null ? 0 : image.split(",").length;
        }

        holder.commentCount.setText(context.getString(R.string.favorite_comment, count));

        // A blank title becomes an empty string, so the chain below always gets a non-null string.
        String title = (StringUtils.isBlank(favorite.title) ? "" : favorite.title);
        // Order matters: abbreviate runs on the plain title first, then smileys are replaced, then links
        // are added to the resulting text.
        holder.title.setText(LinkUtils.linkify(SmileyUtils.parseSmileys(context, StringUtils.abbreviate(title, 14))));

        // Each bind attaches a new listener carrying this row's userId, replacing the listener
        // from the item the row showed before.
        final Long userId = favorite.userId;
        holder.avatar.setOnClickListener(new FavoritesUserClickListener(this, userId));

        return v;
    }
}
