/*
 * Caches the date header and the four thumbnail slots of one album-group row so a recycled row
 * needs no new view lookups.
 */
package com.peltemex.xishiguanjia.adapter;

import com.peltemex.xishiguanjia.view.MultiPicturesChildImageView;
import com.peltemex.xishiguanjia.view.lib.FeedDateText;

final class AlbumGroupViewHolder {
    FeedDateText dateText;
    MultiPicturesChildImageView picture1;
    MultiPicturesChildImageView picture2;
    MultiPicturesChildImageView picture3;
    MultiPicturesChildImageView picture4;
}
